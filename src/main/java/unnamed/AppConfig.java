/*
 * Static state that any code may read or write, with no locking, plus two helpers: one returns the
 * stored sign key array, and the other asks the system location service whether a provider is on.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

/**
 * App-wide settings held in memory: the live SDK app id and sign key (stored by ZegoApiManager
 * once it has read them from the system settings, with copies the SDK start reads), whether calls
 * are on, and whether the device's location service is on.
 */
public class AppConfig {
    public static long appId;
    public static long appIdCopy;
    public static long appIdBackup;
    /**
     * Allocated at 32 bytes when the class loads, so a read before any key is stored gets an array
     * rather than null.
     */
    public static byte[] signKey = new byte[32];
    public static byte[] signKeyCopy = new byte[32];
    public static byte[] signKeyBackup = new byte[32];

    /** Calls can be made and received; the app turns it off while a call may not start. */
    public static boolean callEnabled = true;

    /** The sign key stored for the app id. */
    public static byte[] loadSignKey(long appId) {
        return signKeyCopy;
    }

    public static boolean isCallEnabled() {
        return callEnabled;
    }

    /** True when GPS or network location is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service, location reads as off instead of failing.
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
