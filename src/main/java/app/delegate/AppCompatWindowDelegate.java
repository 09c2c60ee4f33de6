/*
 * Holds state shared with ActionModeShowTask, DelegateBackCallback and the window callback. The
 * show task reads the popup, bar and fade animator kept here. Back presses route to onBackPressed,
 * which finishes the current action mode. Panel closes go through callOnPanelClosed, so the window
 * callback hears of each open panel once and never after the delegate is destroyed.
 */
package app.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.widget.ActionBarContextView;

import actionmode.ActionModeBase;
import menu.MenuModel;
import viewcompat.ViewAnimator;
import viewcompat.WindowInsetsWrapper;

/**
 * The window side of an activity: its action mode (bar, popup and fade), its menu panels, the
 * status guard and the back callback.
 */
public class AppCompatWindowDelegate {
    /** Window.FEATURE_SUPPORT_ACTION_BAR. */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window window;
    /** The API 33 back dispatcher, null below 33. */
    public final Object backDispatcher;
    public OnBackInvokedCallback backCallback;
    public ViewGroup subDecor;
    public ActionBarContextView actionModeView;
    public PopupWindow actionModePopup;
    public final Runnable showActionModePopup = new ActionModeShowTask(this);
    public ViewAnimator fadeAnimator;
    public ActionModeBase actionMode;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean isDestroyed;

    public AppCompatWindowDelegate(Activity activity) {
        this.window = activity.getWindow();
        // The dispatcher is read once at construction; on older platforms it stays null.
        this.backDispatcher = Build.VERSION.SDK_INT >= 33 ? BackInvokedHelper.getBackInvokedDispatcher(activity) : null;
    }

    /** Tells the window callback that an open panel closed; the panel is then closed. */
    public void callOnPanelClosed(int featureId, PanelState panel, MenuModel menu) {
        // Only an open panel is reported, so a second close of the same panel is silent.
        if (!panel.isOpen) {
            return;
        }
        panel.isOpen = false;
        Window.Callback callback = this.window.getCallback();
        if (callback != null && !this.isDestroyed) {
            // A menu passed in wins; otherwise the panel's own menu is reported.
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    /** Closes the panel; with doCallback the window callback hears of it. */
    public void closePanel(PanelState panel, boolean doCallback) {
        // With doCallback the panel is closed inside callOnPanelClosed; without it isOpen is
        // cleared below and nobody is told.
        if (doCallback) {
            callOnPanelClosed(panel.featureId, panel, null);
        }
        panel.isOpen = false;
    }

    /** The action bar's menu closed. */
    public void checkCloseActionMenu(MenuModel menu) {
        Window.Callback callback = this.window.getCallback();
        if (callback != null && !this.isDestroyed) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
    }

    /**
     * Returns the top inset left for the content. While the action-mode bar is shown it sits
     * below the status bar (as its top margin) and takes the top inset itself.
     */
    public int updateStatusGuard(WindowInsetsWrapper insets, Rect rect) {
        // Insets win over rect, and with neither the top is 0.
        int top = insets != null ? insets.getSystemWindowInsetTop() : rect != null ? rect.top : 0;
        // Example: a top of 63 with the bar shown and margin params sets its topMargin to 63 and
        // returns 0; with the bar hidden, 63 is returned as is.
        if (this.actionModeView != null && this.actionModeView.isShown()
                && this.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.actionModeView.getLayoutParams();
            // The layout params are set again only on a change, so an unchanged inset asks for no
            // new layout.
            if (params.topMargin != top) {
                params.topMargin = top;
                this.actionModeView.setLayoutParams(params);
            }
            return 0;
        }
        return top;
    }

    /** With the action mode gone, back is no longer taken by this window. */
    public void afterActionModeDestroyed() {
        // The callback is dropped only once no action mode is left, and only if one was
        // registered.
        if (this.backCallback != null && this.actionMode == null) {
            BackInvokedHelper.unregisterBackCallback(this.backDispatcher, this.backCallback);
            this.backCallback = null;
        }
    }

    /** A back press finishes the action mode; false when there is none. */
    public boolean onBackPressed() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            return true;
        }
        return false;
    }
}
