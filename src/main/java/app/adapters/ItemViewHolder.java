/*
 * Finds the row's title and image views once. It also wires a ClickListener built from this holder
 * and the click kind its constructor receives: 2 here, and 3 or 4 through the subclasses.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BookAdapter;
import app.listeners.ClickListener;

import com.solraren.R;

/**
 * A menu row of BookAdapter; its tap goes through ClickListener to the adapter's listener.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final BookAdapter adapter;
    public final TextView title;
    public final ImageView image;

    public ItemViewHolder(BookAdapter adapter, View itemView, int clickKind) {
        super(itemView);
        this.adapter = adapter;
        title = itemView.findViewById(R.id.row_title);
        image = itemView.findViewById(R.id.row_image);
        // One ClickListener is made per holder and reused for every item the row later shows.
        ClickListener click = new ClickListener(this, clickKind, null);
        // Rows of a list whose screen hands on no taps stay inert.
        itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set on the adapter after the rows exist
            // still takes effect.
            if (adapter.listener != null) {
                click.onClick(v);
            }
        });
    }
}
