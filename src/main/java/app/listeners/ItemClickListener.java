/*
 * Reacts to a choice in an adapter list. Kind 0 passes the position to a SearchView. Any other
 * kind resolves the chosen item for a DropdownTextView, applies it, forwards the click to the
 * view's own item listener and closes the popup.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.textfield.DropdownTextView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final View view;

    public ItemClickListener(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View clickedView, int position, long id) {
        var genericDispatcher = view;
        switch(kind) {
            case 0 -> ((SearchView)genericDispatcher).onItemClicked(position);
            default -> {
                var cls = (DropdownTextView)genericDispatcher;
                Object item;
                // A negative position has no adapter row, so the item is taken from the popup
                // list's current selection if the popup is showing, and is null otherwise.
                if (position < 0) {
                    ListPopup popup = cls.popup;
                    item = !popup.popupWindow.isShowing() ? null : popup.listView.getSelectedItem();
                } else {
                    item = cls.getAdapter().getItem(position);
                }

                cls = (DropdownTextView)genericDispatcher;
                // The selection is applied before the outer listener is told, so that listener
                // sees the updated field.
                DropdownTextView.applySelection(cls, item);
                AdapterView.OnItemClickListener listener = cls.getOnItemClickListener();
                ListPopup popup = cls.popup;

                if (listener != null) {
                    // Without a usable click, report the popup's current selection instead
                    if (clickedView == null || position < 0) {
                        clickedView = popup.popupWindow.isShowing() ? popup.listView.getSelectedView() : null;
                        position = !popup.popupWindow.isShowing() ? -1 : popup.listView.getSelectedItemPosition();
                        if (popup.popupWindow.isShowing()) {
                            id = popup.listView.getSelectedItemId();
                        } else {
                            // Long.MIN_VALUE is the value AdapterView uses as INVALID_ROW_ID,
                            // marking that no row is selected.
                            id = Long.MIN_VALUE;
                        }
                    }

                    listener.onItemClick(popup.listView, clickedView, position, id);
                }

                // The popup is dismissed on every click, whether or not a listener is set.
                popup.dismiss();
            }
        }
    }
}
