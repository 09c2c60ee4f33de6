package com.solraren;

import core.AppContext;

import Q2.w_2;

import android.app.Application;

import com.onesignal.A1_2;
import com.onesignal.B1_2;

/**
 * Runs once per process, before any activity is created.
 */
public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        B1_2.g = A1_2.VERBOSE;
        B1_2.f = A1_2.NONE;
        B1_2.y(this);
        B1_2.M("YOUR_ONESIGNAL_APP_ID");
        // Reading the field makes sure the class is initialised.
        Object instance = w_2.c;
        AppContext.context = getApplicationContext();
    }
}
