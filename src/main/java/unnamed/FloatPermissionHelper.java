/*
 * Sends the user to the settings screen for this app's overlay permission, choosing the screen by
 * Android version.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Opens the system page where the user allows floating windows for this app. */
public class FloatPermissionHelper {

    public static void openSettings(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        } else {
            // Below API 23 there is no overlay permission screen, so the app's details page opens
            // instead.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
