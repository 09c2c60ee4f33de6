/*
 * Positive-button listener for the notification-permission dialogs that the main activity callback
 * builds. Kind 0 asks the system again through the activity's permission launcher. Any other kind
 * opens this app's details screen in system settings, so the user can turn notifications on there.
 * Both paths dismiss the dialog afterwards.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import util.AppUtils;

import com.solraren.MainActivity;

public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    // 0 requests the permission again, any other value opens the app settings.
    public final int kind;

    public NotificationDialogListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The permission exists only from API level 33, so on older devices permission
                // stays null and no request is launched, though the dialog still closes.
                String permission = null;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 33) {
                    permission = "android.permission.POST_NOTIFICATIONS";
                }

                boolean hasPermission = AppUtils.isNotEmpty(permission);
                if (hasPermission) {
                    activity.permissionLauncher.launch(permission);
                }

                dialog.dismiss();
                return;
            }
            default: {

                try {
                    // The settings intent targets this app through a package: URI built from its
                    // own package name; if starting it fails, for example because no activity
                    // handles it, the exception is printed and the dialog still closes.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    StringBuilder builder = new StringBuilder();
                    String packageName = activity.getPackageName();
                    builder = builder.append("package:");
                    String uriString = builder.append(packageName).toString();
                    Uri uri = Uri.parse(uriString);
                    intent.setData(uri);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
                return;
            }
        }
    }
}
