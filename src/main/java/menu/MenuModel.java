/*
 * Implements Menu and SubMenu over a plain list of SimpleMenuItem. add creates items; addSubMenu
 * creates a child MenuModel that is linked both ways with the item that opens it; and the group
 * setters flip flags on matching items. findItem searches nested submenus depth first, and the
 * SubMenu header setters write the opening item's title and icon.
 */
package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;

import app.menu.SimpleMenuItem;

/**
 * A menu of items; a submenu (made by addSubMenu) keeps its parent, and the root menu is the top
 * of that chain.
 */
public class MenuModel implements SubMenu {
    public final Context context;
    public final MenuModel parent;
    /**
     * Items stay in insertion order: each item stores its order value, but this list is never
     * sorted by it, so getItem(index) follows insertion order.
     */
    public final ArrayList<SimpleMenuItem> items = new ArrayList<>();
    /**
     * Set only on submenus, to the item in the parent that opens this menu; it is null on a root
     * menu, so the header setters change nothing there.
     */
    public SimpleMenuItem item;

    public MenuModel(Context context) {
        this(context, null);
    }

    public MenuModel(Context context, MenuModel parent) {
        this.context = context;
        this.parent = parent;
    }

    public MenuModel getRootMenu() {
        // Recursion walks the parent links to the top; e.g. a submenu of a submenu returns the
        // menu two levels up.
        return this.parent == null ? this : this.parent.getRootMenu();
    }

    @Override public MenuItem add(CharSequence title) { return add(0, 0, 0, title); }
    @Override public MenuItem add(int titleRes) { return add(0, 0, 0, context.getText(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return add(groupId, itemId, order, context.getText(titleRes)); }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        // Ids are not checked: two items with the same itemId are both kept, findItem returns the
        // first of them and removeItem removes all of them.
        SimpleMenuItem added = new SimpleMenuItem(context, title);
        added.groupId = groupId;
        added.id = itemId;
        added.order = order;
        items.add(added);
        return added;
    }

    @Override public SubMenu addSubMenu(CharSequence title) { return addSubMenu(0, 0, 0, title); }
    @Override public SubMenu addSubMenu(int titleRes) { return addSubMenu(0, 0, 0, context.getText(titleRes)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return addSubMenu(groupId, itemId, order, context.getText(titleRes)); }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // The child shares this menu's context and points back to it, while its opening item is
        // added to this menu, not to the child.
        MenuModel sub = new MenuModel(context, this);
        // add always returns a SimpleMenuItem, so the cast holds; setting item.subMenu lets
        // findItem descend into the child.
        sub.item = (SimpleMenuItem) add(groupId, itemId, order, title);
        sub.item.subMenu = sub;
        return sub;
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    /**
     * removeIf removes every matching item, including an item that opens a submenu, which then can
     * no longer be reached from this menu.
     */
    @Override public void removeItem(int id) { items.removeIf(i -> i.id == id); }
    @Override public void removeGroup(int groupId) { items.removeIf(i -> i.groupId == groupId); }
    @Override public void clear() { items.clear(); }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        // The group setters touch only this menu's direct items, not the items inside its
        // submenus.
        for (SimpleMenuItem i : items) if (i.groupId == group) i.checkable = checkable;
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (SimpleMenuItem i : items) if (i.groupId == group) i.visible = visible;
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (SimpleMenuItem i : items) if (i.groupId == group) i.enabled = enabled;
    }

    @Override
    public boolean hasVisibleItems() {
        for (SimpleMenuItem i : items) if (i.visible) return true;
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        // Depth first: each item is checked before its submenu, so an id in this menu wins over
        // the same id deeper down; null when nothing matches.
        for (SimpleMenuItem i : items) {
            if (i.id == id) return i;
            MenuItem found = i.subMenu != null ? i.subMenu.findItem(id) : null;
            if (found != null) return found;
        }
        return null;
    }

    @Override public int size() { return items.size(); }
    @Override public MenuItem getItem(int index) { return items.get(index); }
    @Override public void close() { }
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return false; }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return false; }
    @Override public boolean performIdentifierAction(int id, int flags) { return false; }
    @Override public void setQwertyMode(boolean isQwerty) { }

    // SubMenu: the header is the item that opens this submenu.
    @Override public SubMenu setHeaderTitle(int titleRes) { return setHeaderTitle(context.getText(titleRes)); }
    /**
     * On a root menu item is null, so the title is dropped and this menu is returned unchanged.
     */
    @Override public SubMenu setHeaderTitle(CharSequence title) { if (item != null) item.title = title; return this; }
    /**
     * The header icon and the submenu icon are the same field, the opening item's icon.
     */
    @Override public SubMenu setHeaderIcon(int iconRes) { return setIcon(iconRes); }
    @Override public SubMenu setHeaderIcon(Drawable icon) { return setIcon(icon); }
    @Override public SubMenu setHeaderView(View view) { return this; }
    @Override public void clearHeader() { }
    @Override public SubMenu setIcon(int iconRes) { return setIcon(context.getDrawable(iconRes)); }
    @Override public SubMenu setIcon(Drawable icon) { if (item != null) item.icon = icon; return this; }
    @Override public MenuItem getItem() { return item; }
}
