/*
 * Holds a kind and an untyped target that each method casts to the activity it expects, so the
 * target's class must match the kind given.
 */
package app.delegate;

import android.content.Intent;
import android.view.View;

import adapters.ItemClickListener;

import com.solraren.models.FeedObject;
import com.solraren.videoModule.VideoDetailActivity;
import com.solraren.videoModule.VideoItemActivity;
import com.solraren.videoModule.VideoListActivity;
import com.solraren.videoModule.VideoPlayActivity;

/**
 * Clicks of the video screens; kind picks the job. 11, 12, 13: the back button of
 * VideoDetailActivity, VideoItemActivity and VideoListActivity leaves the screen. 18: a tapped
 * video of VideoDetailActivity opens VideoPlayActivity with its post id.
 */
public final class ClickHandler implements View.OnClickListener, ItemClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only 11 and 12 are tested; 13 and every other kind fall to the default and treat target
        // as a VideoListActivity.
        switch (kind) {
            case 11:
                ((VideoDetailActivity) target).onBackPressed();
                return;
            case 12:
                ((VideoItemActivity) target).onBackPressed();
                return;
            default:
                ((VideoListActivity) target).onBackPressed();
        }
    }

    @Override
    public final void onItemClick(Object item) {
        // Items that are not FeedObjects are ignored. kind is not consulted here, so target must
        // be a VideoDetailActivity.
        if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            VideoDetailActivity activity = (VideoDetailActivity) target;
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            // The play screen gets the post value as its title under ParamMenuTitle and the post
            // id under paramPostId.
            intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
            intent.putExtra("paramPostId", feedObject.getPost_id());
            activity.startActivity(intent);
        }
    }
}
