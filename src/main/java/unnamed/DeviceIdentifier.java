/*
 * Produces a device id that is computed once and then read back from shared preferences on later
 * calls. On a cache miss the loaders fill static fields with IMEI, MAC address and Android id, any
 * IMEI or MAC that fails validation is blanked, and the id is the MD5 hex of IMEI plus MAC when at
 * least one is valid, else of the Android id. The loaders write the shared static fields that
 * getUniqueId then checks, so they must run before the validity tests.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds a device id as the MD5 of IMEI and MAC address, or of the Android id when neither
 * is valid, and keeps it in shared preferences.
 */
public final class DeviceIdentifier {
    /**
     * Written by the load methods rather than returned to the caller; getUniqueId reads them right
     * after calling the loaders.
     */
    private static String imei = "";//15位IMEI
    private static String macAddress = "";//mac地址
    private static String androidId = "";
    private static String deviceId = "";

    public static String getUniqueId(Context context) {

        // Reset first so that an exception before the preference read returns "" rather than a
        // value from an earlier call.
        deviceId = "";
        try {
            // A non-empty stored id is returned as is, so the id stays the same across calls even
            // if IMEI or MAC later change.
            deviceId = context.getSharedPreferences("345764sgwery_abw_90219891", 0).getString("ddd1.0.0", "");
            if ("".equals(deviceId)){
                loadImei(context);
                loadMacAddress(context);
                loadAndroidId(context);
                boolean isImeiValid = isValidImei(imei);
                if (!isImeiValid) {
                    imei = "";
                }

                boolean isMacValid = isValidMac(macAddress);
                if (!isMacValid) {
                    macAddress = "";
                }
                String deviceID;
                // Example: a valid IMEI with an invalid MAC hashes the IMEI alone, because the MAC
                // was blanked to "" above.
                boolean flag = isImeiValid || isMacValid;
                if (flag) {
                    deviceID = md5(imei + macAddress);
                } else {
                    // If androidId is null, md5 throws on getBytes; the outer catch then returns
                    // "" and nothing is saved.
                    deviceID = md5(androidId);
                }
                deviceId = deviceID;


                //将设备号保存
                SharedPreferences.Editor editor = context.getSharedPreferences("345764sgwery_abw_90219891", 0).edit();
                editor.putString("ddd1.0.0", deviceId);
                // commit writes synchronously; any exception in this block is swallowed, and
                // whatever deviceId holds at that point is returned.
                editor.commit();
            }
        }catch (Exception e){

        }
        return deviceId;
    }

    public static boolean isValidImei(String imei) {
        // Rejects null, empty, fifteen zeros, and "null" in any letter case.
        if (imei != null && (!"".equals(imei)) && !"000000000000000".equals(imei) && !"NULL".equals(imei.toUpperCase())) {
            return true;
        }
        return false;
    }

    private static String loadImei(Context ctx) {
        try {
            // The helper can return null; an exception would leave the previous imei value in
            // place, since the field is not reset here.
            String deviceId = DeviceUtils2.getDeviceId2(ctx);
            imei = deviceId;
        } catch (Exception e) {
        }

        return imei;
    }

    private static boolean isValidMac(String mac) {
        // Rejects null, empty, the broadcast address in any case, the all-zero address,
        // 02:00:00:00:00:00 and "null" in any case.
        if (mac != null && (!"".equals(mac)) && !"FF:FF:FF:FF:FF:FF".equals(mac.toUpperCase()) && !"02:00:00:00:00:00".equals(mac) && !"00:00:00:00:00:00".equals(mac) && !"NULL".equals(mac.toUpperCase())) {
            return true;
        }
        return false;
    }

    /**
     * 加载Mac地址
     */
    private static String loadMacAddress(Context ctx) {
        // Three sources are tried in order, Wi-Fi service, the wlan0 sysfs file read through a cat
        // process, then the eth0 file, each only when the previous result fails isValidMac.
        macAddress = "";
        try {
            WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            String wifimacAddress = wm.getConnectionInfo().getMacAddress();
            macAddress = wifimacAddress;
        } catch (Exception e) {
        }

        if (!isValidMac(macAddress)) {
            String macSerial = "";
            macAddress = "";
            String str = "";
            try {
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());

                LineNumberReader input = new LineNumberReader(ir);
                // Only the first output line is taken, trimmed; with no output macSerial stays ""
                // and fails validation.
                while (str != null) {
                    str = input.readLine();
                    if (str != null) {
                        macSerial = str.trim();// 去空格
                        break;
                    }
                }
                // record value
                macAddress = macSerial;
            } catch (Exception e) {

            }
            if (!isValidMac(macAddress)) {
                macAddress = "";
                try {
                    FileReader localFileReader = new FileReader("/sys/class/net/eth0/address");
                    String result = readAll(localFileReader);
                    localFileReader.close();
                    // Keeps the first 17 characters, the length of "AA:BB:CC:DD:EE:FF"; shorter
                    // content makes substring throw, leaving macAddress "".
                    macAddress = result.toUpperCase().substring(0, 17);
                } catch (Exception e) {

                }
            }
        }

        return macAddress;
    }

    @SuppressLint("DefaultLocale")
    private static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF-8"));
            byte[] hash = md.digest();
            //对生成的16字节数组进行补零操作
            StringBuffer hexString = new StringBuffer();
            // Each byte is masked to 0..255 and written as two hex digits with a leading zero when
            // needed, e.g. 0x0A gives "0a", so 16 bytes give a 32-character lowercase string.
            for (int i = 0; i < hash.length; i++) {
                if (Integer.toHexString((0xFF & hash[i])).length() == 1) {
                    hexString.append("0").append(Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString((0xFF & hash[i])));
                }
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // Either checked failure yields "" instead of a hash.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    private static String loadAndroidId(Context ctx) {
        try {

            // Unlike DeviceUtils2.getAndroidId, a null from Settings is stored unchanged here.
            androidId = Settings.Secure.getString(ctx.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    private static String readAll(Reader reader) throws IOException {
        StringBuilder localStringBuilder = new StringBuilder();
        char[] arrayOfChar = new char[4096];
        int i;
        // read returns -1 at end of stream; each chunk of up to 4096 chars is appended in order.
        while ((i = reader.read(arrayOfChar)) >= 0)
            localStringBuilder.append(arrayOfChar, 0, i);
        return localStringBuilder.toString();
    }
}
