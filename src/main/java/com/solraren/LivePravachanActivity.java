/*
 * Shows the live pravachan screen. onCreate binds the header, status and YouTube player views.
 * When the network is up, it shows the progress bar and queues one JSON request whose success and
 * error handlers both receive this activity. Without a network it only shows the no-internet
 * message. setLoading swaps the progress bar and the content layout, so exactly one of them is
 * visible.
 */
package com.solraren;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dispatch.GenericDispatcher;
import listener.ResponseListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solraren.models.APIResponse;

import network.RequestQueue;
import app.delegate.DownloadHost;
import request.JsonRequest;
import util.AppUtils;

public class LivePravachanActivity extends DownloadHost implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public TextView titleText;
    public TextView subtitleText;
    public TextView dateText;
    public TextView errorText;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    public View backButton;
    public String videoUrl;

    public YouTubePlayerView youtubePlayerView;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * true shows the progress bar and removes the content from layout with GONE; false does the
     * reverse.
     */
    public final void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_pravachan);

        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title_text);
        errorText = findViewById(R.id.error_text);
        contentLayout = findViewById(R.id.content_layout);
        dateText = findViewById(R.id.date_text);
        subtitleText = findViewById(R.id.subtitle_text);
        progressBar = findViewById(R.id.progress_bar);
        youtubePlayerView = findViewById(R.id.youtube_player_view);

        // Registering the player view as a lifecycle observer lets it follow this activity's
        // lifecycle events without explicit calls from here.
        getLifecycle().addObserver(youtubePlayerView);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The lambda calls the base class's onBackPressed through super.
        backButton.setOnClickListener(v -> super.onBackPressed());

        Intent intent = getIntent();
        // When the extra is absent, the title text keeps whatever the layout gives it.
        if (intent != null && intent.hasExtra("ParamMenuTitle")) {
            titleText.setText(intent.getStringExtra("ParamMenuTitle"));
        }
        if (AppUtils.isNetworkAvailable(this)) {
            RequestQueue requestQueue = AppUtils.getRequestQueue(this);
            setLoading(true);
            requestQueue.add(new JsonRequest<>(
                    "https://app-backend.example/app_livepravachan.php",
                    APIResponse.class,
                    new ResponseListener(21, this), new GenericDispatcher(19, this)
            ));
        } else {
            // In the offline branch setLoading is never called, so the progress bar and content
            // keep their layout-defined visibility and only the error text is revealed.
            errorText.setText(getString(R.string.lable_no_internet));

            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
