/*
 * Forwards a permission request to the activity.
 */
package compat;

import android.app.Activity;

public final class PermissionCompat {

    /** Asks for the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Activity.requestPermissions exists only from API level 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
