/*
 * Answers the overlay permission check through a lazily created singleton that holds no state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw floating windows over other apps. */
public class FloatPermissionChecker {
    private static FloatPermissionChecker instance;

    public static FloatPermissionChecker getInstance() {
        if (instance == null) {
            instance = new FloatPermissionChecker();
        }
        return instance;
    }

    public boolean checkPermission(Context context) {
        // Before Android 6.0 (API 23) overlay access is granted at install, so true is returned
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
