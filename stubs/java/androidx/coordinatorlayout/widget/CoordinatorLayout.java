// Stand-in for AndroidX CoordinatorLayout, with the fields this app's insets listener reads and
// writes (in the app's own insets type). Children are placed as in a FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import viewcompat.WindowInsetsWrapper;

/**
 * Children's Behaviors are never consulted here; AndroidX lets them lay out, scroll and take
 * insets.
 */
public class CoordinatorLayout extends FrameLayout {

    /** The insets last applied. */
    public WindowInsetsWrapper mLastInsets;
    /** Whether the status bar background is drawn (there is a top inset). */
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The base of the behaviours a child of a CoordinatorLayout may carry. */
    public abstract static class Behavior<V extends View> {
    }
}
