/*
 * onBackInvoked casts target to AppCompatWindowDelegate whatever the kind and calls its
 * onBackPressed, which finishes an active action mode and otherwise does nothing.
 */
package app.delegate;

import android.window.OnBackInvokedCallback;

/**
 * Back callback registered on the platform dispatcher; kind 2 hands the back press to an
 * AppCompatWindowDelegate.
 */
public final class DelegateBackCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public DelegateBackCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBackInvoked() {
        ((AppCompatWindowDelegate) this.target).onBackPressed();
    }
}
