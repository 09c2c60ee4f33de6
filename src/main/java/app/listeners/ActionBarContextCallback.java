/*
 * Drives an ActionBarContextView's visibility animation. On start the bar is made visible and the
 * cancel flag is cleared. A cancel only sets the flag, so the end callback can skip its work.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.core.ViewAnimationListener;

public final class ActionBarContextCallback implements ViewAnimationListener {
    public final ActionBarContextView actionBar;

    public ActionBarContextCallback(final ActionBarContextView actionBarContextView) {
            this.actionBar = actionBarContextView;
            this.canceled = false;
        }


    /**
     * Visibility to apply at the end; the constructor leaves it at zero, so the caller sets it.
     */
    public int visibility;
    public boolean canceled;

    @Override
    public final void onAnimationStart() {
            ActionBarContextView.superSetVisible(this.actionBar);
            this.canceled = false;
        }

        @Override
        public final void onAnimationCancel(View view) {
            this.canceled = true;
        }

        @Override
        public final void onAnimationEnd() {
            // After a cancel the stored visibility is not applied and mVisibilityAnim is left as
            // it is.
            if (!this.canceled) {
                this.actionBar.mVisibilityAnim = null;
                ActionBarContextView.superSetVisibility(this.actionBar, this.visibility);
            }
        }
}
