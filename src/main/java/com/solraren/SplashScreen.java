/*
 * Shows the splash screen with e-book and video cards, each handled by a SplashClickListener given
 * this activity and a distinct index. Every onResume posts a UiTask bound to this activity to run
 * 1500 ms later. openMainActivity starts MainActivity and finishes the splash, so back does not
 * return to it.
 */
package com.solraren;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import app.ui.UiTask;
import androidx.cardview.widget.CardView;

import app.ui.SplashClickListener;

import app.delegate.DownloadHost;

public class SplashScreen extends DownloadHost {
    public FrameLayout logoLayout;
    public FrameLayout tagLayout;
    public CardView ebookCard;
    public CardView videoCard;

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(1);
        }
        Window window = getWindow();
        // With no window the method returns before setContentView, leaving the views and card
        // listeners unset.
        if (window == null) {
            return;
        }
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(-16777216);
        setContentView(R.layout.activity_splash_screen);
        logoLayout = findViewById(R.id.logo_wrapper);
        tagLayout = findViewById(R.id.tag_wrapper);
        ebookCard = findViewById(R.id.ebook_card);
        videoCard = findViewById(R.id.video_card);
        ebookCard.setOnClickListener(new SplashClickListener(this, 0));
        videoCard.setOnClickListener(new SplashClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted on each resume, so coming back to the splash queues another task.
        new Handler().postDelayed(new UiTask(19, this), 1500);
    }
}
