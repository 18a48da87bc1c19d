/*
 * Every public method builds a settings Intent and hands it to start. Three of the five methods
 * end on the app-details page, and openWindowPermission does too below Android 6.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings pages behind the in://power links: the app's permission page, the
 * location switch and the overlay-window permission. Start-up and background pop-up permissions
 * have no common system page, so they open the app's permission page as well.
 */
public class PermissionHelper {

    public static void openAppPermission(Context context) {
        // The details page needs the package as a package: URI, which Uri.fromParts builds from
        // the package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openLocationSwitch(Context context) {
        start(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openWindowPermission(Context context) {
        // ACTION_MANAGE_OVERLAY_PERMISSION exists only from API 23, which is why older systems
        // fall back to the details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            start(context, intent);
        } else {
            openAppPermission(context);
        }
    }

    public static void openStartPermission(Context context) {
        openAppPermission(context);
    }

    public static void openBackPopupPermission(Context context) {
        openAppPermission(context);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without this flag throws, so it is
        // always added, and it modifies the caller's Intent in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
