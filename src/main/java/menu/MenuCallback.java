/*
 * Owner-side hooks of a MenuModel: one call for each selected item, and one for each change of
 * display mode.
 */
package menu;

import android.view.MenuItem;

/**
 * Told by a menu when one of its items is selected and when its display mode changes.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
