/*
 * Four hooks an ActionModeBase drives: create and prepare fill its MenuModel, item taps go to
 * onActionItemClicked, and the end comes once.
 */
package actionmode;

import android.view.MenuItem;

import menu.MenuModel;

/**
 * The owner's side of an action mode: it fills the menu, handles item clicks and hears the end.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeBase mode, MenuModel menu);

    /**
     * Called again on every invalidate() of the mode, with the same menu.
     */
    boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu);

    boolean onActionItemClicked(ActionModeBase mode, MenuItem item);

    void onDestroyActionMode(ActionModeBase mode);
}
