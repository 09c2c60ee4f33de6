/*
 * CursorAdapter over suggestion rows: each new row is a bare TextView, and binding reads column 0
 * of the current cursor row as a string.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * The suggestions of a SearchView, one row per cursor row showing its first column.
 */
public final class SearchSuggestionsAdapter extends CursorAdapter {
    public SearchSuggestionsAdapter(Context context, Cursor cursor) {
        // Flags 0 turn off automatic requery, so the cursor changes only when the caller swaps it.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(0));
    }
}
