/*
 * One listener class serves several controls of the audio player, and each instance's action code
 * picks one behavior. The behaviors are download, play/pause, stop, sharing the downloaded audio,
 * an options handler, and, for any other code, sharing a text link. Playback state lives in the
 * activity: mediaPlayer, isPlaying, the play/pause label and the seek bar. This listener reads and
 * changes that state together with PlaybackCompletionListener and the activity's stopPlayback. The
 * play/pause choice is made from the button's current label, not from isPlaying.
 */
package app.audio.listeners;

import compat.PermissionCompat;

import util.AppUtils;

import text.TextTemplates;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solraren.R;
import com.solraren.audioModule.AudioPlayActivity;

import java.io.File;
import java.io.IOException;

/**
 * Each instance is bound to a single action for its lifetime, so every button gets its own
 * instance.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final AudioPlayActivity activity;
    // selects which button of the player screen this listener serves
    public final int action;

    public PlaybackClickListener(AudioPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // From Q on, the download is written through MediaStore (see
                // DownloadResultCallback), so no storage permission is asked for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.downloadAudio();
                } else if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                        .PERMISSION_GRANTED) {
                    activity.downloadAudio();
                } else {
                    // 1200 is the request code for the storage permission
                    PermissionCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1200);
                }
                break;

            case 1:
                // A label reading the play text, compared without case, means start or resume. Any
                // other label means pause.
                if (activity.playPauseButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.audio_play))) {
                    AppUtils.log("downloadedFilePath: " + activity.downloadedFilePath);
                    if (activity.downloadedFilePath != null) {
                        Uri uri = Uri.parse(activity.downloadedFilePath);
                        // The player is created and prepared only once. Later presses reuse it, so
                        // playback resumes from where it was paused.
                        if (activity.mediaPlayer == null) {
                            activity.mediaPlayer = new MediaPlayer();
                            try {
                                activity.mediaPlayer.setDataSource(activity, uri);
                                activity.mediaPlayer.prepare();
                                // The completion listener resets the controls and stops playback
                                // when the track ends.
                                activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(activity));
                            } catch (IOException e) {
                                // If the file cannot be opened, the player is released and dropped
                                // and the item is marked as not downloaded, so the screen offers the
                                // download again. The return skips starting playback.
                                activity.mediaPlayer.release();
                                activity.mediaPlayer = null;
                                activity.isDownloaded = false;
                                activity.updateDownloadState();
                                e.printStackTrace();
                                return;
                            }
                        }
                        if (activity.mediaPlayer != null) {
                            activity.mediaPlayer.start();
                            activity.isPlaying = true;
                            activity.playPauseButton.setText(R.string.audio_pause);
                            activity.seekBar.setVisibility(View.VISIBLE);
                            // The seek bar counts whole seconds. A duration of 185400 ms gives a
                            // maximum of 185, because integer division drops the remaining 400 ms.
                            activity.seekBar.setMax(activity.mediaPlayer.getDuration() / 1000);
                            activity.runOnUiThread(new app.ui.UiTask(20, activity));
                        }
                    } else {
                        // With no stored path there is nothing to play, so the item is marked not
                        // downloaded and the screen offers the download again.
                        activity.isDownloaded = false;
                        activity.updateDownloadState();
                    }
                } else {
                    // Pausing is done only when isPlaying is set. The player is paused only if it
                    // is really playing, and the label then goes back to play.
                    if (activity.isPlaying) {
                        activity.isPlaying = false;
                        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                            activity.mediaPlayer.pause();
                        }
                        activity.playPauseButton.setText(R.string.audio_play);
                    }
                }
                break;

            case 2:
                activity.stopPlayback();
                break;

            case 3:
                if (activity.downloadedFilePath != null) {
                    Uri audioUri = Uri.parse(activity.downloadedFilePath);
                    // From Q on, the stored string is already a MediaStore URI and is shared as it
                    // is.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, audioUri);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Audio"));
                    } else {
                        File audioFile = new File(audioUri.getPath());
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("audio/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", audioFile));
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Audio"));
                    }
                } else {
                    AppUtils.showToast(activity, "Audio File is not valid to share!");
                }
                break;

            case 4:
                AudioPlayActivity.handleOptionClick(activity);
                break;

            default:
                // Any action code not matched above shares a text message built from fixed text
                // around activity.shareUrl.
                String shareBody = TextTemplates.concat("You can download this file from below link\n\n",
                        activity.shareUrl,
                        "\n\n---SampleApp---\nyou can download the android application from below link\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID\n\n" +
                        "you can download the iOS application from below link\nhttps://itunes.apple.com/app/idYOUR_APP_STORE_ID");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.setType("text/plain");
                // Unlike the audio share, this text share is started directly, without a chooser.
                activity.startActivity(shareIntent);
                break;
        }
    }
}
