// Stand-in for the android-youtube-player library's YouTubePlayer: the player a ready listener is
// handed; loadVideo plays a video.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * Has loadVideo alone, unlike the library's.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);
}
