/*
 * Drives one view's platform property animator while holding the view only weakly, so once the
 * view is collected every call does nothing. alpha and setListener return this for chaining, and
 * setListener turns platform animator events into calls on a ViewAnimationListener.
 */
package viewcompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

import app.core.ViewAnimationListener;

/**
 * Property animation of one view (through View.animate()); get it with ViewHelper.animate.
 */
public final class ViewAnimator {
    /**
     * Weak so that this animator, kept as a value in ViewHelper's weak-keyed map, does not keep
     * its own key alive.
     */
    public final WeakReference<View> view;

    public ViewAnimator(View view) {
        this.view = new WeakReference<>(view);
    }

    public ViewAnimator alpha(float value) {
        View v = this.view.get();
        if (v != null) {
            v.animate().alpha(value);
        }
        return this;
    }

    /** A running animation ends at once; its listener hears the cancel, then the end. */
    public void cancel() {
        View v = this.view.get();
        if (v != null) {
            v.animate().cancel();
        }
    }

    /** null removes the listener. */
    public ViewAnimator setListener(final ViewAnimationListener listener) {
        final View v = this.view.get();
        if (v != null) {
            // The platform animator keeps one listener, so each call replaces the previous bridge;
            // the cancel event passes along the view captured here.
            v.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(v);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd();
                }
            });
        }
        return this;
    }
}
