/*
 * parseBean turns JSON text into a BlackListAppBean. convertTempMap narrows a map of package name
 * to app name down to the packages the package manager can find.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.defense.bean.BlackListAppBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the disallowed-app list (the reply's "data" object, or the stored copy) and finds which
 * of its apps are installed on this device.
 */
public class BlackListMapper {

    public static BlackListAppBean parseBean(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Accepts either a reply that wraps the bean in "data" or the bare bean. If "data"
            // exists but is not an object, getJSONObject throws and the method returns null.
            String body = object.has("data") ? object.getJSONObject("data").toString() : json;
            return new Gson().fromJson(body, BlackListAppBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The listed apps that are installed here, package name to app name.
     */
    public static Map<String, String> convertTempMap(Map<String, String> tempMap) {
        Map<String, String> installed = new HashMap<>();
        // A null tempMap throws NullPointerException here, because this loop is outside the try.
        for (Map.Entry<String, String> entry : tempMap.entrySet()) {
            try {
                // getPackageInfo throws for a package that is not installed, and the catch skips
                // that entry. For example, two listed packages with one installed give a map of
                // one.
                MiChatApplication.getInstance().getPackageManager().getPackageInfo(entry.getKey(), 0);
                installed.put(entry.getKey(), entry.getValue());
            } catch (Exception notInstalled) {
                // not on this device
            }
        }
        return installed;
    }
}
