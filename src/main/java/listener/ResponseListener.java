/*
 * Holds request callbacks for two screens in one class: onSuccess fills a LivePravachanActivity
 * from an APIResponse and starts its video, while onError only logs the message. The static play
 * helper, which PlaySuccessListener also uses, takes a video id out of a YouTube link and loads it
 * once the player view's player is ready.
 */
package listener;

import android.net.Uri;

import app.network.ErrorListener;
import app.network.ErrorResponse;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solraren.LivePravachanActivity;
import com.solraren.models.APIResponse;

import util.AppUtils;

/**
 * Request callbacks; kind picks the job. 21: the live pravachan answer fills
 * LivePravachanActivity and its video goes to the player. 22: a failed speaker list of
 * MainActivity is logged.
 */
public final class ResponseListener implements app.network.ResponseListener, ErrorListener {
    public final int kind;
    public final Object target;

    public ResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        // target must be a LivePravachanActivity and result an APIResponse; any other type throws
        // ClassCastException.
        LivePravachanActivity activity = (LivePravachanActivity) target;
        APIResponse response = (APIResponse) result;
        activity.titleText.setText(response.getTitle());
        activity.subtitleText.setText(response.getSubtitle());
        activity.dateText.setText(response.getDate());
        // videoUrl is stored on the activity before playback starts, so the activity holds the
        // link even while the player is still getting ready.
        activity.videoUrl = response.getVideo_url();
        play(activity.youtubePlayerView, activity.videoUrl);
        activity.setLoading(false);
    }

    @Override
    public final void onError(ErrorResponse error) {
        AppUtils.log("speakers request failed: " + error.getMessage());
    }

    /** Plays a YouTube link ("watch?v=id" or ".../id") in the player; no link plays nothing. */
    static void play(YouTubePlayerView playerView, String link) {
        if (link == null) {
            return;
        }
        Uri uri = Uri.parse(link);
        // A query parameter v wins; otherwise the last path segment is taken as the id. For
        // example, a watch link ending in ?v=abc123 gives abc123, and a short link ending in
        // /abc123 gives abc123 too.
        String videoId = uri.getQueryParameter("v") != null ? uri.getQueryParameter("v") : uri.getLastPathSegment();
        // The video loads only when the player reports ready, so play returns before playback
        // begins; loadVideo starts at 0 seconds.
        playerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0);
            }
        });
    }
}
