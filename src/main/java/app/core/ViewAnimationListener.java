/*
 * Implementers must supply start and end; cancel is optional and, unlike the other two, receives
 * the animated view.
 */
package app.core;

import android.view.View;

/**
 * Hears the phases of a view property animation (see viewcompat.ViewAnimator.setListener).
 */
public interface ViewAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();

    /** A cancelled animation still ends afterwards; listeners that need the cancel override this. */
    default void onAnimationCancel(View view) {
    }
}
