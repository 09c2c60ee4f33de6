// Stand-in for OneSignal's preference store (shrunk name J1_2): a is the name of its preferences
// file; e(file, key, default) reads a stored string, such as the language under
// "PREFS_OS_LANGUAGE", or gives the default when none is stored or OneSignal is not initialised.
package com.onesignal;

public final class J1_2 {
    public static final String a = "OneSignal";

    private J1_2() {
    }

    public static String e(String prefsName, String key, String defaultValue) {
        if (B1_2.appContext == null) {
            return defaultValue;
        }
        return B1_2.appContext.getSharedPreferences(prefsName, 0).getString(key, defaultValue);
    }
}
