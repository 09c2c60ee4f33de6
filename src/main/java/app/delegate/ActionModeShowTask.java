/*
 * Runs against the AppCompatWindowDelegate that holds it as showActionModePopup. It reads the
 * delegate's window, popup and bar and replaces its fadeAnimator, so the popup and bar must be set
 * before it runs.
 */
package app.delegate;

import android.view.Gravity;

import viewcompat.ViewHelper;

/**
 * Shows the action-mode popup at the top of the window and fades the bar in.
 */
public final class ActionModeShowTask implements Runnable {
    public final AppCompatWindowDelegate host;

    public ActionModeShowTask(AppCompatWindowDelegate host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppCompatWindowDelegate delegate = this.host;
        delegate.actionModePopup.showAtLocation(delegate.window.getDecorView(), Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Any running fade is cancelled first, so two animators never drive the bar's alpha at
        // once.
        if (delegate.fadeAnimator != null) {
            delegate.fadeAnimator.cancel();
        }
        // Alpha is reset to zero so the fade always runs from fully transparent, even after a fade
        // that was cut short.
        delegate.actionModeView.setAlpha(0.0f);
        delegate.fadeAnimator = ViewHelper.animate(delegate.actionModeView).alpha(1.0f);
        delegate.fadeAnimator.setListener(new TransitionAction(0, this));
    }
}
