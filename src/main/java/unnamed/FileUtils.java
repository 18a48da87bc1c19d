/*
 * Offers one check that treats an empty path and a missing file alike as invalid.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtils {

    /** True when the path is empty or names no existing file. */
    public static boolean isPathInvalid(String path) {
        return TextUtils.isEmpty(path) || !new File(path).exists();
    }
}
