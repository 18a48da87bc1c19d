// Replacement (small, working) for bither's NativeUtil (libjpeg through JNI): writes a bitmap to a file as JPEG with
// Bitmap.compress. The method keeps the name the app calls.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int QUALITY = 80;

    /** Saves the bitmap as a JPEG file at path. */
    public static void compressBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
