/*
 * Builds a settings intent chosen by platform version and starts it from the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system's notification settings of this app (in://power?type=notice); before Android 8
 * there is no such page, so the app's details page is opened.
 */
public class NotificationHelper {

    public static void openNotificationSetting(Context context) {
        Intent intent;
        // From Android 8 (API 26), the app's notification page opens, identified by package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed to start an activity from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
