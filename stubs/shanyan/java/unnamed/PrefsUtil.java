package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement (small, working) for the one-key login SDK's settings store: values in the SDK's own
 * shared preferences file.
 */
public class PrefsUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shanyan_share_data", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
