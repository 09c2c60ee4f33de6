/*
 * Exercises the audio player screen: deciding from the offline-files table whether a file is
 * downloaded, and downloading from the local backend into the media store. It also covers
 * permission handling below API 29, reporting of failed copies, and playback through Robolectric's
 * ShadowMediaPlayer, then sharing. Test providers stand in for the media store, so inserts and
 * writes can succeed, return no row or fail. A row written straight into table_offline_files makes
 * a screen start out downloaded at the stored content URI.
 */
package com.solraren.audioModule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.SeekBar;

import com.solraren.R;
import com.solraren.Screens;
import com.solraren.database.OfflineFilesHelper;

import app.audio.listeners.DownloadResultCallback;
import download.DownloadResult;
import host.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest extends Screens {
    static final String ID = "1aKrtnJaiShri03", NAME = "Jai Shri Vallabh.mp3", STORED = "content://media/external/audio/media/9";
    /**
     * ShadowMediaPlayer matches registered durations and exceptions by data source, so this must
     * equal the URI the screen plays from.
     */
    static final DataSource SOURCE = DataSource.toDataSource(STORED);

    static AudioPlayActivity player(String id) {
        return open(AudioPlayActivity.class, "paramPostId", id, "paramDownloadDir", "Kirtan", "paramFileName", NAME);
    }

    static AudioPlayActivity downloaded() {
        ContentValues row = new ContentValues();
        row.put("post_id", ID);
        row.put("download_path", STORED);
        // The row has to exist before the screen opens, because the screen reads its downloaded
        // state while starting.
        new OfflineFilesHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("table_offline_files", null, row);
        return player(ID);
    }

    static byte[] served() throws IOException {
        // The bytes the local backend serves for the download, read relative to the working
        // directory.
        return Files.readAllBytes(new File("stubs/backend/data/files/silence.mp3").toPath());
    }

    public static class NoMedia extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null row makes the screen report that the media could not be inserted.
            return null;
        }
    }

    /** A store whose row takes no bytes: every write fails. */
    public static class FullMedia extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The row URI gets an output stream whose every write throws, so copying into it fails
            // after the row exists.
            Uri row = Uri.withAppendedPath(uri, "1");
            shadowOf(getContext().getContentResolver()).registerOutputStream(row, new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("No space left on device");
                }
            });
            return row;
        }
    }

    @Test
    public void opensShowingWhetherItIsDownloaded() {
        AudioPlayActivity fresh = player(ID);
        assertFalse(fresh.isDownloaded);
        assertEquals("Not downloaded", fresh.statusText.getText().toString());
        assertEquals(STORED, downloaded().downloadedFilePath);
    }

    @Test
    public void downloadCopiesIntoMusicAndKeepsOneRow() throws Exception {
        MediaStoreProvider.register();
        AudioPlayActivity screen = player(ID);
        screen.downloadButton.performClick();
        await(() -> screen.isDownloaded);
        // The file lands under the public Music directory, inside the download directory passed
        // in, under its own name.
        assertArrayEquals(served(), Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Music/SampleApp/Kirtan/" + NAME).toPath()));
        // The temporary copy in the cache directory is removed once it has been moved.
        assertFalse(new File(screen.getCacheDir(), NAME).exists());
        assertEquals(screen.downloadedFilePath, screen.dbHelper.getOfflineFile(ID).getDownloadedPath());

        String first = screen.downloadedFilePath;
        screen.downloadButton.performClick();
        // A second download gives a new media path. The existing row is updated, not duplicated.
        await(() -> !first.equals(screen.downloadedFilePath));
        assertEquals(screen.downloadedFilePath, screen.dbHelper.getOfflineFile(ID).getDownloadedPath());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(screen.dbHelper.getReadableDatabase(), "table_offline_files"));
    }

    @Test
    public void below29TheStoragePermissionComesFirst() throws Exception {
        AudioPlayActivity screen = player(ID);
        File copy = new File(Environment.getExternalStoragePublicDirectory("Music/SampleApp/Kirtan"), NAME);
        copy.getParentFile().mkdirs();
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.fromFile(copy), new FileOutputStream(copy));
        // SDK_INT is a static field, so the override has to be restored in the finally block even
        // when an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            screen.downloadButton.performClick();
            // Below API 29 the click first asks for storage permission with request code 1200, and
            // no download starts.
            assertEquals(1200, shadowOf(screen).getLastRequestedPermission().requestCode);
            // 0 is PERMISSION_GRANTED, which lets the deferred download go ahead.
            screen.onRequestPermissionsResult(1200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
            await(() -> screen.isDownloaded);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertArrayEquals(served(), Files.readAllBytes(copy.toPath()));
        // On the older path the stored location is a file URI, not a media-store row.
        assertEquals(Uri.fromFile(copy).toString(), screen.dbHelper.getOfflineFile(ID).getDownloadedPath());
    }

    @Test
    public void downloadFailuresShowTheirMessage() throws Exception {
        AudioPlayActivity screen = player(ID);
        serverDown();
        screen.downloadButton.performClick();
        await(() -> "Downloading failed".equals(ShadowToast.getTextOfLatestToast()));
        // Neither a path that does not exist nor a result with its flag set counts as a file to
        // copy.
        for (DownloadResult missing : new DownloadResult[]{new DownloadResult("/no/such.mp3", false, null), new DownloadResult("/no", true, null)}) {
            new DownloadResultCallback(screen, 0).onResult(missing);
            assertEquals("Downloaded doesn't exist!!!", ShadowToast.getTextOfLatestToast());
            // Clearing the toasts makes the next check see a fresh message.
            ShadowToast.reset();
        }
        // A copy that fails keeps the download and records nothing.
        Robolectric.setupContentProvider(FullMedia.class, "media");
        File download = File.createTempFile("audio", ".mp3");
        Files.write(download.toPath(), served());
        new DownloadResultCallback(screen, 0).onResult(new DownloadResult(download.getPath(), false, null));
        assertEquals("Downloading failed", ShadowToast.getTextOfLatestToast());
        assertTrue(download.exists());
        assertFalse(screen.isDownloaded);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(screen.dbHelper.getReadableDatabase(), "table_offline_files"));
        // Swapping in NoMedia makes the insert itself return no row.
        Robolectric.setupContentProvider(NoMedia.class, "media");
        new DownloadResultCallback(screen, 0).onResult(new DownloadResult(File.createTempFile("audio", ".mp3").getPath(), false, null));
        assertEquals("Media Unable to insert", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isDownloaded);
    }

    @Test
    public void playPauseSeekCompletionAndStop() throws Exception {
        // Duration 125400 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(SOURCE, new ShadowMediaPlayer.MediaInfo(125400, 0));
        AudioPlayActivity screen = downloaded();
        screen.playPauseButton.performClick();
        MediaPlayer prepared = screen.mediaPlayer;
        assertTrue(prepared.isPlaying());
        assertEquals("Pause", screen.playPauseButton.getText().toString());
        // The seek bar counts whole seconds, so 125400 ms gives a maximum of 125.
        assertEquals(125, screen.seekBar.getMax());
        idle(3000);
        // Progress is expected to advance once per second while playing, giving 3 after 3000 ms.
        assertEquals(3, screen.seekBar.getProgress());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(screen.seekBar).getOnSeekBarChangeListener();
        // Only changes made by the user seek the player, so 42 s moves it to 42000 ms and the
        // non-user change to 10 is ignored.
        seek.onProgressChanged(screen.seekBar, 42, true);
        seek.onProgressChanged(screen.seekBar, 10, false);
        idle(0);
        assertEquals(42000, prepared.getCurrentPosition());

        screen.playPauseButton.performClick();
        assertFalse(prepared.isPlaying());
        screen.playPauseButton.performClick();
        // Resuming after a pause reuses the same player.
        assertSame(prepared, screen.mediaPlayer);

        shadowOf(prepared).invokeCompletionListener();
        // Completion releases the player, resets the button label and the seek bar.
        assertNull(screen.mediaPlayer);
        assertEquals("Play", screen.playPauseButton.getText().toString());
        assertEquals(0, screen.seekBar.getProgress());

        screen.playPauseButton.performClick();
        screen.stopButton.performClick();
        assertNull(screen.mediaPlayer);
        assertFalse(screen.isPlaying);
    }

    @Test
    public void fileThatCannotBeOpenedIsNotDownloaded() {
        // Opening the data source throws, so the screen must drop its player and its downloaded
        // state.
        ShadowMediaPlayer.addException(SOURCE, new IOException("gone"));
        AudioPlayActivity screen = downloaded();
        screen.playPauseButton.performClick();
        assertFalse(screen.mediaPlayer != null || screen.isDownloaded);
    }

    @Test
    public void shareTheFileOrTheLink() {
        AudioPlayActivity screen = downloaded();
        screen.shareButton.performClick();
        // The share button opens a chooser, so the send intent sits inside it under EXTRA_INTENT.
        Intent send = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.parse(STORED), send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.button_options).performClick();
        // Item 1 of the options dialog shares the download link as text instead of the file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent link = next(screen);
        assertEquals("text/plain", link.getType());
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).contains("https://docs.google.com/uc?export=download&id=" + ID));

        player("none").shareButton.performClick();
        // A screen that has nothing downloaded refuses to share.
        assertEquals("Audio File is not valid to share!", ShadowToast.getTextOfLatestToast());
    }
}
