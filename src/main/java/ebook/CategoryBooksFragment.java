/*
 * Shows either the books or the book categories in a vertical list, chosen by a flag read from the
 * fragment arguments. Arguments are read in onAttach, so the flag is set before onViewCreated
 * picks the request. Offline, it shows a no-internet placeholder right away. Online, it shows the
 * progress bar and queues one JSON request. The request's error side, ActionHandler mode 0, clears
 * hasItems, hides the progress bar and shows the message.
 */
package ebook;

import network.RequestQueue;

import android.content.Context;
import android.os.BaseBundle;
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

import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import app.delegate.DispatchHolder;

import adapters.BookAdapter;

import util.AppUtils;

import request.JsonRequest;

public class CategoryBooksFragment extends Fragment {


    public static final int DEFAULT_MODE = 0;
    /**
     * Cleared when offline and by ActionHandler mode 0 on a failed request; picks which of the
     * list and the empty layout is shown.
     */
    public boolean hasItems = false;
    public RecyclerView bookList;
    public LinearLayout emptyLayout;
    public ContentLoadingProgressBar progressBar;

    public ImageView placeholderImage;
    public BookAdapter adapter;

    public TextView titleText, messageText;
    /**
     * Stays false when no arguments are set, so the plain book list is loaded.
     */
    public boolean isCategory;

    @Override
    public final void onViewCreated(View rootView) {

        bookList = rootView.findViewById(R.id.recycleViewEbook);
        emptyLayout = rootView.findViewById(R.id.emptyLayout);
        progressBar = rootView.findViewById(R.id.ebook_progressBar);
        placeholderImage = rootView.findViewById(R.id.place_holder_image);
        titleText = rootView.findViewById(R.id.textViewTitle);
        messageText = rootView.findViewById(R.id.textViewMessage);
        // Must be set before any adapter data can be laid out.
        bookList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        String url;
        boolean isConnected = AppUtils.isNetworkAvailable(getContext());
        // When offline no request is made, so the progress bar is hidden and the empty layout is
        // filled with the no-internet image and texts.
        if (!isConnected) {
            hasItems = false;
            showProgress(false);
            bookList.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            emptyLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
            placeholderImage.setImageResource(R.drawable.no_books_available);
            titleText.setText(R.string.no_internet_title);
            messageText.setText(R.string.no_internet_message);
        } else {
            showProgress(true);
            // getContext() may be null once detached; in that case no request is queued and the
            // progress bar stays shown.
            if (getContext() != null) {
                RequestQueue requestQueue = AppUtils.getRequestQueue(getContext());

                // category mode loads the category list instead of the books
                url = isCategory ? "http://ebooks.example/ebooks-category-app.php?" : "http://ebooks.example/ebook-app.php?";

                // This fragment is passed to both listeners so the success side (DispatchHolder
                // 28) and the error side (ActionHandler 0) can update its views.
                JsonRequest request = new JsonRequest(url, ModuleResponse2.class, new DispatchHolder(28, this), new ActionHandler(0, this));
                requestQueue.add(request);
            }
        }

    }

    public final void showProgress(boolean visibility) {
        if (visibility)
            progressBar.show();
        else
            progressBar.hide();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // getBoolean returns false when the key is absent.
        BaseBundle dataObj = this.mArguments;
        if (dataObj != null) {
            isCategory = dataObj.getBoolean("paramIsCategory");
            AppUtils.log("isCategoryBooks:" + isCategory);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        AppUtils.log("onCreateView");
        return inflater.inflate(2131427390, container, false);
    }
}
