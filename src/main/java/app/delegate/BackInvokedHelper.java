/*
 * Static helpers around the platform back-invoked dispatcher, which exists from API 33. A window
 * delegate is registered through a DelegateBackCallback in mode 2, and that callback is returned.
 * The caller must keep it and pass the same object to unregisterBackCallback, because both
 * parameters are typed Object and cast to the platform types.
 */
package app.delegate;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

import back.BackCallbacks;

public abstract class BackInvokedHelper {

    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, final AppCompatWindowDelegate delegate) {
        Objects.requireNonNull(delegate);
        DelegateBackCallback callback = new DelegateBackCallback(2, delegate);
        BackCallbacks.register((OnBackInvokedDispatcher) dispatcher, callback);
        return callback;
    }

    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
