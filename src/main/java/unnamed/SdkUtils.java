/*
 * Gathers device details for the face service: a device id from the Android id and the active
 * network's type name, plus a key-wrapping step.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** Device details and key wrapping for the face verification service. */
public class SdkUtils {

    /**
     * Wraps the client key for the face service with the service's public key. That key belongs
     * to the service and is not part of the app, so the key cannot be wrapped here.
     */
    public static String encrypt(byte[] data) throws Exception {
        // Every call throws, whatever the input, so callers must catch the exception.
        throw new IllegalStateException("face service public key not available");
    }

    /** The device id sent with the device details (the Android id). */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing Android id comes back as an empty string, never null.
        return id == null ? "" : id;
    }

    /** "WIFI", "MOBILE" (or another network type name), or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }
}
