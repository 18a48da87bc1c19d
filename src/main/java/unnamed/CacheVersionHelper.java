/*
 * A lazily created singleton whose readVersion asks the PackageManager for this app's own package
 * info and returns its versionCode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reads the version number that cached data is tied to: the installed app's version code.
 */
public class CacheVersionHelper {

    private static CacheVersionHelper instance;

    public static synchronized CacheVersionHelper getInstance() {
        if (instance == null) {
            instance = new CacheVersionHelper();
        }
        return instance;
    }

    public int readVersion(Context context) throws Exception {
        // Flags 0 requests no extra package data, and lookup failures reach the caller through the
        // declared Exception.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionCode;
    }
}
