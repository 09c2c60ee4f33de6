/*
 * Turns a tap in a list into navigation: a tapped FeedObject starts VideoDetailActivity from the
 * owning VideoItemActivity, with the item's post value as the menu title, its post id as the
 * category and the activity's authorName as the author.
 */
package video;

import android.content.Intent;

import adapters.ItemClickListener;

import com.solraren.models.FeedObject;
import com.solraren.videoModule.VideoDetailActivity;
import com.solraren.videoModule.VideoItemActivity;

/**
 * A tapped category of a speaker's videos opens VideoDetailActivity for that speaker and category.
 */
public final class VideoClickHandler implements ItemClickListener {
    public final VideoItemActivity activity;

    public VideoClickHandler(VideoItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        // Taps on any other item type do nothing.
        if (item instanceof FeedObject) {
            FeedObject feedObject = (FeedObject) item;
            Intent intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
            intent.putExtra("paramAuthor", activity.authorName);
            intent.putExtra("paramCategory", feedObject.getPost_id());
            activity.startActivity(intent);
        }
    }
}
