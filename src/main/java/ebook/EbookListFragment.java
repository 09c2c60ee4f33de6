/*
 * Loads a book list for the hosting GenericActivity and supports pull-to-refresh. onAttach
 * requires a GenericActivity host and keeps it, because loadBooks reads fragmentId, fragmentTag
 * and menuTitle from it to pick the request. onViewCreated binds views and starts the first load.
 * onRefresh starts later loads. isRefreshing stops overlapping refreshes, and while it is set, the
 * swipe spinner takes the place of the progress bar. The request's listeners get this fragment and
 * end up back in its view state.
 */
package ebook;

import network.RequestQueue;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solraren.GenericActivity;
import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import app.dispatch.GenericDispatcher;

import androidx.recyclerview.widget.DefaultItemAnimator;

import adapters.BookAdapter;

import refresh.RefreshListener;


import request.JsonRequest;

import util.AppUtils;

import text.TextTemplates;

import query.QueryBuilder;

public class EbookListFragment extends Fragment implements RefreshListener {


    public static final int DEFAULT_MODE = 0;
    public boolean hasItems = false;
    public RecyclerView bookList;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;

    public ImageView placeholderImage;
    public BookAdapter adapter;

    public TextView titleText, messageText;
    public GenericActivity activity;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Set only by onRefresh, and still false on the first load from onViewCreated.
     */
    public boolean isRefreshing = false;



    @Override
    public final void onViewCreated(View rootView) {

        bookList = rootView.findViewById(R.id.recycleViewEbook);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        progressBar = rootView.findViewById(R.id.ebook_progressBar);
        placeholderImage = rootView.findViewById(R.id.place_holder_image);
        placeholderImage = rootView.findViewById(R.id.place_holder_image);
        titleText = rootView.findViewById(R.id.textViewTitle);
        messageText = rootView.findViewById(R.id.textViewMessage);
        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        // Without this listener, pulls never reach onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        // The layout manager and item animator are set only while getContext() is non-null.
        if (getContext() != null) {
            bookList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
            bookList.setItemAnimator(new DefaultItemAnimator());
        }
        // Runs last, because loadBooks uses the views found above.
        loadBooks();
    }


    public final void loadBooks() {

        // activity is set in onAttach, so this assumes the fragment was attached first.
        AppUtils.log("FRAGMENT LOADING: " + activity.fragmentId);
        boolean isConnected = AppUtils.isNetworkAvailable(getContext());
        // Offline, updateVisibility runs with hasItems false, which shows the empty layout and
        // also ends any pending refresh.
        if (!isConnected) {
            hasItems = false;
            showProgress(false);
            updateVisibility();
            placeholderImage.setImageResource(R.drawable.no_books_available);
            titleText.setText(R.string.no_internet_title);
            messageText.setText(R.string.no_internet_message);
        } else {
            // On a pull-to-refresh the swipe spinner already shows, so the progress bar stays
            // hidden; on the first load it is shown.
            showProgress(!isRefreshing);
            if (getContext() != null) {
                RequestQueue requestQueue = AppUtils.getRequestQueue(getContext());
                String url;
                // 11 loads all books, 12 filters by author, 13 by author and category
                switch (activity.fragmentId) {
                    default:
                        url = null;
                        break;
                    case 11:
                        url = "http://ebooks.example/ebook-app.php?";
                        break;
                    case 12:
                        // The bundle goes to QueryBuilder, and its query string is appended to the
                        // base address.
                        Bundle bundle = new Bundle();
                        bundle.putString("author", activity.fragmentTag);
                        url = TextTemplates.concat("http://ebooks.example/ebook-app.php?", QueryBuilder.buildQuery(bundle));
                        break;
                    case 13:
                        bundle = new Bundle();
                        bundle.putString("author", activity.fragmentTag);
                        // The category value comes from the activity's menu title.
                        bundle.putString("category", activity.menuTitle);
                        url = TextTemplates.concat("http://ebooks.example/ebook-app.php?", QueryBuilder.buildQuery(bundle));
                        break;
                }

                // This fragment is handed to both listeners so their callbacks can update it when
                // the response or an error arrives.
                JsonRequest request = new JsonRequest(url, ModuleResponse2.class, new BooksResponseListener(29, this), new GenericDispatcher(27, this));
                requestQueue.add(request);
            }

        }
    }

    /**
     * Exactly one of the list and the empty layout is visible. This is the only place isRefreshing
     * is cleared, so onRefresh() accepts a new pull only after this runs.
     */
    public final void updateVisibility() {
        bookList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        if (isRefreshing) {
            isRefreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    public final void showProgress(boolean visibility) {
        if (visibility)
            progressBar.show();
        else
            progressBar.hide();
    }

    @Override
    public final void onRefresh() {
        // A pull while a load is in flight is ignored, so only one request per refresh is queued.
        if (!isRefreshing) {
            isRefreshing = true;
            swipeRefresh.setRefreshing(true);
            loadBooks();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any other host fails fast here rather than in loadBooks, which reads fields of
        // GenericActivity.
        if (!(context instanceof GenericActivity)) {
            throw new ClassCastException(context.toString()
                    + "implement EbookFragment.MyListener");
        }
        MyListener listener = (MyListener) context;
        activity = (GenericActivity) context;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        AppUtils.log("onCreateView");
        return inflater.inflate(R.layout.fragment_one, container, false);
    }
}
