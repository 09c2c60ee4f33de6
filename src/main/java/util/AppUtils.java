/*
 * Static helpers used across screens: getRequestQueue lazily creates one RequestQueue that the
 * whole process shares, and the other methods wrap platform calls.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import network.RequestQueue;

/**
 * The app's utilities: network check, the one request queue, logging, messages and preferences.
 */
public class AppUtils {
    private static RequestQueue requestQueue;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * synchronized ensures the queue is created only once, even when several threads call at the
     * same time.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue();
        }
        return requestQueue;
    }

    public static void log(String message) {
        // String.valueOf logs a null message as the text null.
        Log.d("AppUtils", String.valueOf(message));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * Returns the value itself so that the check can wrap an expression.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Saves an int in the "settings" preferences, which MainActivity reads. */
    public static void putInt(int value, Context context, String key) {
        // apply writes asynchronously; mode 0 is Context.MODE_PRIVATE.
        context.getSharedPreferences("settings", 0).edit().putInt(key, value).apply();
    }

    /** The text as shown on screen, its HTML markup applied. */
    public static CharSequence formatText(String text) {
        // Legacy mode separates block elements with two newlines.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
