/*
 * Binds one raw list to rows of R.layout.row_book and chooses the holder by mode: mode 0 builds an
 * ItemViewHolder with click kind 2, mode 4 a LinkViewHolder, and every other mode a
 * SubItemViewHolder. Binding picks the text by the item's class, and only mode 5 loads an image.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemViewHolder;
import app.adapters.LinkViewHolder;
import app.adapters.SubItemViewHolder;

import com.solraren.R;
import com.solraren.models.FeedObject;
import com.solraren.models.GDriveFile;
import com.solraren.models.ItemObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The app's one list adapter; mode picks the rows. 0: menu items, 1: Drive files, 3: video and
 * e-book entries, 4: submenu links, 5: speakers with their image. A tapped row hands its item to
 * listener through app.listeners.ClickListener.
 */
public class BookAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Context context;
    public final ArrayList list;
    public final int mode;
    /** An ItemClickListener, or for submenu links the NextActivityCallback of the screen. */
    public Object listener;

    public BookAdapter(Context context, ArrayList list, int mode) {
        this.context = context;
        this.list = list;
        this.mode = mode;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.row_book, parent, false);
        if (mode == 5) {
            // Speakers sit side by side in a horizontal list.
            row.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (mode == 0) {
            return new ItemViewHolder(this, row, 2);
        }
        // Modes 1, 3 and 5 all take the SubItemViewHolder branch; only the text binding tells them
        // apart.
        return mode == 4 ? new LinkViewHolder(this, row) : new SubItemViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Object item = list.get(position);
        // The row view's tag is set to the bound item on every bind, so a recycled row's tag
        // always holds its current item.
        holder.itemView.setTag(item);
        if (item instanceof ItemObject) {
            ItemObject itemObject = (ItemObject) item;
            // Links in mode 4 show the menu label; in every other mode an ItemObject shows its
            // menu title.
            holder.title.setText(mode == 4 ? itemObject.getMenu_label() : itemObject.getMenu_title());
        } else if (item instanceof GDriveFile) {
            holder.title.setText(((GDriveFile) item).getName());
        } else if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            holder.title.setText(feedObject.getPost_value());
            // The image is made visible and loaded with Picasso only in mode 5 and only when the
            // path is non-null. An item of a class other than these three gets no text set at all.
            if (mode == 5 && feedObject.getImagePath() != null) {
                holder.image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(feedObject.getImagePath()).into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
