// Stand-in for AppCompat's ActionBarOverlayLayout, with the fields this app's animator listener
// clears: E, the running action-bar animation, and s, whether it animates for a fling.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    public ViewPropertyAnimator E;
    public boolean s;

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
