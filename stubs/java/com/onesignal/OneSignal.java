// Stand-in for the OneSignal push-service SDK's entry point; no push service is reached. It keeps
// what the app hands it: the logcat and visual log levels, the application context that
// initWithContext gives, and the app id.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    public static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;

    static Context appContext;
    static String appId;

    private OneSignal() {
    }

    /**
     * Stores the context only; the real SDK also sets itself up here.
     */
    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
