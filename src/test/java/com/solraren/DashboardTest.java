/*
 * Walks the main screens end to end: splash, dashboard, submenu and web page. Each starts as
 * Android starts it and fetches from the local backend that Screens starts. Taps and callbacks are
 * driven on the real views, and each resulting navigation is read from Robolectric's queue of
 * started activities. MainActivityCallback and JsonResponseHandler are fed parsed or raw bodies
 * directly, to reach branches the backend never serves. Several tests first switch the network off
 * or point at a dead server through the Screens helpers.
 */
package com.solraren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import app.ui.JsonResponseHandler;
import app.ui.MainActivityCallback;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.solraren.models.APIResponse;
import com.solraren.models.FestivalResponse;

import core.AppContext;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, splash, dashboard, submenu and web page against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends Screens {
    /**
     * The preferences file the screens write the saved line index and the version code to.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0);
    }

    /** MainActivity once every dashboard answer has arrived. */
    static MainActivity main() throws Exception {
        MainActivity a = open(MainActivity.class);
        // Every part of the dashboard loads on its own request, so the wait covers all of them,
        // including the saved version code.
        await(() -> a.feedRecycler.getChildCount() > 0 && a.festivalRecycler.getChildCount() > 0 && a.festival != null
                && a.tippaniText.length() > 0 && a.linkText.length() > 0 && prefs().contains("prefVersionCode"));
        // Drains the intents queued during start-up, such as the permission request, so later next
        // calls only see what a tap starts.
        while (next(a) != null) {
            idle(0);
        }
        return a;
    }

    @Test
    public void launcherReachesMainActivity() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.solraren");
        SplashScreen splash = start(SplashScreen.class, launch);
        assertNotNull(AppContext.context);
        assertEquals(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.logCatLevel);
        assertEquals(View.VISIBLE, splash.ebookCard.getVisibility());
        // Nothing is started before the looper is advanced, so the hand-off to the dashboard is
        // posted with a delay of at most 1500 ms.
        assertNull(next(splash));
        idle(1500);
        Intent intent = next(splash);
        assertEquals(".MainActivity", target(intent));
        // The splash finishes itself as it starts the dashboard.
        assertTrue(splash.isFinishing());
        MainActivity activity = start(MainActivity.class, intent);
        assertNotNull(activity.feedRecycler);
        assertNotNull(activity.personalitiesPager);
    }

    @Test
    public void splashCardsOpenEbookAndVideoLists() {
        SplashScreen splash = open(SplashScreen.class);
        splash.ebookCard.performClick();
        assertEquals(".GenericActivity", target(next(splash)));
        splash.videoCard.performClick();
        assertEquals(".videoModule.VideoListActivity", target(next(splash)));
    }

    @Test
    public void dashboardFillsFromBackend() throws Exception {
        MainActivity a = main();
        // Active menu items (5204 is not), then "GDrive Files"; line 1 shows and 2 is saved.
        assertEquals(11, a.feedRecycler.getChildCount());
        assertEquals("GDrive Files", ((TextView) a.feedRecycler.getChildAt(10).findViewById(R.id.row_title)).getText().toString());
        assertTrue(a.tippaniText.getText().toString().startsWith("Offer every act of the day"));
        // The index saved is the one after the line shown.
        assertEquals(2, prefs().getInt("prefSidhaantLine", 0));
        assertEquals(12, prefs().getInt("prefVersionCode", 0));
        // The link text carries its target URL as the view tag, and its first character is
        // underlined.
        assertTrue(a.linkText.getTag().toString().startsWith("https://app-backend.example/tippani/"));
        assertEquals(1, ((Spanned) a.linkText.getText()).getSpans(0, 1, UnderlineSpan.class).length);
        assertEquals(4, a.festivalRecycler.getChildCount());
        assertEquals(View.VISIBLE, a.festivalRecycler.getChildAt(3).findViewById(R.id.row_image).getVisibility());
        // The date heading is expected in the form two digits, two digits, four digits.
        assertTrue(a.titleText.getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        // Only a festival later than now is chosen as the next one.
        assertTrue(a.festival.getFestivalDate().after(new Date()));
        assertEquals(a.festival.getFestival_name(), a.festivalText.getText().toString());

        a.linkText.performClick();
        assertEquals(a.linkText.getText().toString(), next(a).getStringExtra("ParamMenuTitle"));
        a.festivalText.performClick();
        assertEquals(a.festival.getLink(), next(a).getStringExtra("paramWebLink"));
        tapRow(a.festivalRecycler, "Speaker One");
        Intent speaker = next(a);
        assertEquals(".videoModule.VideoItemActivity", target(speaker));
        assertEquals("speaker-one", speaker.getStringExtra("paramAuthor"));
        a.shareButton.performClick();
        assertEquals(a.tippaniText.getText().toString(), next(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tithiRowHiddenOrShownAndNoUpcomingFestivalHidden() {
        MainActivity a = open(MainActivity.class);
        // Code 5 selects the tithi branch of the callback, which drives the visibility and text of
        // linkText.
        MainActivityCallback tithi = new MainActivityCallback(a, 5);
        Gson gson = new Gson();
        for (String json : new String[]{"{status:'error',tithiObject:{tithi:'Purnima'}}", "{status:'ok'}", "{status:'ok',tithiObject:{tithi:''}}"}) {
            // The view is made visible before each body, so the GONE asserted afterwards comes
            // from that body alone.
            a.linkText.setVisibility(View.VISIBLE);
            tithi.onSuccess(gson.fromJson(json, APIResponse.class));
            // An error status, a missing tithi object and an empty tithi each hide the row.
            assertEquals(json, View.GONE, a.linkText.getVisibility());
        }
        tithi.onSuccess(gson.fromJson("{status:'ok',tithiObject:{tithi:'Purnima',festival_name:'Holi'}}", APIResponse.class));
        assertEquals(View.VISIBLE, a.linkText.getVisibility());
        // A festival name is appended after " , ". Without one, the tithi stands alone.
        assertEquals("Purnima , Holi", a.linkText.getText().toString());
        tithi.onSuccess(gson.fromJson("{status:'ok',tithiObject:{tithi:'Purnima'}}", APIResponse.class));
        assertEquals("Purnima", a.linkText.getText().toString());

        a.festival = null;
        // Code 0 handles the festival list. Its one entry lies in the past, so no upcoming
        // festival exists and the date, title and festival rows are hidden.
        new MainActivityCallback(a, 0).onSuccess(gson.fromJson("{festivalItems:[{english_date:'20000101'}]}", FestivalResponse.class));
        for (View row : new View[]{a.dateText, a.titleText, a.festivalText}) {
            assertEquals(View.GONE, row.getVisibility());
        }
    }

    @Test
    public void sidhaantLinePastTheLastWrapsAndBadBodyIsOnlyLogged() throws Exception {
        // 13 lies past the last line, so the screen is expected to wrap back to the first line and
        // save 2 as the next index.
        prefs().edit().putInt("prefSidhaantLine", 13).commit();
        MainActivity a = open(MainActivity.class);
        await(() -> a.tippaniText.length() > 0);
        assertTrue(a.tippaniText.getText().toString().startsWith("Offer every act"));
        assertEquals(2, prefs().getInt("prefSidhaantLine", 0));
        // A body that is not JSON must change neither the shown text nor the saved index, and must
        // not throw.
        new JsonResponseHandler(a, 0).onSuccess("<html>");
        assertTrue(a.tippaniText.getText().toString().startsWith("Offer every act"));
        assertEquals(2, prefs().getInt("prefSidhaantLine", 0));
    }

    @Test
    public void menuRowsRoute() throws Exception {
        MainActivity a = main();
        String[][] routes = {{"Video Pravachan", ".videoModule.VideoListActivity"}, {"Kirtan Audio", ".audioModule.AudioListActivity"},
                {"E-Books", ".eBookModule.EBookSubMenuActivity"}, {"Live Pravachan", ".LivePravachanActivity"},
                {"E-Pub Library", ".ePubModule.EPubListActivity"}, {"Daily Seva", ".NextActivity"}, {"Pushti Calendar", ".WebActivity"},
                {"Temple Website", Intent.ACTION_VIEW + " https://temple.example/"}};
        for (String[] route : routes) {
            tapRow(a.feedRecycler, route[0]);
            // target gives the short class name for explicit intents, and action plus data for the
            // external website row.
            assertEquals(route[1], target(next(a)));
        }
        tapRow(a.feedRecycler, "Audio Archive");
        assertEquals("1KLSRmvDqFNW_mY6IafOA_FfYp18z9i5L", next(a).getStringExtra("paramPostId"));
        tapRow(a.feedRecycler, "Kirtan Audio");
        // The download directory passed on is "Kirtan_Audio".
        assertEquals("Kirtan_Audio", next(a).getStringExtra("paramDownloadDir"));
        tapRow(a.feedRecycler, "GDrive Files");
        // The last row starts no activity.
        assertNull(next(a));
    }

    @Test
    public void personalitiesPagerScrollsAndOpensPage() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = screen.get();
        // The pager holds 12 pages.
        assertEquals(12, a.pagerAdapter.getItemCount());
        // Past the last page the next tick goes back to the first, then on every 3 s.
        a.pagerPosition = 12;
        await(() -> a.pagerPosition == 1 && a.personalitiesPager.getCurrentItem() == 0);
        await(() -> a.personalitiesPager.getCurrentItem() == 1);
        a.personalitiesPager.findViewById(R.id.imageView).performClick();
        Intent page = next(a);
        assertEquals(".WebActivity", target(page));
        assertEquals("https://app-backend.example/personalities/", page.getStringExtra("paramWebLink"));
        // Once the screen is destroyed, the pager turns no more.
        screen.destroy();
        int position = a.pagerPosition;
        // A real sleep past one 3 s interval and a looper run check that no tick is still pending
        // after destroy.
        Thread.sleep(3100);
        idle(0);
        assertEquals(position, a.pagerPosition);
    }

    @Test
    public void menuIconSlidesDrawerAndBackAsksBeforeLeaving() {
        MainActivity a = open(MainActivity.class);
        a.menuButton.performClick();
        idle(700);
        // Each menu tap slides the drawer 300 px out, or back to 0, within 700 ms.
        assertEquals(300f, a.drawerLayout.getTranslationX(), 0.1f);
        a.menuButton.performClick();
        idle(700);
        assertEquals(0f, a.drawerLayout.getTranslationX(), 0.1f);

        a.onBackPressed();
        // The first back press only shows the exit prompt.
        assertEquals(a.getString(R.string.msg_exit_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        idle(3000);
        // After 3000 ms the earlier press no longer counts, so this one only prompts again.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // A second press straight after a prompt finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationPermissionAskedThenExplained() {
        String permission = "android.permission.POST_NOTIFICATIONS";
        MainActivity a = open(MainActivity.class);
        assertEquals(permission, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        refuse(a, true);
        // With a rationale due, the dialog's positive button is expected to ask again, which the
        // next refuse call then answers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        refuse(a, false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // With no rationale due, the positive button opens the app's system settings page instead.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next(a).getAction());
    }

    /** The permission request the screen made last is refused, with or without a rationale due. */
    static void refuse(MainActivity a, boolean rationale) {
        String[] permission = {"android.permission.POST_NOTIFICATIONS"};
        // Whether a rationale is due decides which dialog the screen shows after the refusal.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(permission[0], rationale);
        // The permission request goes out as a started activity, so it is taken from the same
        // queue as other intents.
        Intent request = next(a);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // Answers the request with RESULT_OK (-1) carrying a single PERMISSION_DENIED (-1) result.
        shadowOf(a).receiveResult(request, -1, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permission)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1}));
        idle(10);
    }

    @Test
    public void dashboardOfflineSendsNoMenuRequestAndErrorIsShown() throws Exception {
        serverDown();
        MainActivity failed = open(MainActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The only intent started is the permission request: no menu row has been opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(failed).getAction());
        failed.festivalText.performClick();
        // With no festival loaded, tapping the festival text starts nothing.
        assertNull(next(failed));
        // Code 1 with a null error is expected to show the generic no-response message.
        new MainActivityCallback(failed, 1).onError(null);
        assertEquals("No Response from server", ShadowToast.getTextOfLatestToast());
        // The backend is restarted because serverDown had overwritten its address.
        startBackend();
        offline();
        MainActivity a = open(MainActivity.class);
        await(() -> prefs().contains("prefVersionCode"));
        idle(500);
        // The version code still arrives while offline, yet after 500 ms more the menu list stays
        // empty, so no menu request was sent.
        assertEquals(0, a.feedRecycler.getChildCount());
    }

    @Test
    public void submenuRowsOpenWebPages() throws Exception {
        NextActivity a = open(NextActivity.class, "ParamMenuTitle", "Daily Seva");
        // The submenu is looked up by the menu title passed in the extra.
        await(() -> a.submenuRecycler.getChildCount() == 4);
        tapRow(a.submenuRecycler, "Shringar Darshan");
        Intent web = next(a);
        assertEquals("Shringar Darshan", web.getStringExtra("ParamMenuTitle"));
        assertEquals("https://app-backend.example/seva/shringar/", web.getStringExtra("paramWebLink"));
    }

    @Test
    public void submenuEmptyErrorAndMissingTitle() throws Exception {
        NextActivity empty = open(NextActivity.class, "ParamMenuTitle", "No Such Menu");
        // An unknown title yields no rows, so the list is hidden.
        await(() -> empty.submenuRecycler.getVisibility() == View.GONE);
        NextActivity untitled = open(NextActivity.class);
        // Without a title the screen never sets up its list.
        assertNull(untitled.submenuRecycler);
        serverDown();
        open(NextActivity.class, "ParamMenuTitle", "Daily Seva");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void webPageLoadsOnlyWebLinks() {
        WebActivity a = open(WebActivity.class, "ParamMenuTitle", "Calendar", "paramWebLink", "https://app-backend.example/calendar/");
        assertEquals("Calendar", a.titleText.getText().toString());
        assertEquals("https://app-backend.example/calendar/", shadowOf(a.webView).getLastLoadedUrl());
        // Mixed content is never allowed, so plain-HTTP resources are blocked on HTTPS pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.webView.getSettings().getMixedContentMode());
        android.webkit.WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // Links the page follows are loaded in the same view.
        client.shouldOverrideUrlLoading(a.webView, "https://temple.example/");
        assertEquals("https://temple.example/", shadowOf(a.webView).getLastLoadedUrl());
        client.onPageFinished(a.webView, null);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        WebActivity other = open(WebActivity.class, "paramWebLink", "mailto:seva@temple.example");
        // A non-web link such as mailto is never loaded.
        assertNull(shadowOf(other.webView).getLastLoadedUrl());
        offline();
        WebActivity offline = open(WebActivity.class, "paramWebLink", "https://app-backend.example/calendar/");
        // Offline, the screen loads nothing and shows the no-internet message.
        assertNull(shadowOf(offline.webView).getLastLoadedUrl());
        assertEquals("Seems like you are not connected with internet", ShadowToast.getTextOfLatestToast());
    }
}
