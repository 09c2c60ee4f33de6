/*
 * Shows the books for one category or author named in the launching intent, and opens the download
 * screen for a tapped book. onCreate stores both extras in fields before calling load, so a
 * request started from there sees them. request puts both fields into a query, and queues a JSON
 * request with this activity as the success listener and a GenericDispatcher for failures.
 * onSuccess hands the feed list to showRows with this activity as the click listener, so taps come
 * back to onItemClick.
 */
package com.solraren.eBookModule;

import android.content.Intent;
import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;

import adapters.ItemClickListener;
import app.dispatch.GenericDispatcher;
import app.network.ResponseListener;
import query.QueryBuilder;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * Lists the books of the category (paramCategory) or author (paramAuthor) passed in the intent;
 * a tap opens the book's download screen. An error goes to GenericDispatcher kind 24.
 */
public class EBookItemActivity extends ListScreenActivity implements ResponseListener, ItemClickListener {

    public String category, author;

    @Override
    protected final void request() {
        Bundle params = new Bundle();
        // An empty category asks for all the author's books rather than the author's categories.
        params.putString("category", category == null ? "" : category);
        params.putString("author", author);
        String url = TextTemplates.concat("http://ebooks.example/ebook-app.php?", QueryBuilder.buildQuery(params));
        // The response class given here is what lets onSuccess cast its argument to
        // ModuleResponse2.
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, this, new GenericDispatcher(24, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        showRows(((ModuleResponse2) response).getFeedObjectArrayList(), 3, this);
    }

    @Override
    public final void onItemClick(Object item) {
        // A tapped item that is not a FeedObject is ignored, so such a row does nothing.
        if (item instanceof FeedObject) {
            Intent intent = new Intent(this, EBookDownloadActivity.class);
            // The download screen gets only the post id under paramPostId, not the whole object.
            intent.putExtra("paramPostId", ((FeedObject) item).getPost_id());
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only one of the two is sent (paramIsCategory tells which); the other stays null and is left out.
        category = intent.getStringExtra("paramCategory");
        author = intent.getStringExtra("paramAuthor");
        load();
    }
}
