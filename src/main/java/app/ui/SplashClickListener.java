/*
 * Click listener for the splash screen's cards; each click starts a list activity from the splash
 * screen without finishing the splash screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.solraren.GenericActivity;
import com.solraren.SplashScreen;
import com.solraren.videoModule.VideoListActivity;

/**
 * Splash cards: kind 0, the e-book card, opens the e-book list; kind 1, the video card, opens the
 * video list.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashScreen activity;
    public final int kind;

    public SplashClickListener(SplashScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 opens GenericActivity; every other kind opens VideoListActivity.
        Class<?> screen = kind == 0 ? GenericActivity.class : VideoListActivity.class;
        activity.startActivity(new Intent(activity, screen));
    }
}
