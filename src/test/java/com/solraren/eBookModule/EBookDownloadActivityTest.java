/*
 * Drives the e-book download screen for post 7002 through a first download, reading, a re-download
 * after the file vanished, and failure. book() opens the screen and waits until offlineFile is
 * set, so every test starts from a finished lookup. downloadThenRead follows the button tag from
 * Download to Read, the path stored in table_offline_files, and a second download that rewrites
 * the same row. failuresToast checks that failures only toast and store nothing.
 */
package com.solraren.eBookModule;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.solraren.Screens;

import app.audio.listeners.DownloadResultCallback;
import download.DownloadResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EBookDownloadActivityTest extends Screens {

    /**
     * offlineFile turning non-null marks the end of the screen's lookup; clicking before that
     * would race the load.
     */
    static EBookDownloadActivity book() throws Exception {
        EBookDownloadActivity screen = open(EBookDownloadActivity.class, "paramPostId", "7002");
        await(() -> screen.offlineFile != null);
        return screen;
    }

    @Test
    public void downloadThenRead() throws Exception {
        EBookDownloadActivity screen = book();
        assertEquals("Madhurashtakam", screen.titleView.getText().toString());
        assertEquals("Download", screen.downloadButton.getTag());
        screen.downloadButton.performClick();
        await(() -> screen.isDownloaded);
        File file = new File(screen.downloadedFilePath);
        assertTrue(file.length() > 0);
        assertEquals(screen.downloadedFilePath, screen.dbHelper.getOfflineFile("7002").getDownloadedPath());
        assertEquals("Read", screen.downloadButton.getTag());

        screen.downloadButton.performClick();
        Intent read = next(screen);
        assertEquals("content://com.solraren.provider/files/ebooks/7002.pdf", read.getDataString());

        // With its file gone, the book is downloaded again and its row updated.
        file.delete();
        ContentValues stale = new ContentValues();
        stale.put("download_path", "stale");
        // Writes a marker into download_path of every row, so the wait below can tell when the
        // re-download has rewritten it.
        screen.dbHelper.getWritableDatabase().update("table_offline_files", stale, null, null);
        screen.downloadButton.performClick();
        await(() -> file.exists() && !"stale".equals(screen.dbHelper.getOfflineFile("7002").getDownloadedPath()));
        // Exactly one row after the second download shows the record was updated in place and not
        // inserted again.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(screen.dbHelper.getReadableDatabase(), "table_offline_files"));
    }

    @Test
    public void failuresToast() throws Exception {
        EBookDownloadActivity screen = book();
        serverDown();
        screen.downloadButton.performClick();
        await(() -> "Downloading failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isDownloaded);

        EBookDownloadActivity failed = open(EBookDownloadActivity.class, "paramPostId", "7002");
        // Two toasts in all: the failed click above, then the second screen opening while the
        // server is still down.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        // A folder with no file name in it is no book to read.
        new DownloadResultCallback(screen, 1).onResult(new DownloadResult(screen.getFilesDir().getPath(), true, null));
        assertFalse(screen.isDownloaded);
        // The table stays empty, because neither the failed download nor the result without a file
        // name wrote a row.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(screen.dbHelper.getReadableDatabase(), "table_offline_files"));
    }
}
