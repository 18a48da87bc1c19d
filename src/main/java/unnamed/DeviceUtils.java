/*
 * Collects facts about the device for the rest of the app. getUdid keeps one generated id stable
 * across runs by trying the file copy first, then the "systemsetting" preferences, and only then
 * making a new one. Whichever value wins is written back to the file, so later calls stop at the
 * first step. getRomType probes system properties through getSystemProperty, while getModel and
 * getDeviceInfo read Build fields directly.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.lang.reflect.Method;

/**
 * The device: model, the app's device id (UDID: kept in a file and the settings, made once),
 * the MAC address, the ROM family read from system properties, and a short description.
 */
public class DeviceUtils {

    public static String getModel() {
        return Build.MODEL;
    }

    /** The app's device id: the file copy, else the settings copy, else a new one stored in both. */
    public static synchronized String getUdid() {
        String udid = FileUtil.readUdid();
        if (!StringUtils.isEmpty(udid)) {
            return udid;
        }
        PreferenceStore settings = new PreferenceStore("systemsetting");
        udid = settings.getString("UDID");
        if (StringUtils.isEmpty(udid)) {
            // A fixed prefix plus 12 characters from StringUtils.randomString, created only when
            // neither the file nor the settings hold an id.
            udid = "8B8B8B8B-8B8B-8B8B-8B8B-" + StringUtils.randomString(12);
            settings.saveString("UDID", udid);
        }
        // Runs on the settings path too, so an id found only in the settings is copied back to the
        // file.
        FileUtil.writeUdid(udid);
        return udid;
    }

    public static String getDeviceUdid() {
        return getUdid();
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) MiChatApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Both getSystemService and getConnectionInfo are null-checked, so a missing service gives
        // "" rather than an exception.
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** A system property, or "" when it is not set or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    /** "sys_miui", "sys_emui", "sys_flyme", or "" for any other ROM. */
    public static String getRomType() {
        // The checks run in this order, so a ROM that passes more than one test gets the first
        // type.
        if (!StringUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return "sys_miui";
        }
        if (!StringUtils.isEmpty(getSystemProperty("ro.build.hw_emui_api_level"))) {
            return "sys_emui";
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return "sys_flyme";
        }
        return "";
    }

    /** Whether a screen may be brought up from the background only when the app is in front (Android 10+). */
    public static boolean needsForegroundCheck() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Brand, model, Android version and SDK level, separated by "|". */
    public static String getDeviceInfo() {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }
}
