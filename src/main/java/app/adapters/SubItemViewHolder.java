/*
 * Row holder BookAdapter makes for every mode but 0 and 4, with click kind 3.
 */
package app.adapters;

import android.view.View;

import adapters.BookAdapter;

/**
 * A row of video, e-book, Drive file or speaker items.
 */
public final class SubItemViewHolder extends ItemViewHolder {
    public SubItemViewHolder(BookAdapter adapter, View itemView) {
        super(adapter, itemView, 3);
    }
}
