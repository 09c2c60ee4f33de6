/*
 * Row holder that BookAdapter makes in mode 4, passing click kind 4 up.
 */
package app.adapters;

import android.view.View;

import adapters.BookAdapter;

/**
 * A submenu link row.
 */
public final class LinkViewHolder extends ItemViewHolder {
    public LinkViewHolder(BookAdapter adapter, View itemView) {
        super(adapter, itemView, 4);
    }
}
