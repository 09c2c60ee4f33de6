// Stand-in for the OneSignal push-service SDK's entry point (shrunk name B1_2); no push service is
// reached. It keeps what the app hands it: g, the logcat level; f, the visual log level; y(context)
// initialises it with the application context; M(appId) sets the app id.
package com.onesignal;

import android.content.Context;

public final class B1_2 {
    public static A1_2 g = A1_2.NONE;
    public static A1_2 f = A1_2.NONE;

    static Context appContext;
    static String appId;

    private B1_2() {
    }

    public static void y(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void M(String id) {
        appId = id;
    }
}
