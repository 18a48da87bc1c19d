/*
 * Static helpers reading device and app properties from a Context: time zone, package name, app
 * version, display metrics, locale, Android id and telephony device id, plus a combined length
 * check. App version and display metrics are kept in static fields after the first call, so later
 * calls ignore the Context passed. hasPermission, getAppVersion and getDeviceId2 log caught
 * throwables under TAG and return false, "" or null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.webank.simple.wbanalytics.WBSLogger;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtils2 {
    private static final String TAG = "\u6cde\u80fd\u7597\u8151\u4f9b\u56fe\u8fab\u6266";
    private static String appVersion = "";
    private static DisplayMetrics displayMetrics;

    public static String getTimeZoneName() {
        // false means daylight time is not applied; style 0 is TimeZone.SHORT.
        return TimeZone.getDefault().getDisplayName(false, 0);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static boolean hasPermission(Context context, String str) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (context.getPackageManager().checkPermission(str, context.getPackageName()) == 0) {
                return true;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            WBSLogger.e(TAG, th.getMessage(), new Object[0]);
        }
        return false;
    }

    public static String getAppVersion(Context context) {
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName returns "" but leaves appVersion null, and
            // TextUtils.isEmpty(null) is true, so the next call queries the package manager again.
            if (appVersion == null) {
                return "";
            }
        } catch (Throwable th) {
            th.printStackTrace();
            WBSLogger.e(TAG, th.getMessage(), new Object[0]);
        }
        return appVersion;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Metrics are read on the first call only, so later display changes such as rotation are
        // not reflected.
        if (displayMetrics == null) {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics;
    }

    public static String getLocaleString(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Gives e.g. "en_US"; an empty country yields "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getAndroidId(Context context) {
        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (string == null) {
            return "";
        }
        return string;
    }

    public static String getDeviceId2(Context context) {
        try {
            // Returns null when the permission is missing, the id is null, or anything is thrown;
            // DeviceIdentifier then treats null as an invalid IMEI.
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                String deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
                if (deviceId != null) {
                    return deviceId;
                }
            } else {
                WBSLogger.e(TAG, "Could not get permission of android.permission.READ_PHONE_STATE", new Object[0]);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            WBSLogger.e(TAG, "get device id error:" + th.getMessage(), new Object[0]);
        }
        return null;
    }

    /**
     * Whether the string forms of the first three values are together longer than 61440 characters.
     */
    public static boolean isTooLong(Object... objArr) {
        int i = 0;
        // Reads exactly objArr[0] to objArr[2], so fewer than three arguments throws
        // ArrayIndexOutOfBoundsException; null entries add zero. Example: lengths 30000, 30000 and
        // 1441 sum to 61441, giving true.
        for (int i2 = 0; i2 < 3; i2++) {
            Object obj = objArr[i2];
            if (obj != null) {
                i += obj.toString().length();
            }
        }
        if (i > 61440) {
            return true;
        }
        return false;
    }
}
