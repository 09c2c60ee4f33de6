// Stand-in for AppCompat's ActionBarContextView (the action-mode bar), with the members this app
// calls: n, its running visibility animation; a and b, which set the visibility past the
// override that cancels that animation; resetMode, which empties the bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewcompat.ViewAnimator;

public class ActionBarContextView extends LinearLayout {
    public ViewAnimator n;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            if (n != null) {
                n.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public static void a(ActionBarContextView view) {
        view.superSetVisibility(VISIBLE);
    }

    public static void b(ActionBarContextView view, int visibility) {
        view.superSetVisibility(visibility);
    }

    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void resetMode() {
        removeAllViews();
    }
}
