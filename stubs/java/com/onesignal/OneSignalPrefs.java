// Stand-in for OneSignal's preference store: PREFS_ONESIGNAL is the name of its preferences file;
// getString(file, key, default) reads a stored string, such as the language under
// "PREFS_OS_LANGUAGE", or gives the default when none is stored or OneSignal is not initialised.
package com.onesignal;

public final class OneSignalPrefs {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    private OneSignalPrefs() {
    }

    public static String getString(String prefsName, String key, String defaultValue) {
        if (OneSignal.appContext == null) {
            return defaultValue;
        }
        // Reads the file directly, without the unsaved-write cache OneSignal's checks first.
        return OneSignal.appContext.getSharedPreferences(prefsName, 0).getString(key, defaultValue);
    }
}
