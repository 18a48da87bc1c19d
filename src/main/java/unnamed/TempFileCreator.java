/*
 * Builds a timestamped path for a photo or video capture in the shared image or video folder,
 * falling back to the app's cache folder when that folder cannot be made.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * Makes the empty file that the camera app writes a capture into (FunctionGridAdapter passes its
 * uri as MediaStore.EXTRA_OUTPUT): type 1 is a photo (.jpg in the image folder), any other type a
 * video (.mp4 in the video folder).
 */
public class TempFileCreator {

    public static File createTempFile(Context context, int type) {
        File dir = new File(type == 1 ? FileUtil.IMAGE_DIR : FileUtil.VIDEO_CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            // no shared storage folder: the app's own cache
            dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        }
        // Only a path is built here; at millisecond 1234, type 1 gives IMG_1234.jpg, so two calls
        // in the same millisecond get the same name.
        String name = (type == 1 ? "IMG_" : "VID_") + System.currentTimeMillis() + (type == 1 ? ".jpg" : ".mp4");
        return new File(dir, name);
    }
}
