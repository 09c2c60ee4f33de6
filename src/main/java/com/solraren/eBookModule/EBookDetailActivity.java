/*
 * Search results screen with three starts chosen in onCreate: an e-book list passed in is shown
 * directly, a title triggers a search request, and with neither the layout is replaced by
 * CategoryBooksFragment. Results arrive in onSuccess and are shown in BookAdapter mode 3 with this
 * activity as the tap listener. onItemClick then opens either a category's books or a book's
 * download screen, depending on isCategory.
 */
package com.solraren.eBookModule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;

import com.solraren.ListScreenActivity;
import com.solraren.R;
import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;

import java.util.ArrayList;

import adapters.ItemClickListener;
import app.dispatch.GenericDispatcher;
import app.network.ResponseListener;
import ebook.CategoryBooksFragment;
import request.JsonRequest;
import util.AppUtils;

/**
 * The search results: the categories (paramIsCategory) or books it is given (paramEbookList), or
 * else loads for the query ParamMenuTitle; without a query it shows CategoryBooksFragment, which
 * lists the categories or the books. A tap opens a category's books or a book's download screen.
 * An error goes to GenericDispatcher kind 23.
 */
public class EBookDetailActivity extends ListScreenActivity implements ResponseListener, ItemClickListener {

    /**
     * Set from paramIsCategory; it changes both the search URL and what a tap opens.
     */
    public boolean isCategory;
    public String title;

    @Override
    protected final void request() {
        // EBookSubMenuActivity builds the URL from the mode and the title, which serves as the
        // query.
        String url = EBookSubMenuActivity.searchUrl(isCategory, title);
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, this, new GenericDispatcher(23, this)));
    }

    @Override
    public final void onSuccess(Object response) {
        showRows(((ModuleResponse2) response).getFeedObjectArrayList(), 3, this);
    }

    @Override
    public final void onItemClick(Object item) {
        // Taps on anything that is not a FeedObject are ignored.
        if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            Intent intent;
            if (isCategory) {
                intent = new Intent(this, EBookItemActivity.class);
                intent.putExtra("paramIsCategory", true);
                // The category's post value becomes the next screen's title, and its post id
                // becomes the category.
                intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
                intent.putExtra("paramCategory", feedObject.getPost_id());
            } else {
                intent = new Intent(this, EBookDownloadActivity.class);
                intent.putExtra("paramPostId", feedObject.getPost_id());
            }
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isCategory = intent.getBooleanExtra("paramIsCategory", false);
        title = intent.getStringExtra("ParamMenuTitle");
        // Unchecked cast, so the extra has to hold an ArrayList of FeedObject.
        ArrayList<FeedObject> books = (ArrayList<FeedObject>) intent.getSerializableExtra("paramEbookList");
        if (books != null) {
            // A list that is passed in is shown without a request, so there is no network check
            // and no progress.
            showRows(books, 3, this);
        } else if (title != null) {
            load();
        } else {
            // The list layout bound by ListScreenActivity is swapped for activity_generic, whose
            // container holds the fragment.
            setContentView(R.layout.activity_generic);
            CategoryBooksFragment fragment = new CategoryBooksFragment();
            // The fragment receives isCategory through its arguments bundle.
            fragment.mArguments = new Bundle();
            fragment.mArguments.putBoolean("paramIsCategory", isCategory);
            BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
            // Added to R.id.container under the tag CategoryBooksFragment.
            transaction.doAddOp(R.id.container, fragment, "CategoryBooksFragment", 2);
            transaction.commitInternal(false);
        }
    }
}
