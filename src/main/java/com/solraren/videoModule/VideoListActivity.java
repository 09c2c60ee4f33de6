/*
 * Fetches the whole JSON list from the video endpoint, with no query parameters, and shows it in a
 * vertical RecyclerView with pull-to-refresh. onCreate binds the views, sets the title from the
 * Intent and calls loadVideos; onRefresh calls it again. Without a connection loadVideos shows the
 * offline state; otherwise it queues a JsonRequest parsed as ModuleResponse2, with a
 * ResponseHandler for success and a ListErrorListener for failure. updateVisibility uses loaded to
 * choose between the list and the empty layout and ends a pending refresh.
 */
package com.solraren.videoModule;

import app.delegate.ClickHandler;
import app.delegate.DownloadHost;

import response.ResponseHandler;

import listener.ListErrorListener;

import network.RequestQueue;

import request.JsonRequest;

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

import adapters.BookAdapter;

import refresh.RefreshListener;

import util.AppUtils;

public class VideoListActivity extends DownloadHost implements RefreshListener {

    public static final int DEFAULT_VALUE = 0;

    public View backButton;

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;

    public ImageView errorImage;
    public TextView errorTitle;
    public TextView errorMessage;

    public SwipeRefreshLayout swipeRefresh;


    public BookAdapter adapter;


    public boolean loaded;
    /**
     * Set by onRefresh and cleared only by updateVisibility, so it stays true while a refresh has
     * not been finished.
     */
    public boolean refreshing;
    @Override
    public final void onRefresh() {
        // A second pull before the first is finished returns here, so refreshes never stack up.
        if (refreshing) {
            return;
        }
        refreshing = true;
        swipeRefresh.setRefreshing(true);
        loadVideos();
    }


    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.show();
        } else {
            progressBar.hide();
        }
    }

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
            // With loaded false, updateVisibility shows the empty layout and stops any swipe
            // spinner; the error views then get the no-internet content.
            loaded = false;
            setLoading(false);
            updateVisibility();

            errorImage.setImageResource(R.drawable.no_internet);
            errorTitle.setText(R.string.no_internet_title);
            errorMessage.setText(R.string.no_internet_message);
            return;
        }

        // The progress bar shows only for a non-refresh load, because a refresh already shows the
        // swipe spinner.
        setLoading(!refreshing);

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        // Used as is: no query string is appended here, so the request goes to the endpoint ending
        // in the bare question mark.
        String homeUrl = "https://app.example/pravachana-app-video.php?";

        Class<ModuleResponse2> parser = ModuleResponse2.class;
        ResponseHandler listener = new ResponseHandler(29, this);
        ListErrorListener errorListener = new ListErrorListener(this);

        JsonRequest jsonRequest = new JsonRequest(homeUrl, parser, listener, errorListener);
        requestQueue.add(jsonRequest);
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


        errorImage = findViewById(R.id.image_error_state);
        errorTitle = findViewById(R.id.text_error_title);
        errorMessage = findViewById(R.id.text_error_message);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        backButton.setOnClickListener(new ClickHandler(13,this));
        Intent intent = getIntent();
        // Only the title is taken from the Intent; this screen reads no filter extras.
        if (intent != null && intent.hasExtra("ParamMenuTitle")) {
            titleView.setText(intent.getStringExtra("ParamMenuTitle"));
        }

        loadVideos();
    }

}
