/*
 * Loads a single post from the video endpoint by the post id passed in the launching Intent.
 * onCreate binds the status text, retry button and progress bar, sets the title, and calls
 * loadPost only when a non-empty id arrived. loadPost puts the views into a loading state and
 * queues a JsonRequest parsed as ModuleResponse2, with a PlaySuccessListener for success and an
 * ErrorListener for failure, each given this activity. The retry button's click goes to a
 * RetryClickListener built around this activity.
 */
package com.solraren.videoModule;

import text.TextTemplates;

import network.RequestQueue;

import util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solraren.R;
import com.solraren.models.ModuleResponse2;

import app.delegate.DownloadHost;

import error.ErrorListener;

import query.QueryBuilder;

import request.JsonRequest;

import listener.PlaySuccessListener;

import retry.RetryClickListener;

public class VideoPlayActivity extends DownloadHost implements View.OnClickListener {

    public TextView statusText;
    public Button retryButton;
    public ProgressBar progressBar;


    public String postId = null;

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    public final void loadPost() {

        // Hides the retry button and status text and shows the progress bar, so every call starts
        // from the same loading state.
        retryButton.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        Bundle params = new Bundle();
        // From onCreate postId is known to be non-empty here, since loadPost is only called after
        // that check.
        params.putString("post_id", postId);

        String homeUrl = "https://app.example/pravachana-app-video.php?";
        String url = TextTemplates.concat(homeUrl, QueryBuilder.buildQuery(params));

        Class<ModuleResponse2> parser = ModuleResponse2.class;

        PlaySuccessListener listener = new PlaySuccessListener(this);
        ErrorListener errorListener = new ErrorListener(this);

        requestQueue.add(new JsonRequest(url, parser, listener, errorListener));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_book);

        progressBar = findViewById(R.id.pbLoading);
        statusText = findViewById(R.id.textview_status);
        retryButton = findViewById(R.id.button_retry);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        retryButton.setOnClickListener(new RetryClickListener(7,this));

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ParamMenuTitle"))
                setTitle(intent.getStringExtra("ParamMenuTitle"));

            if (intent.hasExtra("paramPostId"))
                postId = intent.getStringExtra("paramPostId");
        }


        // With no id or an empty one no request is made, and the views keep whatever state the
        // layout gives them.
        if (postId != null && postId.length() > 0) {
            loadPost();
        }
    }




    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
