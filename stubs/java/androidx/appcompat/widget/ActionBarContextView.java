// Stand-in for AppCompat's ActionBarContextView (the action-mode bar), with the members this app
// calls: mVisibilityAnim, its running visibility animation; superSetVisible and superSetVisibility,
// which set the visibility past the override that cancels that animation; resetMode, which empties
// the bar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewcompat.ViewAnimator;

/**
 * AppCompat's bar is a ViewGroup with its own layout; this stub lays its children out as a
 * horizontal LinearLayout.
 */
public class ActionBarContextView extends LinearLayout {
    public ViewAnimator mVisibilityAnim;

    public ActionBarContextView(Context context) {
        this(context, null);
    }

    public ActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            if (mVisibilityAnim != null) {
                mVisibilityAnim.cancel();
            }
            super.setVisibility(visibility);
        }
    }

    public static void superSetVisible(ActionBarContextView view) {
        view.superSetVisibility(VISIBLE);
    }

    public static void superSetVisibility(ActionBarContextView view, int visibility) {
        view.superSetVisibility(visibility);
    }

    private void superSetVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void resetMode() {
        removeAllViews();
    }
}
