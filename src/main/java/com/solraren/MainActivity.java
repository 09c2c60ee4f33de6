/*
 * Runs the home screen. onCreate binds the views and starts the auto-scrolling personalities pager
 * when the "aacharya" asset folder has entries. It also queues backend requests for the day's
 * tippani, a Sheets range of siddhant lines, videos, festivals and the app version, plus the
 * dashboard when online, each answered by a callback object holding this activity. onClick routes
 * taps on the link, menu, share and festival views. pagerTimer is shared between
 * startPagerAutoScroll and onDestroy, and onBackPressed asks for a second press before leaving.
 */
package com.solraren;

import text.TextTemplates;

import permissions.PermissionUtils;

import errors.ErrorHandler;

import request.StringRequest;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.UiTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.delegate.Strings;
import app.ui.HandlerPostTask;
import app.ui.PagerScrollTask;
import app.ui.JsonResponseHandler;
import app.ui.MainActivityCallback;
import listener.ResponseListener;

import com.google.android.material.textview.MaterialTextView;
import com.solraren.models.APIResponse;
import com.solraren.models.FeedObject;
import com.solraren.models.FestivalItem;
import com.solraren.models.FestivalResponse;
import com.solraren.models.ModuleResponse2;

import contract.PermissionRequestContract;

import adapter.PersonalitiesAdapter;

import app.delegate.DownloadHost;

import util.AppUtils;
import network.RequestQueue;
import request.JsonRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends DownloadHost implements View.OnClickListener {
    public RecyclerView feedRecycler;
    public RecyclerView festivalRecycler;
    /**
     * Raw list of FeedObject items for the pager. It stays null when the asset folder is empty or
     * cannot be listed, which makes startPagerAutoScroll do nothing.
     */
    public ArrayList personalities;
    /**
     * Festival whose name and link the festival text opens in WebActivity; onClick ignores the tap
     * while it or its link is null.
     */
    public FestivalItem festival;
    /**
     * Drawer slide state. Each menu tap picks the target offset from the old value and then flips
     * it.
     */
    public boolean drawerOpen = false;
    /**
     * Set by the first back press; while it is true, the next back press leaves the screen.
     */
    public boolean exitPending = false;
    /**
     * Row number of the siddhant line to fetch, read from preferences, where -1 means unset and
     * becomes 1.
     */
    public int sidhaantLine;
    public PersonalitiesAdapter pagerAdapter;
    public int pagerPosition = 0;
    public ConstraintLayout drawerLayout;
    public ImageView menuButton;
    public ViewPager2 personalitiesPager;
    public MaterialTextView titleText;
    public MaterialTextView dateText;
    public MaterialTextView tippaniText;
    public MaterialTextView linkText;
    public MaterialTextView festivalText;
    public FrameLayout shareButton;
    public Timer pagerTimer;
    /**
     * Registered in a field initialiser, so it exists before the activity starts, as the Activity
     * Result API requires; onCreate launches it with the permission string.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher = registerForActivityResult(new PermissionRequestContract(0), new MainActivityCallback(this, 3));

    public final void fetchSidhaantLine() {
        sidhaantLine = getSharedPreferences("settings", 0).getInt("prefSidhaantLine", -1);
        if (sidhaantLine == -1) {
            sidhaantLine = 1;
        }

        String url = Strings.buildUrl(
                new StringBuilder("https://sheets.googleapis.com/v4/spreadsheets/YOUR_SPREADSHEET_ID/values/SiddhantLines!A").append(sidhaantLine).append(":A"),
                sidhaantLine,
                "?&key=YOUR_GOOGLE_API_KEY"
        );
        // Logs the URL with the key parameter's value, up to the next ampersand or the end,
        // replaced by "<hidden>".
        AppUtils.log("requestURL: " + String.valueOf(url).replaceAll("key=[^&]*", "key=<hidden>"));
        AppUtils.getRequestQueue(this).add(new StringRequest(url, new JsonResponseHandler(this, 0), new ErrorHandler(1)));
    }

    public final void startPagerAutoScroll() {
        // Without personalities no adapter is attached and no timer starts.
        if (personalities != null) {
            pagerAdapter = new PersonalitiesAdapter(this, personalities);
            personalitiesPager.setAdapter(pagerAdapter);
            PagerScrollTask scrollRunnable = new PagerScrollTask(13, this);
            Handler handler = new Handler(Looper.getMainLooper());
            // Timer tasks run on the Timer's own background thread while the pager belongs to the
            // UI thread, so the task is built from a main-looper Handler and the scroll runnable.
            TimerTask task = new HandlerPostTask(handler, scrollRunnable);
            // First run after 500 ms, then every 3000 ms. Each call builds a new adapter and
            // starts another Timer; onDestroy cancels the last one.
            pagerTimer = new Timer();
            pagerTimer.schedule(task, 500L, 3000L);
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id: link text, then menu icon, then share wrapper, then festival text.
        // Taps on any other view do nothing.
        if (view.getId() != R.id.link_text) {
            if (view.getId() != R.id.menu_icon) {
                if (view.getId() == R.id.share_wrapper) {
                    // A null text shares nothing.
                    if (!(tippaniText.getText() == null)) {
                        String shareText = tippaniText.getText().toString();

                        Intent intent = new Intent();
                        // A plain-text ACTION_SEND intent carrying the tippani text as EXTRA_TEXT.
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", shareText);
                        intent.setType("text/plain");
                        startActivity(intent);
                    }
                } else if (view.getId() == R.id.festival_text && festival != null && festival.getLink() != null) {
                    Intent festivalIntent = new Intent(this, WebActivity.class);
                    festivalIntent.putExtra("ParamMenuTitle", festival.getFestival_name());
                    festivalIntent.putExtra("paramWebLink", festival.getLink());
                    startActivity(festivalIntent);
                }
            } else {
                // Slides the drawer to 300 px when closed, or back to 0 when open, over 600 ms.
                // drawerOpen flips right after the start, so a tap mid-animation heads back the
                // other way.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(drawerLayout, "translationX", new float[]{drawerOpen ? 0.0f : 300.0f});
                objectAnimator.setDuration(600);
                objectAnimator.start();
                drawerOpen = !drawerOpen;
            }
        } else if (!(linkText.getTag() == null)) {
            // The URL travels in the view's tag and the visible text becomes the WebActivity
            // title; a null tag makes the tap do nothing.
            String link = (String) linkText.getTag();
            Intent linkIntent = new Intent(this, WebActivity.class);
            linkIntent.putExtra("ParamMenuTitle", linkText.getText().toString());
            linkIntent.putExtra("paramWebLink", link);
            startActivity(linkIntent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        feedRecycler = findViewById(R.id.recycler_view);
        festivalRecycler = findViewById(R.id.festival_recycler_view);
        menuButton = findViewById(R.id.menu_icon);
        drawerLayout = findViewById(R.id.drawer_layout);
        personalitiesPager = findViewById(R.id.pager_personalities);
        linkText = findViewById(R.id.link_text);
        dateText = findViewById(2131231269);
        titleText = findViewById(2131231270);
        festivalText = findViewById(R.id.festival_text);
        tippaniText = findViewById(R.id.tippani_text);
        shareButton = findViewById(R.id.share_wrapper);
        // A marquee-ellipsised TextView scrolls only while selected, so this starts the tippani
        // marquee.
        tippaniText.setSelected(true);
        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        linkText.setOnClickListener(this);
        festivalText.setOnClickListener(this);
        try {
            // The listing only gates the pager. The 12 entries below are fixed in code and name
            // their own image files.
            String[] list = getAssets().list("aacharya");
            if (list != null && list.length > 0) {
                personalities = new ArrayList();
                personalities.add(new FeedObject("Personalities", "https://app-backend.example/personalities/", "img_pager_0.png"));
                personalities.add(new FeedObject("Shree Mahaprabhuji", "https://app-backend.example/personalities/mahaprabhu-shri-vallabhacharyaji/", "img_pager_1.png"));
                personalities.add(new FeedObject("Shree Gopinathji", "https://app-backend.example/personalities/shri-gopinathiji/", "img_pager_2.png"));
                personalities.add(new FeedObject("Shree Gunsaiji", "https://app-backend.example/personalities/shri-gusainji/", "img_pager_3.png"));
                personalities.add(new FeedObject("Shree-Girdharji", "https://app-backend.example/personalities/shri-giridharji/", "img_pager_4.png"));
                personalities.add(new FeedObject("Shree-Govinraiji", "https://app-backend.example/personalities/shri-govindraiji/", "img_pager_5.png"));
                personalities.add(new FeedObject("Shree-BalKrishnaji", "https://app-backend.example/personalities/shri-balkrshnaji/", "img_pager_6.png"));
                personalities.add(new FeedObject("Shree-Gokulnathji", "https://app-backend.example/personalities/shri-gokulnathji/", "img_pager_7.png"));
                personalities.add(new FeedObject("Shree-Raghunathji", "https://app-backend.example/personalities/shri-raghunathji/", "img_pager_8.png"));
                personalities.add(new FeedObject("Shree-Yadunathji", "https://app-backend.example/personalities/shri-yadunathji/", "img_pager_9.png"));
                personalities.add(new FeedObject("Shree-Ghanshyamji", "https://app-backend.example/personalities/shri-ghanshyamji/", "img_pager_10.png"));
                personalities.add(new FeedObject("Shree-Hariraiji", "https://app-backend.example/personalities/shri-hariraiji/", "img_pager_11.png"));
                startPagerAutoScroll();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Today's date as eight digits, year then month then day. Locale.US keeps the digits ASCII
        // whatever the device locale.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        String tippaniUrl = TextTemplates.concat("https://app-backend.example/app_tippani.php?date=", date);
        AppUtils.log("requestURL: ".concat(tippaniUrl));
        // This request and the next three are queued without the network check used for the
        // dashboard below.
        requestQueue.add(new JsonRequest<>(tippaniUrl, APIResponse.class, new MainActivityCallback(this, 5), new ErrorHandler(3)));
        fetchSidhaantLine();
        AppUtils.getRequestQueue(this).add(new JsonRequest<>("https://app-backend.example/pravachana-app-video.php?", ModuleResponse2.class, new MainActivityCallback(this, 2), new ResponseListener(22, this)));
        AppUtils.getRequestQueue(this).add(new JsonRequest<>("https://app-backend.example/app_utsav_tippani.php", FestivalResponse.class, new MainActivityCallback(this, 0), new ErrorHandler(2)));
        // The version request passes null as its error listener, so no handler is given here for a
        // failure.
        AppUtils.getRequestQueue(this).add(new JsonRequest<>("https://app-backend.example/app_version.php", APIResponse.class, new JsonResponseHandler(this, 1), null));
        // Tells RecyclerView that adapter changes do not alter the list's own size, which spares a
        // full layout pass.
        feedRecycler.setHasFixedSize(true);
        feedRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        festivalRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.getRequestQueue(this).add(new JsonRequest<>("https://app-backend.example/app_dashboard.php?v=3", APIResponse.class, new MainActivityCallback(this, 4), new MainActivityCallback(this, 1)));
        }
        // On older releases the permission is null, and the SDK test in the next condition
        // short-circuits before it is checked.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.POST_NOTIFICATIONS" : null;
        // The launcher fires only on Android 13 or later, when the check returns nonzero and the
        // permission string is non-empty.
        if (Build.VERSION.SDK_INT >= 33 && PermissionUtils.checkPermission(this, permission) != 0 && AppUtils.isNotEmpty(permission)) {
            permissionLauncher.launch(permission);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the most recent pager timer so its scroll task stops firing after the activity
        // is gone.
        if (pagerTimer != null) {
            pagerTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // A second press while the flag is set leaves the screen through the base handler.
        if (exitPending) {
            super.onBackPressed();
            return;
        }
        exitPending = true;
        AppUtils.showToast(this, getString(R.string.msg_exit_confirm));
        // After the first press, a UiTask bound to this activity is posted to run 3000 ms later.
        new Handler().postDelayed(new UiTask(18, this), 3000);
    }
}
