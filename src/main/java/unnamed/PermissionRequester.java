package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

/**
 * The support library's ActivityCompat (requestPermissions …) with its permission check and
 * request under the names the callers use.
 */
public class PermissionRequester extends ActivityCompat {

    public static int checkPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
