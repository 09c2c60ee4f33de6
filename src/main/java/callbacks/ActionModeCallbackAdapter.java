/*
 * Adapter that forwards every ActionModeCallback call unchanged to a platform ActionMode.Callback
 * and returns its answers. ActionModeBase and MenuModel are handed over where the platform
 * callback expects an ActionMode and a Menu. This lets the wrapped callback create, prepare and
 * tear down the mode and handle item clicks as it would for a framework action mode.
 */
package callbacks;

import android.view.ActionMode;
import android.view.MenuItem;

import actionmode.ActionModeBase;
import actionmode.ActionModeCallback;
import menu.MenuModel;

/**
 * Lets a platform ActionMode.Callback drive an ActionModeBase.
 */
public final class ActionModeCallbackAdapter implements ActionModeCallback {
    public final ActionMode.Callback callback;

    public ActionModeCallbackAdapter(ActionMode.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onCreateActionMode(ActionModeBase mode, MenuModel menu) {
        return this.callback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeBase mode, MenuModel menu) {
        return this.callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionModeBase mode, MenuItem item) {
        return this.callback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionModeBase mode) {
        this.callback.onDestroyActionMode(mode);
    }
}
