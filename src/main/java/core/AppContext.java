/*
 * Keeps a static reference to the application context; it is null until assigned, so code that
 * reads it earlier gets null.
 */
package core;

import android.content.Context;

/**
 * Holds the application context, set when the application starts.
 */
public class AppContext {
    public static Context context;
}
