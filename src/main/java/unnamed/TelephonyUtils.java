/*
 * Reads the device id and subscriber id from the system TelephonyManager, turning a null reply or
 * a SecurityException into an empty string; other exceptions are not caught.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Reads the phone's IMEI and IMSI for the device fields that registration and login send. Without
 * the phone-state permission, or without a SIM, the value is an empty string.
 */
public class TelephonyUtils {

    /**
     * Looked up again on each call through the application instance, so callers need no context of
     * their own.
     */
    private static TelephonyManager getManager() {
        return (TelephonyManager) MiChatApplication.instance().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static String getIMEI() {
        try {
            String imei = getManager().getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getIMSI() {
        try {
            String imsi = getManager().getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }
}
