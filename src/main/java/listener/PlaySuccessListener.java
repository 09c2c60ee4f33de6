/*
 * Handles the successful post request of VideoPlayActivity: it hides the progress bar, takes the
 * first post of the ModuleResponse2 and hands that post's link to ResponseListener.play for the
 * YouTube player view.
 */
package listener;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solraren.R;
import com.solraren.models.FeedObject;
import com.solraren.models.ModuleResponse2;
import com.solraren.videoModule.VideoPlayActivity;

import java.util.ArrayList;

/**
 * The post of VideoPlayActivity arrived: loading ends and its video plays in the screen's player.
 */
public final class PlaySuccessListener implements app.network.ResponseListener {
    public final VideoPlayActivity activity;

    public PlaySuccessListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The progress bar is hidden before the list is checked, so an empty or null answer still
        // ends loading, and then nothing plays.
        activity.progressBar.setVisibility(View.GONE);
        ArrayList<FeedObject> posts = ((ModuleResponse2) result).getFeedObjectArrayList();
        if (posts != null && posts.size() > 0) {
            YouTubePlayerView playerView = activity.findViewById(R.id.youtube_player_view);
            ResponseListener.play(playerView, posts.get(0).getLink());
        }
    }
}
