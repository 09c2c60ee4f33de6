/*
 * Fetches a JSON list from the video endpoint filtered only by an author passed in the launching
 * Intent, and shows it in a vertical RecyclerView with pull-to-refresh. onCreate binds the views,
 * reads the title and author extras and then calls loadVideos, which onRefresh also calls. Without
 * a connection loadVideos shows the offline state; otherwise it queues a JsonRequest parsed as
 * ModuleResponse2 whose success goes to a DispatchHolder and failure to an ActionHandler, each
 * given this activity. The loaded and refreshing flags are shared between these methods and
 * updateVisibility.
 */
package com.solraren.videoModule;

import text.TextTemplates;

import app.delegate.ClickHandler;
import app.delegate.DispatchHolder;
import app.delegate.DownloadHost;

import network.RequestQueue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import query.QueryBuilder;

import adapters.BookAdapter;

import refresh.RefreshListener;

import ebook.ActionHandler;

import request.JsonRequest;

import util.AppUtils;

public class VideoItemActivity extends DownloadHost implements RefreshListener {

    public static final int DEFAULT_VALUE = 0;

    public View backButton;
    public TextView titleView;

    public RecyclerView recyclerView;

    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;

    public ImageView errorImage;
    public TextView errorTitle, errorMessage;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * refreshing marks a pull-to-refresh that updateVisibility has not yet finished; loaded picks
     * the list over the empty layout.
     */
    public boolean loaded, refreshing;


    public BookAdapter adapter;


    /**
     * Null unless the Intent has paramAuthor; loadVideos sends it as author_name.
     */
    public String authorName = null;

    @Override
    public final void onRefresh() {
        // Guard against overlapping refreshes: a pull while refreshing is still true does nothing.
        if (!refreshing) {
            refreshing = true;
            swipeRefresh.setRefreshing(true);
            loadVideos();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final void setLoading(boolean loading) {
        if (loading) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

    /**
     * Besides switching between the list and the empty layout, this is the one place that resets
     * refreshing and stops the swipe spinner.
     */
    public final void updateVisibility() {
        recyclerView.setVisibility(loaded ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);

        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void loadVideos() {

        // Without a connection, show the offline state instead of requesting
        if (!AppUtils.isNetworkAvailable(this)) {
            // loaded is forced false so that updateVisibility shows the empty layout, which is
            // then filled with the no-internet image and texts.
            loaded = false;
            setLoading(false);
            updateVisibility();

            errorImage.setImageResource(R.drawable.no_internet);
            errorTitle.setText(R.string.no_internet_title);
            errorMessage.setText(R.string.no_internet_message);
            return;
        }

        // Example: from onCreate refreshing is false, so setLoading(true) shows the bar; from
        // onRefresh it is true, so the bar is hidden and only the swipe spinner shows.
        setLoading(!refreshing);

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        Bundle params = new Bundle();
        params.putString("author_name", authorName);

        String homeUrl = "https://app.example/pravachana-app-video.php?";
        String url = TextTemplates.concat(homeUrl, QueryBuilder.buildQuery(params));

        Class<ModuleResponse2> parser = ModuleResponse2.class;
        DispatchHolder listener = new DispatchHolder(29, this);
        ActionHandler errorListener = new ActionHandler(1, this);

        requestQueue.add(new JsonRequest(url, parser, listener, errorListener));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_books);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        backButton = findViewById(R.id.button_back);
        titleView = findViewById(R.id.title_text);

        recyclerView = findViewById(R.id.recycler_view);

        emptyLayout = findViewById(R.id.layout_empty);
        progressBar = findViewById(R.id.pbLoading);

        errorImage = (ImageView) findViewById(R.id.image_error_state);
        errorImage = (ImageView) findViewById(R.id.image_error_state);
        errorTitle = (TextView) findViewById(R.id.text_error_title);
        errorMessage = (TextView) findViewById(R.id.text_error_message);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));

        backButton.setOnClickListener(new ClickHandler(12,this));

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ParamMenuTitle"))
                titleView.setText(intent.getStringExtra("ParamMenuTitle"));

            if (intent.hasExtra("paramAuthor"))
                authorName = intent.getStringExtra("paramAuthor");
        }

        // Called after the extras are read so that the query carries the author.
        loadVideos();
    }

}
