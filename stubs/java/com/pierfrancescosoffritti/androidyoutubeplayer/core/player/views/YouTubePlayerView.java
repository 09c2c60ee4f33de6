// Stand-in for the android-youtube-player library's YouTubePlayerView, a remote (web) player that
// is not reached here. The player is ready at once; it records the video it is given and shows
// the video's id. As a lifecycle observer it is released when its owner is destroyed.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {

    private final TextView label;
    private String videoId;
    private boolean released;

    private final YouTubePlayer player = this::load;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFFFFFFFF);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        if (!released) {
            // Ready at once, inside this call; the library's player turns ready later, once its
            // web player loads.
            listener.onReady(player);
        }
    }

    /**
     * startSeconds is ignored and nothing plays; only the id is kept and shown.
     */
    private void load(String id, float startSeconds) {
        if (!released) {
            videoId = id;
            label.setText("YouTube: " + id);
        }
    }

    /** The video last given to the player, or null. */
    public String getVideoId() {
        return videoId;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        released = true;
    }
}
