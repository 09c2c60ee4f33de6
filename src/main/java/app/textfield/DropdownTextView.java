/*
 * Text field that gives one adapter to both the platform's own suggestion dropdown and a separate
 * ListPopup list, so both offer the same choices.
 */
package app.textfield;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import app.listeners.ItemClickListener;
import app.listeners.ListPopup;

/**
 * A text field whose choices show in a popup list; a picked choice becomes its text.
 */
public class DropdownTextView extends AutoCompleteTextView {
    public final ListPopup popup;

    public DropdownTextView(Context context) {
        super(context);
        this.popup = new ListPopup(context);
        // Taps on the popup's rows go to ItemClickListener kind 1, which is given this field.
        this.popup.listView.setOnItemClickListener(new ItemClickListener(this, 1));
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // The popup's list gets the same adapter, so setAdapter is the one place that keeps the
        // two lists in step.
        this.popup.listView.setAdapter(adapter);
    }

    /** Shows item as the text, without filtering the choices by it. */
    public static void applySelection(DropdownTextView view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
