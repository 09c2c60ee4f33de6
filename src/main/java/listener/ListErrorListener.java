/*
 * Changes the video list's state in a fixed order when a request fails: loaded and the loading
 * state are cleared before updateVisibility runs, so the refresh sees the failed state. The error
 * text is then shown as a short toast.
 */
package listener;

import android.widget.Toast;

import app.network.ErrorListener;
import app.network.ErrorResponse;

import com.solraren.videoModule.VideoListActivity;

/**
 * Error callback of the video list: loading ends, the list stays hidden and the message is
 * toasted.
 */
public final class ListErrorListener implements ErrorListener {
    public final VideoListActivity activity;

    public ListErrorListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorResponse error) {
        activity.loaded = false;
        activity.setLoading(false);
        activity.updateVisibility();
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
