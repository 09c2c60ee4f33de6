/*
 * Checks the audio folder screens against the local backend: listing a folder, and routing a tap
 * to a subfolder, the player or an external viewer. It also covers the error and offline layouts,
 * plus the detail and item screens with refresh. Each screen is opened with its folder id and
 * download directory as extras. await waits until the screen's hasItems flag turns on before rows
 * are tapped.
 */
package com.solraren.audioModule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solraren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioListActivityTest extends Screens {
    /**
     * Folder ids the local backend serves listings for.
     */
    static final String KIRTAN = "0BxP08t4TVsppdm5kblV3azZJN2s", KATHA = "1--pvagt5iKc2lLwaXLd2kLoL8zT-dUUr";

    @Test
    public void rowsOpenFolderPlayerOrFile() throws Exception {
        AudioListActivity screen = open(AudioListActivity.class, "paramPostId", KIRTAN, "paramDownloadDir", "Kirtan");
        await(() -> screen.hasItems);
        assertEquals(4, screen.recyclerView.getChildCount());
        tap(screen.recyclerView, 0);
        Intent folder = next(screen, AudioListActivity.class);
        assertEquals("1mKrtnMangala01", folder.getStringExtra("paramPostId"));
        // A subfolder's download directory is the parent directory joined with "/" and the
        // subfolder's own directory name.
        assertEquals("Kirtan/Mangala_Kirtan", folder.getStringExtra("paramDownloadDir"));

        tap(screen.recyclerView, 2);
        Intent play = next(screen, AudioPlayActivity.class);
        assertEquals("1aKrtnJaiShri03", play.getStringExtra("paramPostId"));
        assertEquals("Jai Shri Vallabh.mp3", play.getStringExtra("paramFileName"));

        tap(screen.recyclerView, 3);
        Intent view = next(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://docs.google.com/uc?export=download&id=1dKrtnLyrics004", view.getDataString());
        // From here Robolectric throws ActivityNotFoundException for intents no activity can
        // handle, so the same tap reaches the screen's fallback toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(screen.recyclerView, 3);
        assertEquals("no application to support this file", ShadowToast.getTextOfLatestToast());

        AudioListActivity katha = open(AudioListActivity.class, "paramPostId", KATHA);
        await(() -> katha.hasItems);
        tap(katha.recyclerView, 2);
        // A file without a MIME type starts nothing.
        assertNull("no MIME type", next(katha));
    }

    @Test
    public void errorAndOfflineShowTheEmptyLayout() throws Exception {
        serverDown();
        AudioListActivity failed = open(AudioListActivity.class, "paramPostId", KIRTAN);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After a failure the list is hidden and loading is no longer in progress.
        assertEquals(View.GONE, failed.recyclerView.getVisibility());
        assertFalse(failed.isLoading);

        offline();
        AudioListActivity screen = open(AudioListActivity.class, "paramPostId", KIRTAN);
        // Offline, the empty layout shows as soon as the screen opens, so no wait is needed.
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
        assertEquals("No Internet", screen.errorTitle.getText().toString());
    }

    @Test
    public void detailRowOpensThePlayer() throws Exception {
        AudioDetailActivity screen = open(AudioDetailActivity.class, "paramPostId", KATHA);
        await(() -> screen.hasItems);
        tap(screen.recyclerView, 1);
        assertEquals("1aKathaBhagv009", next(screen, AudioPlayActivity.class).getStringExtra("paramPostId"));
    }

    @Test
    public void itemsLoadAndAnErrorClearsThem() throws Exception {
        AudioItemActivity screen = open(AudioItemActivity.class, "paramPostId", KATHA);
        await(() -> screen.hasItems);
        assertEquals(3, screen.recyclerView.getChildCount());
        serverDown();
        screen.onRefresh();
        // Refreshing against a dead server is expected to clear the loaded rows and show a toast.
        await(() -> !screen.hasItems && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(screen.isLoading);
    }
}
