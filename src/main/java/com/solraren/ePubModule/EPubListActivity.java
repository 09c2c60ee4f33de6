package com.solraren.ePubModule;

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
import com.solraren.models.GDriveFile;
import com.solraren.models.ModuleResponse2;

import java.util.ArrayList;

import adapters.BookAdapter;
import app.delegate.DownloadHost;
import app.dispatch.GenericDispatcher;
import app.network.ResponseListener;
import query.QueryBuilder;
import refresh.RefreshListener;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * Lists the e-pub files of the Drive folder passed as paramPostId; an error goes to
 * GenericDispatcher kind 26.
 */
public class EPubListActivity extends DownloadHost implements RefreshListener, ResponseListener {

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
    public final void showProgress(boolean visible) {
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
            showProgress(false);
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
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, this, new GenericDispatcher(26, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        ArrayList<GDriveFile> files = ((ModuleResponse2) response).getgDriveFileArrayList();
        if (files != null && files.size() > 0) {
            adapter = new BookAdapter(this, files, 1);
            recyclerView.setAdapter(adapter);
            hasItems = true;
        }
        showProgress(false);
        updateVisibility();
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
