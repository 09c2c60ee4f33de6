/*
 * Shared success and error callback. onSuccess treats target as a VideoListActivity and builds a
 * BookAdapter over the returned posts, while onError treats it as a VideoDetailActivity. A handler
 * therefore serves as listener or as error listener for one target type, and any other target
 * throws ClassCastException.
 */
package response;

import android.widget.Toast;

import adapters.BookAdapter;

import app.network.ErrorListener;
import app.network.ErrorResponse;
import app.network.ResponseListener;

import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;
import com.solraren.videoModule.VideoDetailActivity;
import com.solraren.videoModule.VideoListActivity;

import ebook.ActionHandler;

import java.util.ArrayList;

/**
 * Request callbacks of the video lists; kind picks the target. 29: the speakers fill
 * VideoListActivity. 28: a failed load of VideoDetailActivity ends loading and is toasted.
 */
public final class ResponseHandler implements ResponseListener, ErrorListener {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object response) {
        VideoListActivity activity = (VideoListActivity) target;
        ArrayList<FeedObject> feedObjects = ((ModuleResponse2) response).getFeedObjectArrayList();
        // As on the other lists, an empty or null list installs no adapter, but loading ends.
        if (feedObjects != null && feedObjects.size() > 0) {
            // The adapter is attached first and then given its click listener, an ActionHandler
            // that carries this handler's kind and the activity; loaded turns true only when posts
            // arrived.
            activity.adapter = new BookAdapter(activity, feedObjects, 3);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.adapter.listener = new ActionHandler(kind, activity);
            activity.loaded = true;
        }
        activity.setLoading(false);
        activity.updateVisibility();
    }

    @Override
    public final void onError(ErrorResponse error) {
        VideoDetailActivity activity = (VideoDetailActivity) target;
        // loaded is cleared before updateVisibility, so the detail screen's refresh sees the
        // failure as not loaded.
        activity.loaded = false;
        activity.setLoading(false);
        activity.updateVisibility();
        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
