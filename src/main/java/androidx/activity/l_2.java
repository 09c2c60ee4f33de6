package androidx.activity;

import android.window.OnBackInvokedCallback;

import app.delegate.AppCompatWindowDelegate;

/**
 * Back callback registered on the platform dispatcher; kind 2 hands the back press to an
 * AppCompatWindowDelegate.
 */
public final class l_2 implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        ((AppCompatWindowDelegate) this.target).onBackPressed();
    }
}
