/*
 * Measures the cache folder recursively and, once it holds more than 100 MiB, empties it
 * completely rather than trimming it down to the limit. Any error while measuring or deleting is
 * printed and swallowed.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Keeps the app's cache folder small: when it holds more than CACHE_LIMIT bytes, its files are
 * deleted.
 */
public class AppCacheHelper {

    private static final long CACHE_LIMIT = 100L * 1024 * 1024;

    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && sizeOf(dir) > CACHE_LIMIT) {
                deleteContents(dir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a file's length, or the total for a folder's whole tree. A folder whose listing
     * comes back null counts as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Each subfolder is emptied before its own delete call, because a folder that still holds
        // files is not removed.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
