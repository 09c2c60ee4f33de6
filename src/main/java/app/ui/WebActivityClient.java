/*
 * Web view client for the web screen that keeps every navigation inside the same web view and
 * swaps the loading indicator for the page once loading ends.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.AppUtils;

import com.solraren.WebActivity;

public final class WebActivityClient extends WebViewClient {
    public final WebActivity activity;

    public WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String message = "onPageFinished";
        AppUtils.log(message);
        WebActivity webActivity = activity;
        // 8 and 0 are Android's View.GONE and View.VISIBLE, so the progress bar is removed from
        // the layout and the web view is shown.
        byte visibility = 8;
        webActivity.progressBar.setVisibility(visibility);
        visibility = 0;
        webActivity.webView.setVisibility(visibility);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String message = "onPageStarted";
        AppUtils.log(message);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String message = "shouldOverrideUrlLoading";
        AppUtils.log(message);
        // Loading the URL in this view and returning true stops the system from handing the link
        // to another app; every URL takes this path, whatever its scheme.
        view.loadUrl(url);
        return true;
    }
}
