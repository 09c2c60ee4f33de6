/*
 * Thin wrapper over Context.checkSelfPermission, which checks the permission for the calling app.
 */
package permissions;

import android.content.Context;

public final class PermissionUtils {

    /** 0 (PackageManager.PERMISSION_GRANTED) when granted, -1 otherwise. */
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
