/*
 * Snapshots the toolbar's title and hooks its navigation click to a ClickListener that is given
 * this wrapper.
 */
package app.listeners;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar used as the action bar: its navigation button reports the home item to the window
 * callback once the menu is prepared.
 */
public final class ToolbarWrapper {
    public final Toolbar toolbar;
    public final CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        // The title is read once; later title changes on the toolbar do not reach this field.
        this.title = toolbar.getTitle();
        toolbar.setNavigationOnClickListener(new ClickListener(this));
    }
}
