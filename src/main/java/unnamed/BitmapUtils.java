/*
 * Converts between Bitmaps and other forms: it decodes a Base64 string or data URI, copies a
 * bitmap into ARGB_8888, encodes a bitmap as PNG bytes, and decodes an image file downsampled and
 * scaled to a target box. The file decoder works in stages: it reads only the image bounds, picks
 * a sample size from those bounds and the pixel cap, then decodes, scales and optionally
 * center-crops, recycling each intermediate bitmap it replaces.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import junit.framework.Assert;

public class BitmapUtils
{
    private static final int MAX_PIXELS = 1280 * 720 * 3;

    public static Bitmap decodeBase64Bitmap(String encodedImage)
    {
        // each prefix is checked against the original input
        String data = encodedImage;
        if (encodedImage.contains("data:image/png;base64,")) {
            data = encodedImage.replace("data:image/png;base64,", "");
        }

        if (encodedImage.contains("data:image/jpg;base64,")) {
            data = encodedImage.replace("data:image/jpg;base64,", "");
        }

        // Flag 0 is Base64.DEFAULT. Malformed Base64 makes decode throw IllegalArgumentException,
        // while bytes that are not an image make decodeByteArray return null.
        byte[] imagedata = Base64.decode(data, 0);

        return BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length);
    }

    /**
     * A private copy of the bitmap (ARGB_8888) for a long-running animation, so the image loader
     * may recycle its own; recycleSource also recycles the original.
     */
    public static Bitmap processBitmap(Bitmap bitmap, boolean recycleSource) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // The source is recycled only when a distinct copy exists, so a failed copy falls back to
        // returning the still-usable original.
        if (recycleSource && copy != null && copy != bitmap) {
            bitmap.recycle();
        }
        return copy != null ? copy : bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] datas = null;

        if (bitmap == null) {
            return null;
        }

        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);

            datas = os.toByteArray();
        } catch (Exception e) {
            datas = null;
            e.printStackTrace();
        }

        return datas;
    }

    public static Bitmap decodeScaledBitmap(String path, int height, int width, boolean zoomin) {
        // A null or empty path or a non-positive size fails the JUnit assertion and throws before
        // any decoding.
        Assert.assertTrue(path != null && !path.equals("") && height > 0 && width > 0);
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);

            if (bitmap != null) {
                bitmap.recycle();
            }

            // h and w are how many times the source exceeds the target on each axis. With zoomin
            // the smaller ratio is taken so the result covers the box; otherwise the larger one is
            // taken so the result fits inside it.
            double h = options.outHeight * 1.0 / height, w = options.outWidth * 1.0 / width;
            double ratio;

            if (zoomin) {
                ratio = (h > w ? w : h);
            } else {
                ratio = (h > w ? h : w);
            }
            options.inSampleSize = (int) ratio;

            if (options.inSampleSize <= 1)
                options.inSampleSize = 1;
            while (options.outHeight * options.outWidth / options.inSampleSize > MAX_PIXELS)
                ++options.inSampleSize;

            // Here h and w are reused as the final height and width, keeping the source aspect
            // ratio. For a source 2000 wide and 1000 high with a 500 by 500 target, h is 2 and w
            // is 4. With zoomin the sample is 2 and the bitmap is scaled to 1000 by 500, then
            // cropped to 500 by 500 at x 250, y 0. Without zoomin the sample is 4 and the bitmap
            // is scaled to 500 by 250.
            if (zoomin) {
                if (h > w) {
                    h = width * 1.0 * options.outHeight / options.outWidth;
                    w = width;
                } else {
                    h = height;
                    w = height * 1.0 * options.outWidth / options.outHeight;
                }
            } else {
                if (h < w) {
                    h = width * 1.0 * options.outHeight / options.outWidth;
                    w = width;
                } else {
                    h = height;
                    w = height * 1.0 * options.outWidth / options.outHeight;
                }
            }

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                // createScaledBitmap can return the same object when the size already matches, so
                // the old bitmap is recycled only when a new one came back.
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);
                if (bmp != null && bmp != bitmap) {
                    bitmap.recycle();
                    bitmap = bmp;
                }

                if (zoomin) {
                    // The crop is centered: half of the surplus on each axis is cut from the left
                    // and the top.
                    bmp = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) >> 1, (bitmap.getHeight() - height) >> 1, width, height);
                    if (bmp != null) {
                        bitmap.recycle();
                        bitmap = bmp;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        
        return bitmap;
    }
}
