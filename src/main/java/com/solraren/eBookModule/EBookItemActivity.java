package com.solraren.eBookModule;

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
import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;

import java.util.ArrayList;

import adapters.BookAdapter;
import adapters.ItemClickListener;
import app.delegate.DownloadHost;
import app.dispatch.GenericDispatcher;
import app.network.ResponseListener;
import query.QueryBuilder;
import refresh.RefreshListener;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * Lists the books of the category (paramCategory) or author (paramAuthor) passed in the intent;
 * a tap opens the book's download screen. An error goes to GenericDispatcher kind 24.
 */
public class EBookItemActivity extends DownloadHost implements RefreshListener, ResponseListener, ItemClickListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;
    public ImageView errorImage;
    public TextView errorTitle, errorMessage;
    public SwipeRefreshLayout swipeRefresh;
    public boolean hasItems, isLoading;

    public BookAdapter adapter;

    public String category, author;

    @Override
    public final void onRefresh() {
        // A pull while a load runs is ignored.
        if (!isLoading) {
            swipeRefresh.setRefreshing(true);
            loadBooks();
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

    public final void loadBooks() {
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
        // An empty category asks for all the author's books rather than the author's categories.
        params.putString("category", category == null ? "" : category);
        params.putString("author", author);
        String url = TextTemplates.concat("http://ebooks.example/ebook-app.php?", QueryBuilder.buildQuery(params));
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, this, new GenericDispatcher(24, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        ArrayList<FeedObject> books = ((ModuleResponse2) response).getFeedObjectArrayList();
        if (books != null && books.size() > 0) {
            adapter = new BookAdapter(this, books, 3);
            recyclerView.setAdapter(adapter);
            adapter.listener = this;
            hasItems = true;
        }
        setProgressVisible(false);
        updateVisibility();
    }

    @Override
    public final void onItemClick(Object item) {
        if (item instanceof FeedObject) {
            Intent intent = new Intent(this, EBookDownloadActivity.class);
            intent.putExtra("paramPostId", ((FeedObject) item).getPost_id());
            startActivity(intent);
        }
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
        // Only one of the two is sent (paramIsCategory tells which); the other stays null and is left out.
        category = intent.getStringExtra("paramCategory");
        author = intent.getStringExtra("paramAuthor");
        loadBooks();
    }
}
