/*
 * A process-wide singleton whose only state is the listener of the last requestPermission call.
 * checkPermission reads the current grant from the system each time, so it is how to learn the
 * outcome after the user returns from settings. requestPermission calls the listener
 * synchronously, right after launching the settings page and before the user has chosen anything.
 * The listener stays referenced until resetPermissions runs or the next request replaces it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" permission that the minimized call window needs: checks it, and
 * sends the user to the system setting, calling the listener once the request has been made.
 */
public class PermissionManager {
    private static PermissionManager instance;
    private FinishListener pendingListener;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /** True when the app may show its floating window (always below Android 6). */
    public boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system setting for this app; the listener is told once it has been opened. */
    public void requestPermission(Activity activity, FinishListener listener) {
        pendingListener = listener;
        // Below Android 6 nothing is launched, and the listener is still called at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        if (pendingListener != null) {
            pendingListener.onFinished();
        }
    }

    /** Drops the listener of a request the closing screen made. */
    public void resetPermissions() {
        pendingListener = null;
    }
}
