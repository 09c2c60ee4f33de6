/*
 * The callbacks a presenter makes when it closes a MenuModel and when it opens a submenu.
 */
package menu;

/** Told by a menu presenter when a menu closes and when a submenu opens. */
public interface PresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}
