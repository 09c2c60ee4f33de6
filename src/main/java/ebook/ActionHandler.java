/*
 * Holds a mode number and an untyped target, and acts on that target according to the mode. The
 * mode decides what the target must be cast to. As an error listener, mode 0 treats the target as
 * CategoryBooksFragment and any other mode treats it as VideoItemActivity. Click handling casts
 * the target to VideoListActivity, and removeSubscription casts it to a Set.
 */
package ebook;

import app.network.ErrorListener;
import app.network.ErrorResponse;

import a4.G_2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solraren.models.FeedObject;
import com.solraren.videoModule.VideoItemActivity;
import com.solraren.videoModule.VideoListActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import adapters.ItemClickListener;

public final class ActionHandler implements ErrorListener, ItemClickListener {
    /**
     * Mode number; the caller must pair it with a target of the matching class, or the casts below
     * throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public ActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Mode 4 with an empty insertion-ordered set as target, the form removeSubscription expects.
     */
    public ActionHandler() {
        super();
        this.type = 4;
        this.target = new LinkedHashSet<>();
    }

    @Override
    public final void onError(ErrorResponse message) {
        switch (type) {
            case 0: {
                CategoryBooksFragment fragment = (CategoryBooksFragment) target;
                fragment.hasItems = false;
                fragment.showProgress(false);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getContext(), message.getMessage(), 0).show();
                return;
            }
            default: {
                VideoItemActivity activity = (VideoItemActivity) target;
                activity.loaded = false;
                activity.setLoading(false);
                activity.updateVisibility();
                Toast.makeText(activity, message.getMessage(), 0).show();
                return;
            }
        }
    }


    @Override
    public final void onItemClick(Object item) {
        // Items that are not FeedObject are ignored.
        if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            Context context = (VideoListActivity) target;
            Intent intent = new Intent(context, VideoItemActivity.class);
            // The post value travels as the menu title extra and the post id as the author extra
            // for VideoItemActivity.
            intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
            intent.putExtra("paramAuthor", feedObject.getPost_id());
            context.startActivity(intent);
        }
    }

    /**
     * Synchronized because the backing LinkedHashSet is not thread-safe on its own.
     */
    public final synchronized void removeSubscription(G_2 subscription) {
        ((Set<?>) target).remove(subscription);
    }

}
