/*
 * Covers the video module and the live pravachan screen: the speaker, category, video and player
 * chain, player retry, pull-to-refresh, offline and server-down states. The local tap helper
 * clicks a row of recycler_view and returns the intent that click started, and start launches that
 * intent. Each level is therefore opened exactly as the previous level asked. Screens are judged
 * by their loaded flag, row counts, view visibilities and the video id the player view holds.
 */
package com.solraren.videoModule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solraren.LivePravachanActivity;
import com.solraren.R;
import com.solraren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The video screens and live pravachan, as Android starts them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest extends Screens {
    /**
     * All three video lists use R.id.recycler_view, so one helper serves every level.
     */
    static Intent tap(Activity screen, int row) {
        tap(screen.findViewById(R.id.recycler_view), row);
        return next(screen);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the id the YouTube player view was given; null means no video was ever set.
     */
    static String videoOf(Activity screen) {
        return ((YouTubePlayerView) screen.findViewById(R.id.youtube_player_view)).getVideoId();
    }

    @Test
    public void speakersOpenTheirCategoriesThenVideosThenPlayer() throws Exception {
        VideoListActivity list = open(VideoListActivity.class);
        // Four speakers at the top, two categories for Speaker One and three videos in its first
        // category; the third video is the one played.
        await(() -> list.loaded && list.recyclerView.getChildCount() == 4);
        Intent speaker = tap(list, 0);
        assertEquals(".videoModule.VideoItemActivity", target(speaker));
        assertEquals("Speaker One", speaker.getStringExtra("ParamMenuTitle"));
        VideoItemActivity item = start(VideoItemActivity.class, speaker);
        await(() -> item.loaded && item.recyclerView.getChildCount() == 2);
        Intent category = tap(item, 0);
        assertEquals(".videoModule.VideoDetailActivity", target(category));
        VideoDetailActivity detail = start(VideoDetailActivity.class, category);
        await(() -> detail.loaded && detail.recyclerView.getChildCount() == 3);
        Intent video = tap(detail, 2);
        assertEquals(".videoModule.VideoPlayActivity", target(video));
        VideoPlayActivity play = start(VideoPlayActivity.class, video);
        await(() -> "Rm7pXa3vJoQ".equals(videoOf(play)));
        assertEquals(View.GONE, play.progressBar.getVisibility());
    }

    @Test
    public void playErrorShowsRetryWhichFetchesAgainAndNoPostIdSendsNothing() throws Exception {
        // With the server down, the player shows its status text and retry button and hides its
        // progress bar.
        serverDown();
        VideoPlayActivity play = open(VideoPlayActivity.class, "paramPostId", "9103");
        await(() -> play.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, play.statusText.getVisibility());
        assertEquals(View.GONE, play.progressBar.getVisibility());
        startBackend();
        // The retry button hides as soon as it is clicked, and the new fetch sets the same video
        // as the working path.
        play.retryButton.performClick();
        assertEquals(View.GONE, play.retryButton.getVisibility());
        await(() -> "Rm7pXa3vJoQ".equals(videoOf(play)));

        // Opened without paramPostId, the player sets no video and shows no status text, even
        // after a real pause and idling.
        VideoPlayActivity none = open(VideoPlayActivity.class);
        Thread.sleep(300);
        idle(10);
        assertNull(videoOf(none));
        assertEquals(View.GONE, none.statusText.getVisibility());
    }

    @Test
    public void refreshReloadsAndIgnoresASecondPull() throws Exception {
        VideoListActivity list = open(VideoListActivity.class);
        await(() -> list.loaded);
        // The first pull starts the spinner while the server is reachable.
        list.onRefresh();
        assertTrue(list.swipeRefresh.isRefreshing());
        // Offline, a load would show the no-internet texts at once: the second pull must not load.
        offline();
        list.onRefresh();
        // errorTitle is still empty, which shows the second onRefresh returned without loading.
        assertEquals("", list.errorTitle.getText().toString());
        await(() -> !list.swipeRefresh.isRefreshing());
        // The first pull, started online, still finishes with its four rows.
        assertEquals(4, list.recyclerView.getChildCount());
    }

    @Test
    public void listsOfflineShowNoInternet() {
        offline();
        // The three list screens share the same empty-state ids, so one loop checks them all
        // offline.
        for (Class<? extends Activity> screen : new Class[]{VideoListActivity.class, VideoItemActivity.class, VideoDetailActivity.class}) {
            Activity a = open(screen);
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
            assertEquals(a.getString(R.string.no_internet_title), text(a, R.id.text_error_title));
            assertEquals(R.drawable.no_internet, shadowOf(((ImageView) a.findViewById(R.id.image_error_state)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void listsErrorEndLoadingAndToastAndBackLeaves() throws Exception {
        serverDown();
        for (Class<? extends Activity> screen : new Class[]{VideoListActivity.class, VideoItemActivity.class, VideoDetailActivity.class}) {
            // Clearing toasts first makes the wait below see only this screen's toast.
            ShadowToast.reset();
            Activity a = open(screen, "paramAuthor", "speaker-one");
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertNotEquals(View.VISIBLE, a.findViewById(R.id.pbLoading).getVisibility());
            assertNotEquals(View.VISIBLE, a.findViewById(R.id.recycler_view).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.layout_empty).getVisibility());
            // The back button in the error state finishes the screen.
            a.findViewById(R.id.button_back).performClick();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void speakerVideosAPullAfterAFailedPullReloads() throws Exception {
        VideoItemActivity item = open(VideoItemActivity.class, "paramAuthor", "speaker-one");
        await(() -> item.loaded);
        // A failed pull after a good load clears the spinner and shows the empty layout. The next
        // pull must still load, so the failure leaves no loading state behind.
        serverDown();
        item.onRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(item.swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, item.emptyLayout.getVisibility());
        startBackend();
        item.onRefresh();
        await(() -> item.loaded && item.recyclerView.getVisibility() == View.VISIBLE);
        assertFalse(item.swipeRefresh.isRefreshing());
    }

    @Test
    public void livePravachanFillsAndPlays() throws Exception {
        // Once its content layout is visible, the live screen has its title, subtitle and date
        // filled and its video set; back finishes it.
        LivePravachanActivity live = open(LivePravachanActivity.class, "ParamMenuTitle", "Live Pravachan");
        await(() -> live.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Shrimad Bhagavat Katha", live.titleText.getText().toString());
        assertTrue(live.subtitleText.length() > 0 && live.dateText.length() > 0);
        assertEquals("kP3lBhTqX7e", live.youtubePlayerView.getVideoId());
        assertEquals(View.GONE, live.progressBar.getVisibility());
        live.backButton.performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void livePravachanErrorAndOffline() throws Exception {
        serverDown();
        LivePravachanActivity failed = open(LivePravachanActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        // Offline, the no-internet label is checked straight after opening with no wait, and no
        // video is set.
        offline();
        LivePravachanActivity offline = open(LivePravachanActivity.class);
        assertEquals(View.VISIBLE, offline.errorText.getVisibility());
        assertEquals(offline.getString(R.string.lable_no_internet), offline.errorText.getText().toString());
        assertNull(offline.youtubePlayerView.getVideoId());
    }
}
