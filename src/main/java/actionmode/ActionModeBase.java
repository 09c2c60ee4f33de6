/*
 * Holds one action mode's title, subtitle, custom view and its own MenuModel, which is built from
 * the context at construction. The owner's ActionModeCallback is called back from two places.
 * invalidate() asks it to prepare the same menu again, and finish() marks the mode finished and
 * tells it of the end.
 */
package actionmode;

import android.content.Context;
import android.view.ActionMode;
import android.view.MenuInflater;
import android.view.View;

import menu.MenuModel;

/**
 * A contextual action mode with its own menu; finishing it tells the callback once.
 */
public class ActionModeBase extends ActionMode {
    public final Context context;
    public final ActionModeCallback callback;
    public final MenuModel menu;
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public boolean finished;

    public ActionModeBase(Context context, ActionModeCallback callback) {
        this.context = context;
        this.callback = callback;
        this.menu = new MenuModel(context);
    }

    @Override
    public void finish() {
        // A second finish() returns here, so onDestroyActionMode is heard at most once per mode.
        if (this.finished) {
            return;
        }
        // The flag is set before the callback runs, so a finish() made from inside
        // onDestroyActionMode also returns early.
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public void invalidate() {
        // The boolean the callback returns is dropped; invalidate() always re-prepares the same
        // MenuModel.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override public void setTitle(CharSequence title) { this.title = title; }
    @Override public void setTitle(int resId) { this.title = context.getText(resId); }
    @Override public void setSubtitle(CharSequence subtitle) { this.subtitle = subtitle; }
    @Override public void setSubtitle(int resId) { this.subtitle = context.getText(resId); }
    @Override public void setCustomView(View view) { this.customView = view; }
    @Override public MenuModel getMenu() { return menu; }
    @Override public CharSequence getTitle() { return title; }
    @Override public CharSequence getSubtitle() { return subtitle; }
    @Override public View getCustomView() { return customView; }
    @Override public MenuInflater getMenuInflater() { return new MenuInflater(context); }
}
