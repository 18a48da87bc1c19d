/*
 * Two static bitmap helpers: one downloads and decodes an image over HTTP, the other resizes a
 * bitmap with filtering.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers for sharing: fetch a picture from a web address (call off the main thread) and
 * scale one to a given size.
 */
public class BitmapUtils2 {

    /**
     * Blocks for up to 10 s to connect and 10 s to read. Any failure, including a malformed url,
     * prints the stack trace and returns null.
     */
    public static Bitmap fetchBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null when the bytes are not an image.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // conn is still null if new URL or openConnection threw, hence the check.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Stretches to exactly width by height, without keeping the aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
