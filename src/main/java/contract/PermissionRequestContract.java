/*
 * Turns one permission name into a request intent, and turns the returned intent into a yes or no
 * answer. The action and extra names are those of the androidx request-permissions contract, so
 * the result intent carries the grant results under the same key.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Asks for one runtime permission; the result is true when it is granted.
 */
public final class PermissionRequestContract extends ActivityResultContract<String, Boolean> {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    public final int kind;

    public PermissionRequestContract(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, String permission) {
        // The permission goes in a one-element array because the extra holds an array of names.
        return new Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, new String[]{permission});
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled request or a missing intent counts as denied.
        if (intent == null || resultCode != -1) {
            return Boolean.FALSE;
        }
        int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
        // Only the first result is checked, since one permission was asked for; 0 is
        // PackageManager.PERMISSION_GRANTED. A missing or empty array gives false.
        return grantResults != null && grantResults.length > 0 && grantResults[0] == 0;
    }
}
