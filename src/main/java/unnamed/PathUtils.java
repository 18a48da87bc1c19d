/*
 * Builds a file path inside a video subfolder of the app's cache, creating the folder if needed
 * but never the file itself.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.app.MiChatApplication;

import java.io.File;

/**
 * Where made files go.
 */
public class PathUtils {

    /** A new, not yet existing .mp4 path in the app's cache folder for a compressed video. */
    public static String getOutputPath() {
        Context context = MiChatApplication.getAppContext();
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache is used. Two calls in the same millisecond get the same name.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File videoDir = new File(dir, "video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        return new File(videoDir, "compress_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
