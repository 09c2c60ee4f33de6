/*
 * Player screen for one Drive audio file. onCreate looks the post up in the offline files
 * database: a row means the file is already downloaded, and otherwise a placeholder OfflineFile
 * with the public download link is made. The buttons all go to PlaybackClickListener kinds 0 to 4,
 * a download reports to DownloadResultCallback kind 0, and during playback UiTask's seek-bar job
 * moves the bar each second. isDownloaded decides which buttons show, and stopPlayback releases
 * the player both on stop and on destroy.
 */
package com.solraren.audioModule;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solraren.R;
import com.solraren.database.OfflineFilesHelper;
import com.solraren.models.OfflineFile;

import app.audio.listeners.DownloadResultCallback;
import app.audio.listeners.PlaybackClickListener;
import app.audio.listeners.ProgressSeekListener;
import app.delegate.DownloadHost;
import download.FileDownloader;
import text.TextTemplates;

/**
 * Plays one audio file of a Drive folder (paramPostId). It is downloaded first, copied into
 * Music/SampleApp/<paramDownloadDir> and remembered in table_offline_files; it can then be played,
 * paused, stopped and shared.
 */
public class AudioPlayActivity extends DownloadHost {

    public TextView titleView, statusText;
    public ProgressBar progressBar;
    public Button downloadButton, playPauseButton, stopButton, shareButton;
    public SeekBar seekBar;

    public String postId, folderName, fileName, shareUrl;
    /**
     * Local path taken from the database row; null when the post has no row.
     */
    public String downloadedFilePath;
    public OfflineFile offlineFile;
    public OfflineFilesHelper dbHelper;
    /**
     * UiTask reads isPlaying to keep its seek-bar updates going; isDownloaded drives
     * updateDownloadState.
     */
    public boolean isDownloaded, isPlaying;
    /**
     * Null whenever no player is loaded; stopPlayback sets it back to null.
     */
    public MediaPlayer mediaPlayer;

    public final void showProgress(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Offers the download, or playing and sharing once the file is there. */
    public final void updateDownloadState() {
        // The download button and the play, stop and share buttons never show together;
        // isDownloaded alone switches between them.
        statusText.setText(isDownloaded ? R.string.h_downloaded : R.string.h_not_downloaded);
        downloadButton.setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
        int playerVisibility = isDownloaded ? View.VISIBLE : View.GONE;
        playPauseButton.setVisibility(playerVisibility);
        stopButton.setVisibility(playerVisibility);
        shareButton.setVisibility(playerVisibility);
    }

    public final void downloadAudio() {
        showProgress(true);
        // The file goes into the app's cache directory under fileName, and the result comes back
        // to DownloadResultCallback kind 0, which holds this activity.
        FileDownloader.download(offlineFile.getDownloadUrl(), getCacheDir(), fileName, new DownloadResultCallback(this, 0));
    }

    public final void stopPlayback() {
        // The null check lets this run when nothing has played, as it does from onDestroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Release comes after stop; nulling the field afterwards tells later calls and UiTask
            // that no player exists.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing isPlaying also ends UiTask's repost chain on its next run.
        isPlaying = false;
        playPauseButton.setText(R.string.audio_play);
        seekBar.setProgress(0);
    }

    /** The options: share the file or share its link. */
    public static void handleOptionClick(AudioPlayActivity activity) {
        String[] options = {activity.getString(R.string.h_share_file), activity.getString(R.string.h_share_link)};
        new AlertDialog.Builder(activity).setItems(options,
                (dialog, which) -> new PlaybackClickListener(activity, which == 0 ? 3 : 5).onClick(null)).show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1200 with the first permission granted starts the download; a denial or an
        // empty result does nothing.
        if (requestCode == 1200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadAudio();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play);
        titleView = findViewById(R.id.title_text);
        statusText = findViewById(R.id.textview_status);
        progressBar = findViewById(R.id.pbLoading);
        downloadButton = findViewById(R.id.button_download);
        playPauseButton = findViewById(R.id.button_play_pause);
        stopButton = findViewById(R.id.button_stop);
        shareButton = findViewById(R.id.button_share);
        seekBar = findViewById(R.id.seek_bar);
        // Each button gets its own PlaybackClickListener kind, 0 to 4 in the order download,
        // play/pause, stop, share, options, and every listener holds this activity.
        downloadButton.setOnClickListener(new PlaybackClickListener(this, 0));
        playPauseButton.setOnClickListener(new PlaybackClickListener(this, 1));
        stopButton.setOnClickListener(new PlaybackClickListener(this, 2));
        shareButton.setOnClickListener(new PlaybackClickListener(this, 3));
        findViewById(R.id.button_options).setOnClickListener(new PlaybackClickListener(this, 4));
        // Seek bar changes go to ProgressSeekListener, which holds this activity.
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("ParamMenuTitle"));
        postId = intent.getStringExtra("paramPostId");
        folderName = intent.getStringExtra("paramDownloadDir");
        // Opened from a list that names no file, the title is the file's name.
        fileName = intent.hasExtra("paramFileName") ? intent.getStringExtra("paramFileName") : intent.getStringExtra("ParamMenuTitle");
        // Built from the post id, this is both the link that can be shared and the download URL of
        // the placeholder record.
        shareUrl = TextTemplates.concat("https://docs.google.com/uc?export=download&id=", postId);

        dbHelper = new OfflineFilesHelper(this);
        // A null result means the post has no row, so it counts as not downloaded.
        offlineFile = dbHelper.getOfflineFile(postId);
        isDownloaded = offlineFile != null;
        if (isDownloaded) {
            downloadedFilePath = offlineFile.getDownloadedPath();
        } else {
            // Placeholder record with shareUrl as its download URL, no local path and the format
            // mp3; downloadAudio reads its URL.
            offlineFile = new OfflineFile(postId, shareUrl, null, "mp3");
        }
        // The progress starts hidden and the buttons match isDownloaded.
        showProgress(false);
        updateDownloadState();
    }

    @Override
    public final void onDestroy() {
        // Stops and releases the player before the activity goes, which also halts the seek-bar
        // updates.
        stopPlayback();
        super.onDestroy();
    }
}
