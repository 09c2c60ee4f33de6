/*
 * When a track ends, puts the play label back on the button and the seek bar at zero, then hands
 * cleanup to the activity's stopPlayback, the same call the stop button makes.
 */
package app.audio.listeners;

import android.media.MediaPlayer;

import com.solraren.R;
import com.solraren.audioModule.AudioPlayActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayActivity activity;

    public PlaybackCompletionListener(AudioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer play) {
        activity.playPauseButton.setText(activity.getString(R.string.audio_play));
        activity.seekBar.setProgress(0);
        activity.stopPlayback();
    }
}
