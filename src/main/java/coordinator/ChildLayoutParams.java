/*
 * Adds a Behavior field to frame layout parameters.
 */
package coordinator;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Layout parameters of a CoordinatorLayout child: the behavior attached to it, if any. */
public class ChildLayoutParams extends FrameLayout.LayoutParams {
    /**
     * Null when the child has no behavior; nothing in this class sets it.
     */
    public CoordinatorLayout.Behavior behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
