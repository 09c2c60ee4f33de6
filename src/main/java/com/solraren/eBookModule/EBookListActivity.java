/*
 * Fetches either the category list or the full book list, chosen by a boolean extra. A
 * DispatchHolder receives the answer and this activity hears errors. onCreate reads the flag
 * before load, so request picks the right address.
 */
package com.solraren.eBookModule;

import android.os.Bundle;

import com.solraren.ListScreenActivity;
import com.solraren.models.ModuleResponse2;

import app.delegate.DispatchHolder;
import app.network.ErrorListener;
import request.JsonRequest;
import util.AppUtils;

/**
 * Lists the e-book categories (paramIsCategory) or authors; a tap opens their books
 * (GenericDispatcher, default kind).
 */
public class EBookListActivity extends ListScreenActivity implements ErrorListener {

    public static final int DEFAULT_VALUE = 0;

    public boolean isCategory;

    @Override
    protected final void request() {
        // Nothing is appended after the '?', so the whole list of the chosen kind is asked for.
        String url = isCategory ? "http://ebooks.example/ebooks-category-app.php?" : "http://ebooks.example/ebook-app.php?";
        AppUtils.getRequestQueue(this).add(new JsonRequest<>(url, ModuleResponse2.class, new DispatchHolder(25, this), this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCategory = getIntent().getBooleanExtra("paramIsCategory", false);
        load();
    }
}
