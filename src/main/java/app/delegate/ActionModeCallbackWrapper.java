/*
 * Wraps an action mode callback and passes each event on to it, while keeping the host window
 * delegate's decor in step with the mode. Before the wrapped prepare runs, the sub-decor is asked
 * to reapply insets. On destroy the wrapped callback runs first. The host is then torn down in
 * steps: a pending popup show is cancelled, the action mode view fades out under a phase-2
 * TransitionAction, the active mode is cleared, insets are requested again, and the host is told
 * the mode is gone.
 */
package app.delegate;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import actionmode.ActionModeBase;
import actionmode.ActionModeCallback;
import callbacks.ActionModeCallbackAdapter;
import menu.MenuModel;
import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;
import viewcompat.ViewInsetsHelper;

public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final ActionModeCallback callback;
    public final AppCompatWindowDelegate host;

    public ActionModeCallbackWrapper(AppCompatWindowDelegate host, ActionModeCallbackAdapter callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionModeBase mode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(mode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionModeBase mode, MenuModel menu) {
        return this.callback.onCreateActionMode(mode, menu);
    }

    @Override
    public final boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu) {
        ViewGroup viewGroup = this.host.subDecor;
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        ViewInsetsHelper.requestApplyInsets(viewGroup);
        return this.callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionModeBase mode) {
        this.callback.onDestroyActionMode(mode);
        AppCompatWindowDelegate delegate = this.host;
        if (delegate.actionModePopup != null) {
            // Removes the queued showActionModePopup runnable, so a popup that is scheduled but
            // not yet shown never appears for a mode that is already gone.
            delegate.window.getDecorView().removeCallbacks(delegate.showActionModePopup);
        }
        if (delegate.actionModeView != null) {
            ViewAnimator animator = delegate.fadeAnimator;
            if (animator != null) {
                // A running fade-in is cancelled first, so only the new fade-out drives the view's
                // alpha; fadeAnimator is then replaced by it.
                animator.cancel();
            }
            ViewAnimator fadeOut = ViewHelper.animate(delegate.actionModeView);
            fadeOut.alpha(0.0f);
            delegate.fadeAnimator = fadeOut;
            // When the fade ends, phase 2 hides the view, resets it and clears fadeAnimator. This
            // wrapper is the payload so that step can reach the host.
            fadeOut.setListener(new TransitionAction(2, this));
        }
        // Cleared at once, not when the fade ends, so the host sees no active mode while the
        // fade-out is still running.
        delegate.actionMode = null;
        ViewGroup viewGroup = delegate.subDecor;
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        ViewInsetsHelper.requestApplyInsets(viewGroup);
        delegate.afterActionModeDestroyed();
    }
}
