/*
 * Static helper that registers a back callback on an OnBackInvokedDispatcher at overlay priority;
 * that dispatcher type exists only from API 33.
 */
package back;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registration of back callbacks on the platform dispatcher (API 33 and up).
 */
public final class BackCallbacks {
    /** Overlay priority: the callback goes before the activity's own back handling. */
    public static void register(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
