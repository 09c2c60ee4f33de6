package com.solraren.audioModule;

import android.content.Intent;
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

import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import adapters.BookAdapter;
import app.delegate.DownloadHost;
import app.delegate.DispatchHolder;
import app.network.ErrorListener;
import app.network.ErrorResponse;
import query.QueryBuilder;
import refresh.RefreshListener;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * Lists the audio files of the Drive folder passed as paramPostId; a tap opens the player
 * (GenericDispatcher kind 21).
 */
public class AudioDetailActivity extends DownloadHost implements RefreshListener, ErrorListener {

    public static final int DEFAULT_VALUE = 0;

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;
    public ImageView errorImage;
    public TextView errorTitle, errorMessage;
    public SwipeRefreshLayout swipeRefresh;
    public boolean hasItems, isLoading;

    public BookAdapter adapter;

    public String folderId;

    @Override
    public final void onRefresh() {
        // A pull while a load runs is ignored.
        if (!isLoading) {
            swipeRefresh.setRefreshing(true);
            loadFiles();
        }
    }

    /** Hiding the progress ends the load, the pull's spinner included. */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.show();
        } else {
            progressBar.hide();
            isLoading = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void updateVisibility() {
        recyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
    }

    public final void loadFiles() {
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
        isLoading = true;
        Bundle params = new Bundle();
        params.putString("q", TextTemplates.concat("'", folderId, "' in parents"));
        String url = TextTemplates.concat("https://www.googleapis.com/drive/v3/files?", QueryBuilder.buildQuery(params));
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, new DispatchHolder(21, this), this));
    }

    @Override
    public final void onError(ErrorResponse error) {
        hasItems = false;
        setProgressVisible(false);
        updateVisibility();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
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
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        findViewById(R.id.button_back).setOnClickListener(v -> finish());

        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("ParamMenuTitle"));
        folderId = intent.getStringExtra("paramPostId");
        loadFiles();
    }
}
