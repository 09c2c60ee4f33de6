/*
 * Base class for the Drive and e-book list screens. onCreate binds the shared layout, the subclass
 * then calls load(), and load either shows the offline state or marks a load as running and calls
 * the subclass's request. The answer must end in showRows or onError, which both hide the
 * progress, clear isLoading and stop the pull spinner; until then further pulls are ignored.
 * hasItems alone decides whether the list or the empty layout shows.
 */
package com.solraren;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import adapters.BookAdapter;
import app.delegate.DownloadHost;
import app.network.ErrorResponse;
import query.QueryBuilder;
import refresh.RefreshListener;
import text.TextTemplates;
import util.AppUtils;

/**
 * A list screen on activity_random_books titled by ParamMenuTitle: pull to refresh, the progress,
 * and the empty and offline states. Each screen sends its own request.
 */
public abstract class ListScreenActivity extends DownloadHost implements RefreshListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;
    /**
     * The empty layout's image and texts, which only the offline branch of load() fills in.
     */
    public ImageView errorImage;
    public TextView errorTitle, errorMessage;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * isLoading is true from load() until setProgressVisible(false); hasItems records whether a
     * result has put rows in the list.
     */
    public boolean hasItems, isLoading;

    /**
     * Rebuilt on each non-empty result rather than updated in place.
     */
    public BookAdapter adapter;

    /** Sends the screen's request; load() calls it once the progress shows. */
    protected abstract void request();

    /** The Drive listing of a folder's files and folders. */
    public static String driveFolderUrl(String folderId) {
        Bundle params = new Bundle();
        // The Drive query: folder id abc gives 'abc' in parents, meaning the items whose parent is
        // that folder.
        params.putString("q", TextTemplates.concat("'", folderId, "' in parents"));
        return TextTemplates.concat("https://www.googleapis.com/drive/v3/files?", QueryBuilder.buildQuery(params));
    }

    @Override
    public final void onRefresh() {
        // A pull while a load runs is ignored.
        if (!isLoading) {
            // The spinner starts first, so load() sees isRefreshing and leaves the progress bar
            // hidden.
            swipeRefresh.setRefreshing(true);
            load();
        }
    }

    /** Hiding the progress ends the load, the pull's spinner included. */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.show();
        } else {
            progressBar.hide();
            // Clearing isLoading here is what lets the next pull start a load.
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Same effect as setProgressVisible.
     */
    public final void showProgress(boolean visible) {
        setProgressVisible(visible);
    }

    public final void updateVisibility() {
        // Exactly one of the list and the empty layout is visible.
        recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    public final void load() {
        // Offline, no request is sent: the list is hidden and the empty layout shows the
        // no-internet image and texts.
        if (!AppUtils.isNetworkAvailable(this)) {
            hasItems = false;
            setProgressVisible(false);
            updateVisibility();
            errorImage.setImageResource(R.drawable.no_internet);
            errorTitle.setText(R.string.no_internet_title);
            errorMessage.setText(R.string.no_internet_message);
            return;
        }
        // During a pull its spinner shows the progress.
        if (!swipeRefresh.isRefreshing()) {
            progressBar.show();
        }
        // Set before request() so that a pull during the request is ignored.
        isLoading = true;
        request();
    }

    /** Ends a load: a non-empty list gets an adapter in the given mode, tapped rows going to listener. */
    public final void showRows(ArrayList<?> rows, int mode, Object listener) {
        // Only a non-empty list replaces the adapter and sets hasItems; a null or empty list
        // leaves both as they were, and the load still ends.
        if (rows != null && rows.size() > 0) {
            adapter = new BookAdapter(this, rows, mode);
            recyclerView.setAdapter(adapter);
            adapter.listener = listener;
            hasItems = true;
        }
        setProgressVisible(false);
        updateVisibility();
    }

    /** The error of a screen that is its request's ErrorListener; the others hand it to a dispatcher. */
    public final void onError(ErrorResponse error) {
        // Unlike the offline case, the empty layout keeps whatever image and texts it last had;
        // the failure text appears in a toast instead.
        hasItems = false;
        setProgressVisible(false);
        updateVisibility();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_books);
        titleView = findViewById(R.id.title_text);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.layout_empty);
        progressBar = findViewById(R.id.pbLoading);
        errorImage = findViewById(R.id.image_error_state);
        errorTitle = findViewById(R.id.text_error_title);
        errorMessage = findViewById(R.id.text_error_message);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // This activity is the pull's listener, so onRefresh runs on each pull.
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        // The back button simply finishes the screen.
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        // The title text is the intent's ParamMenuTitle extra.
        titleView.setText(getIntent().getStringExtra("ParamMenuTitle"));
    }
}
