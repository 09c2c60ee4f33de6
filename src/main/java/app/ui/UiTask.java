/*
 * Runnable that switches on kind to run small UI jobs on MainActivity, SplashScreen or
 * AudioPlayActivity; target must be the activity that its kind expects, or the cast fails.
 */
package app.ui;

import com.solraren.MainActivity;
import com.solraren.SplashScreen;
import com.solraren.audioModule.AudioPlayActivity;

/**
 * Runnable; kind picks the job. 18: the back-press exit window closes; 19: the splash
 * delay is over; 20: the audio seek bar follows the player, once a second while it plays.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 18:
                ((MainActivity) target).exitPending = false;
                return;
            case 19:
                ((SplashScreen) target).openMainActivity();
                return;
            // Any kind other than 18 and 19 lands here and needs an AudioPlayActivity target.
            default: {
                AudioPlayActivity activity = (AudioPlayActivity) target;
                if (activity.mediaPlayer != null && activity.isPlaying) {
                    // The player's position is in milliseconds and the seek bar's in seconds, so
                    // 65400 ms becomes 65.
                    activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition() / 1000);
                    // Reposts itself one second later; the chain ends once isPlaying is false or
                    // the player is null, which is the state stopPlayback leaves.
                    activity.seekBar.postDelayed(this, 1000);
                }
            }
        }
    }
}
