/*
 * Shows a submenu list titled by the "ParamMenuTitle" extra. onCreate hides the progress bar. When
 * a title is present, it sets the title, gives the recycler a vertical layout manager and queues a
 * JSON request for that menu type. Both success and error go to NextActivityCallback objects
 * holding this activity. Without a title nothing is requested and the recycler is never looked up.
 */
package com.solraren;

import text.TextTemplates;

import network.RequestQueue;

import util.AppUtils;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NextActivityCallback;

import com.solraren.models.APIResponse;

import app.delegate.DownloadHost;

import request.JsonRequest;

public class NextActivity extends DownloadHost {
    public String menuTitle;
    public TextView titleText;
    public RecyclerView submenuRecycler;
    public View backButton;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_next);
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title_text);
        ((ContentLoadingProgressBar) findViewById(R.id.progress_bar)).setVisibility(View.GONE);
        if (getIntent().hasExtra("ParamMenuTitle")) {
            menuTitle = getIntent().getStringExtra("ParamMenuTitle");
        }
        String title = menuTitle;
        // menuTitle stays null when the extra is absent. The URL needs the title, so the request
        // is built only when one is present.
        if (title != null) {
            titleText.setText(title);
            submenuRecycler = (RecyclerView) findViewById(R.id.recycler_view);
            // The recycler gets its vertical layout manager before the request is queued.
            submenuRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
            RequestQueue requestQueue = AppUtils.getRequestQueue(this);
            // Each whitespace character becomes one dash, so "Daily Seva" gives
            // "menu_type=Daily-Seva". The rest is percent-encoded, so "&" or "#" stays in the value.
            String url = TextTemplates.concat("https://app-backend.example/app_submenu.php?menu_type=", Uri.encode(menuTitle.replaceAll("\\s", "-")));
            AppUtils.log("requestURL: ".concat(url));
            requestQueue.add(new JsonRequest<>(url, APIResponse.class, new NextActivityCallback(this), new NextActivityCallback(this)));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The lambda calls the base class's onBackPressed through super.
        backButton.setOnClickListener(v -> super.onBackPressed());
    }
}
