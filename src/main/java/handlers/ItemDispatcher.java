/*
 * When a row is tapped, reads the fragment held as target, builds an Intent from the row's post id
 * and post value, and starts it through the fragment's context.
 */
package handlers;

import android.content.Intent;

import adapters.ItemClickListener;

import com.solraren.eBookModule.EBookDownloadActivity;
import com.solraren.eBookModule.EBookItemActivity;
import com.solraren.models.FeedObject;

import ebook.CategoryBooksFragment;

/**
 * Row taps of CategoryBooksFragment (kind 27): a category opens the books of that category in
 * EBookItemActivity, a book opens EBookDownloadActivity.
 */
public final class ItemDispatcher implements ItemClickListener {
    public final int kind;
    public final Object target;

    public ItemDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(Object item) {
        // Items that are not a FeedObject are ignored; target must be a CategoryBooksFragment, or
        // the cast throws ClassCastException.
        if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            CategoryBooksFragment fragment = (CategoryBooksFragment) target;
            Intent intent;
            // The same post id is sent under different keys, paramCategory for a category list and
            // paramPostId for a single book, so each screen receives it under its own key.
            if (fragment.isCategory) {
                intent = new Intent(fragment.getContext(), EBookItemActivity.class);
                intent.putExtra("paramIsCategory", true);
                intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
                intent.putExtra("paramCategory", feedObject.getPost_id());
            } else {
                intent = new Intent(fragment.getContext(), EBookDownloadActivity.class);
                intent.putExtra("paramPostId", feedObject.getPost_id());
            }
            // getContext returns null once the fragment is detached, and this call then throws
            // NullPointerException.
            fragment.getContext().startActivity(intent);
        }
    }
}
