/*
 * Animation listener for the action mode view whose phase picks both the transition and the
 * payload's class. Phase 0 expects an ActionModeShowTask, phase 1 an AppCompatWindowDelegate, and
 * any other value an ActionModeCallbackWrapper. Phases 0 and 1 are fade-ins: start shows the view,
 * and end fixes alpha at 1 and detaches and clears the host's fadeAnimator. The other phases
 * finish a destroyed mode: end hides and resets the view, dismisses the popup or asks the parent
 * for insets, clears the animator and refreshes the sub-decor's insets, while start does nothing.
 */
package app.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

import app.core.ViewAnimationListener;
import viewcompat.ViewHelper;
import viewcompat.ViewInsetsHelper;

public final class TransitionAction implements ViewAnimationListener {
    public final int phase;
    public final Object payload;

    public TransitionAction(int i, Object obj) {
        this.phase = i;
        this.payload = obj;
    }

    @Override
    public final void onAnimationEnd() {
        int i = this.phase;
        Object obj = this.payload;

        switch (i){
            case 0:
                ActionModeShowTask task = (ActionModeShowTask) obj;
                // Alpha is fixed at its final value of 1 whatever the animation left behind.
                task.host.actionModeView.setAlpha(1.0f);
                AppCompatWindowDelegate delegate = task.host;
                // The listener is removed before the field is nulled, so the old animator no
                // longer calls back into this action.
                delegate.fadeAnimator.setListener(null);
                delegate.fadeAnimator = null;
                break;
            case 1:
                AppCompatWindowDelegate windowDelegate = (AppCompatWindowDelegate) obj;
                windowDelegate.actionModeView.setAlpha(1.0f);
                windowDelegate.fadeAnimator.setListener(null);
                windowDelegate.fadeAnimator = null;
                break;
            default:
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) obj;
                // 8 is View.GONE, so the view stops taking layout space as well as being hidden.
                wrapper.host.actionModeView.setVisibility(8);
                AppCompatWindowDelegate ownerDelegate = wrapper.host;
                PopupWindow popupWindow = ownerDelegate.actionModePopup;
                // A popup-hosted bar is dismissed. Otherwise, if the view sits in a parent View,
                // that parent is asked to reapply insets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (ownerDelegate.actionModeView.getParent() instanceof View) {
                    View view = (View) ownerDelegate.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewHelper.viewMap;
                    ViewInsetsHelper.requestApplyInsets(view);
                }
                ownerDelegate.actionModeView.resetMode();
                ownerDelegate.fadeAnimator.setListener(null);
                ownerDelegate.fadeAnimator = null;
                ViewGroup viewGroup = ownerDelegate.subDecor;
                WeakHashMap weakHashMap2 = ViewHelper.viewMap;
                ViewInsetsHelper.requestApplyInsets(viewGroup);
                break;
        }
    }

    @Override
    public final void onAnimationStart() {
        int i = this.phase;
        Object obj = this.payload;

        switch (i) {
            case 0:
                ((ActionModeShowTask) obj).host.actionModeView.setVisibility(0);
                break;
            case 1:
                AppCompatWindowDelegate delegate = (AppCompatWindowDelegate) obj;
                delegate.actionModeView.setVisibility(0);
                if (delegate.actionModeView.getParent() instanceof View) {
                    View view = (View) delegate.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewHelper.viewMap;
                    ViewInsetsHelper.requestApplyInsets(view);
                    break;
                }
                break;
        }
    }
}
