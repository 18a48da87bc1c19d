/*
 * requestPermissions finds the host's Activity and returns early when everything is already held.
 * Otherwise it asks the system directly or first shows a rationale dialog. The system delivers its
 * answer to the host's own onRequestPermissionsResult, which must forward the arrays here with
 * itself as a receiver. The granted-at-once path and the cancelled-dialog path call that method
 * directly with built result arrays. All outcomes therefore reach PermissionCallbacks the same
 * way, and the request code is what ties a result to its request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests (with the rationale shown first where the system asks
 * for one) and the hand-over of the results to the screens' {@link PermissionCallbacks}.
 * A host is an Activity or a support Fragment (a Context that is an Activity counts as one).
 */
public class PermissionUtils {

    /**
     * Extends the system's result callback, so an implementer also overrides
     * onRequestPermissionsResult, and that is where the system's arrays arrive.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * An empty perms list returns true, so a request for nothing takes the already-granted path
     * and ends with no callback at all.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    public static boolean checkPermissions(Context context, String... perms) {
        return hasPermissions(context, perms);
    }

    /**
     * Asks for the permissions. When all are held already, the host hears at once that they are
     * granted; when the system wants a reason shown first, the rationale is shown in a dialog
     * whose OK asks and whose cancel reports the permissions as denied.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        // If the host is neither an Activity nor a support Fragment, or is a Fragment whose
        // getActivity() is null, the call returns with no dialog and no callback.
        Activity activity = activityOf(host);
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, perms)) {
            // Fills one PERMISSION_GRANTED per permission, so the host gets the same
            // onPermissionsGranted call, with the same requestCode, as after a system dialog.
            int[] results = new int[perms.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            onRequestPermissionsResult(requestCode, perms, results, host);
            return;
        }
        boolean showRationale = false;
        // One permission needing a rationale is enough to show the dialog for the whole set. For
        // example, [CAMERA, RECORD_AUDIO] with only RECORD_AUDIO denied before still shows it.
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ask(host, activity, requestCode, perms);
            return;
        }
        // A final copy for the anonymous OK listener to capture. setCancelable(false) stops back
        // presses and outside taps from closing the dialog without a button, which would leave the
        // host with no result.
        final Activity dialogActivity = activity;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(host, dialogActivity, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports every permission as denied, including ones already held. With
                        // [CAMERA held, RECORD_AUDIO not], cancel gives onPermissionsDenied for
                        // both and no onPermissionsGranted.
                        int[] results = new int[perms.length];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = PackageManager.PERMISSION_DENIED;
                        }
                        onRequestPermissionsResult(requestCode, perms, results, host);
                    }
                })
                .show();
    }

    /**
     * Forwards unchanged to requestPermissions.
     */
    public static void requestPermission(Object host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    /**
     * Forwards unchanged to requestPermissions.
     */
    public static void requestWithRationale(Object host, String rationale, int requestCode, String... perms) {
        requestPermissions(host, rationale, requestCode, perms);
    }

    /** Tells each receiver that is a {@link PermissionCallbacks} which permissions it got and which not. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Missing entries count as denied. Permissions [A, B] with grantResults [GRANTED] give
            // granted [A] and denied [B], and an empty result array denies everything.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Receivers that are not PermissionCallbacks are skipped. Each listed receiver is called
        // once per listing, granted before denied, and a list is reported only when it is
        // non-empty.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    private static void ask(Object host, Activity activity, int requestCode, String[] perms) {
        // A Fragment asks through itself, so the system sends the result to that Fragment's
        // onRequestPermissionsResult; otherwise the Activity receives it.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * Only an Activity or a support Fragment is recognised, and a plain Context or framework
     * Fragment yields null.
     */
    private static Activity activityOf(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }
        return null;
    }
}
