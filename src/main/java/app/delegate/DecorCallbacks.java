/*
 * Handles the decor's menu-presenter and window-insets events for an AppCompatWindowDelegate. A
 * closed menu, or the root of a closed submenu, is mapped back to the panel holding it and that
 * panel is closed. Opening a root menu is reported to the window callback. Insets first pass
 * through the host's status guard, which may change the top system inset. They are rebuilt only
 * when that top value changed, and are then dispatched to the view.
 */
package app.delegate;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.WeakHashMap;

import graphics.InsetValues;
import menu.MenuModel;
import menu.PresenterCallback;
import viewcompat.InsetsBuilder;
import viewcompat.InsetsBuilderApi29;
import viewcompat.InsetsBuilderApi30;
import viewcompat.InsetsBuilderLegacy;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;
import viewcompat.ViewInsetsHelper;
import viewcompat.WindowInsetsWrapper;

public final class DecorCallbacks implements InsetsListener, PresenterCallback {
    public final AppCompatWindowDelegate host;

    public DecorCallbacks(AppCompatWindowDelegate host) {
        this.host = host;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAll) {
        MenuModel rootMenu = menu.getRootMenu();
        int i = 0;
        // A menu whose root is a different object is a submenu; the panel lookup below then uses
        // the root menu.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        AppCompatWindowDelegate appCompatWindowDelegate = this.host;
        PanelState[] panelStateArr = appCompatWindowDelegate.panels;
        // A null panels array gives a length of 0, so the loop ends at once and nothing is closed.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        while (true) {
            if (i < length) {
                PanelState panelState = panelStateArr[i];
                // Panels are matched by identity with the menu, and only the first match is
                // closed.
                if (panelState == null || panelState.menu != menu) {
                    i++;
                } else if (panelState != null) {
                    if (isSubMenu) {
                        // For a submenu, the host is told the panel closed with the root menu. The
                        // panel is then closed with true, whatever closeAll was.
                        appCompatWindowDelegate.callOnPanelClosed(panelState.featureId, panelState, rootMenu);
                        appCompatWindowDelegate.closePanel(panelState, true);
                        return;
                    }
                    appCompatWindowDelegate.closePanel(panelState, closeAll);
                    return;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        Window.Callback callback;
        // Fires only for a root menu on a host with an action bar, a window callback and no
        // destroyed flag. The method returns true in every case.
        if (menu == menu.getRootMenu() && (this.host.hasActionBar) && (callback = this.host.window.getCallback()) != null && !this.host.isDestroyed) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsetsCompat) {
        InsetsBuilder builder;
        int topInset = windowInsetsCompat.getSystemWindowInsetTop();
        // updateStatusGuard gives the top inset the content should use. For example, a top of 63
        // with a result of 0 leads to new insets of (left, 0, right, bottom); if the result equals
        // the top, the original object is kept.
        int newTop = this.host.updateStatusGuard(windowInsetsCompat, null);
        if (topInset != newTop) {
            int left = windowInsetsCompat.getSystemWindowInsetLeft();
            int right = windowInsetsCompat.getSystemWindowInsetRight();
            int bottom = windowInsetsCompat.getSystemWindowInsetBottom();
            // The builder is picked by SDK level: 30 and up, 29, or the legacy one for anything
            // older.
            if (Build.VERSION.SDK_INT >= 30) {
                builder = new InsetsBuilderApi30(windowInsetsCompat);
            } else if (Build.VERSION.SDK_INT >= 29) {
                builder = new InsetsBuilderApi29(windowInsetsCompat);
            } else {
                builder = new InsetsBuilderLegacy(windowInsetsCompat);
            }
            builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
            windowInsetsCompat = builder.build();
        }
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        WindowInsets platformInsets = windowInsetsCompat.toWindowInsets();
        // If no platform insets are available, the wrapper, rebuilt or not, is returned without
        // being dispatched to the view.
        if (platformInsets != null) {
            WindowInsets applied = ViewInsetsHelper.dispatchApplyInsets(view, platformInsets);
            // A new wrapper is made only when the view's handling changed the insets; otherwise
            // the wrapper that came in is returned.
            if (!applied.equals(platformInsets)) {
                return WindowInsetsWrapper.fromWindowInsets(view, applied);
            }
        }
        return windowInsetsCompat;
    }
}
