/*
 * Asks the system connectivity service through the application instance, so callers need no
 * context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.michat.app.MiChatApplication;

/** Whether the device has a connected network. */
public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MiChatApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // No active network, or one that is not connected, reads as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
