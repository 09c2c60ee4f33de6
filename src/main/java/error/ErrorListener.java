/*
 * Handles the network error callback for VideoPlayActivity by switching its views from loading to
 * error. It writes straight to the activity's public progressBar, statusText and retryButton, so
 * those must be assigned before a request can fail. The fully qualified interface name avoids a
 * clash with this class's own name.
 */
package error;

import android.view.View;

import app.network.ErrorResponse;

import com.solraren.videoModule.VideoPlayActivity;

/**
 * The post of VideoPlayActivity failed: loading ends, the status text shows the message and the
 * retry button shows.
 */
public final class ErrorListener implements app.network.ErrorListener {
    public final VideoPlayActivity activity;

    public ErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorResponse error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(error.getMessage());
        activity.statusText.setVisibility(View.VISIBLE);
        activity.retryButton.setVisibility(View.VISIBLE);
    }
}
