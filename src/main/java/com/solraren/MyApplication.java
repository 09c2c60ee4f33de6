/*
 * Sets up process-wide state at app start. OneSignal gets verbose logcat output and no on-screen
 * logs, and is initialised with the context before its app id is set. The application context is
 * then stored in AppContext.
 */
package com.solraren;

import core.AppContext;

import Q2.w_2;

import android.app.Application;

import com.onesignal.OneSignal;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        OneSignal.logCatLevel = OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.visualLogLevel = OneSignal.LOG_LEVEL.NONE;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // Reading the field makes sure the class is initialised.
        Object instance = w_2.c;
        AppContext.context = getApplicationContext();
    }
}
