/*
 * Opens a web page inside a WebView. onCreate takes the link from "paramWebLink" and the title
 * from "ParamMenuTitle". When the network is up, it configures the WebView and loads the link only
 * if isWebUrl accepts it. Offline it shows a toast and leaves the WebView empty.
 */
package com.solraren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.delegate.DownloadHost;

import util.AppUtils;

import app.ui.WebActivityClient;

public class WebActivity extends DownloadHost {
    public String menuTitle;
    public WebView webView;
    public String webLink;
    public View backButton;
    public TextView titleText;
    public ProgressBar progressBar;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);

        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title_text);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);

        backButton.setOnClickListener(v -> super.onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        if (intent.hasExtra("paramWebLink")) {
            webLink = getIntent().getStringExtra("paramWebLink");
        }
        if (intent.hasExtra("ParamMenuTitle")) {
            menuTitle = intent.getStringExtra("ParamMenuTitle");
        }
        // A missing title extra leaves the title text as the layout sets it.
        String title = menuTitle;
        if (title != null) {
            titleText.setText(title);
        }
        if (AppUtils.isNetworkAvailable(this)) {
            WebSettings settings = webView.getSettings();
            // Blocks http subresources inside https pages. JavaScript is on, built-in zoom
            // controls are off, and a WebActivityClient bound to this activity handles page
            // events.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            webView.setWebViewClient(new WebActivityClient(this));
            // A missing or non-web link leaves the WebView blank with no message.
            if (isWebUrl(webLink)) {
                webView.loadUrl(webLink);
            }
            return;
        }
        AppUtils.showToast(this, "Seems like you are not connected with internet");
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
