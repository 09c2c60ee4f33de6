/*
 * Turns the user's drags on the player's seek bar into seeks of the activity's media player.
 * Changes made by code, such as the reset to 0 when a track ends, are ignored because of the
 * fromUser check.
 */
package app.audio.listeners;

import android.widget.SeekBar;

import com.solraren.audioModule.AudioPlayActivity;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayActivity activity;

    public ProgressSeekListener(AudioPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the seek bar works in seconds, the player in milliseconds
        if (activity.mediaPlayer != null && fromUser) {
            // Example: dragging to 42 seeks to 42000 ms.
            activity.mediaPlayer.seekTo(progress * 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
