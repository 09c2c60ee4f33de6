/*
 * Runs the e-book search screen. Editor actions of the search field go to a
 * SearchViewEditorListener built with this activity. performSearch records the query, shows the
 * dialog and queues a request whose address depends on the selected segment; a DispatchHolder
 * takes the answer, and onError hides the dialog and toasts the message. onCreate must have run
 * first, because performSearch uses the segment group and dialog it assigns.
 */
package com.solraren.eBookModule;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import app.delegate.DispatchHolder;
import app.delegate.DownloadHost;
import app.listeners.SearchViewEditorListener;
import app.network.ErrorListener;
import app.network.ErrorResponse;
import query.QueryBuilder;
import request.JsonRequest;
import text.TextTemplates;
import util.AppUtils;

/**
 * The e-book search: the keyboard's search action looks the text up by category (first segment)
 * or by author; DispatchHolder kind 26 opens the results.
 */
public class EBookSubMenuActivity extends DownloadHost implements ErrorListener {


    public SegmentedGroup segmentedGroup;
    public EditText searchText;
    public ProgressDialog progressDialog;
    /**
     * Set before the request is queued, so it already holds the new text when the answer or error
     * arrives.
     */
    public String lastQuery;

    /**
     * Static, with the activity passed in. Position 0 searches categories; any other position
     * searches books, including -1 when no segment is selected.
     */
    public static void performSearch(EBookSubMenuActivity activity, String query) {
        activity.lastQuery = query;
        activity.progressDialog.show();
        String url = searchUrl(activity.segmentedGroup.getPosition() == 0, query);
        AppUtils.getRequestQueue(activity).add(new JsonRequest<>(url, ModuleResponse2.class, new DispatchHolder(26, activity), activity));
    }

    /** The categories, or the books, whose names hold the query. */
    public static String searchUrl(boolean isCategory, String query) {
        // The query is the only parameter, under the key search. Both addresses end in '?', so the
        // encoded parameters are appended directly.
        Bundle params = new Bundle();
        params.putString("search", query);
        String home = isCategory ? "http://ebooks.example/ebooks-category-app.php?" : "http://ebooks.example/ebook-app.php?";
        return TextTemplates.concat(home, QueryBuilder.buildQuery(params));
    }

    @Override
    public final void onError(ErrorResponse error) {
        // hide, unlike dismiss, keeps the dialog object ready for the next search.
        progressDialog.hide();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_sub_menu);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("ParamMenuTitle"));
        segmentedGroup = findViewById(R.id.segmented_group);
        searchText = findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(new SearchViewEditorListener(this, 1));
        // Built once here and reused by every search.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.h_searching));
    }
}
