/*
 * Fills an EbookListFragment's list with the books from the e-book answer. target must be an
 * EbookListFragment, or the cast fails.
 */
package ebook;

import adapters.BookAdapter;

import app.delegate.DispatchHolder;
import app.network.ResponseListener;

import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;

import java.util.ArrayList;

/**
 * Success callback; kind 29: the books fill EbookListFragment, whose row taps go to
 * DispatchHolder's drill-down.
 */
public final class BooksResponseListener implements ResponseListener {
    public final int kind;
    public final Object target;

    public BooksResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object response) {
        EbookListFragment fragment = (EbookListFragment) target;
        ArrayList<FeedObject> feedObjects = ((ModuleResponse2) response).getFeedObjectArrayList();
        // A null or empty list leaves the old adapter and hasItems as they were; progress still
        // ends and visibility still updates.
        if (feedObjects != null && feedObjects.size() > 0) {
            fragment.adapter = new BookAdapter(fragment.getContext(), feedObjects, 3);
            fragment.bookList.setAdapter(fragment.adapter);
            // Row taps go to a DispatchHolder built with this listener's kind and the fragment.
            fragment.adapter.listener = new DispatchHolder(kind, fragment);
            fragment.hasItems = true;
        }
        // Runs on every answer, so the spinner never stays after an empty result.
        fragment.showProgress(false);
        fragment.updateVisibility();
    }
}
