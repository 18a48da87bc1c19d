/*
 * Builds a compression job with chained setters; compress then runs it on a new thread and posts
 * the outcome back to the main looper. compressNow decodes the source and scales it by a single
 * factor chosen so both limits hold. It then maps the quality setting to a JPEG quality and
 * rewrites one cache file, lowering the quality by 10 each pass until the size limit is met.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses one image file to a JPEG in the cache folder, on a background thread: scaled down to
 * fit maxWidth × maxHeight (0 = no limit), written at the quality level (1 smallest … 3 best, or a
 * JPEG quality 10–100 given directly) and, with maxSize (KB, 0 = no limit), written again at lower
 * quality until it fits. The callback runs on the main thread.
 */
public class ImageCompressor2 {

    private final Context context;
    private final File source;
    private int quality = 3;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private int maxSize = 0;

    private ImageCompressor2(Context context, File source) {
        // Keeps only the application context, so a job still running after an activity closes does
        // not hold on to that activity.
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public static ImageCompressor2 with(Context context, File source) {
        return new ImageCompressor2(context, source);
    }

    public ImageCompressor2 setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public ImageCompressor2 setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor2 setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor2 setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void compress(final CompressCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs synchronously on the caller's thread, before the worker starts.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Throwable is caught, so even an out-of-memory error while decoding reaches
                // onError instead of ending the thread silently.
                try {
                    final File out = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(out);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private File compressNow() throws Exception {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        float scale = 1f;
        if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            // Example: a 4000×3000 image with both limits at 1000 gets min(0.25, 0.333) = 0.25 and
            // becomes 1000×750, keeping its aspect ratio.
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale < 1f) {
            // Math.max(1, …) keeps each side at least one pixel wide when the factor is tiny.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        // Values of 10 and above are used as a JPEG quality capped at 100; 1 or less gives 60, 2
        // gives 75, and 3 through 9 give 90.
        int jpegQuality = quality >= 10 ? Math.min(quality, 100) : quality <= 1 ? 60 : quality == 2 ? 75 : 90;
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        while (true) {
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
            } finally {
                fos.close();
            }
            // maxSize is in KB. Example: starting at 75 with the file still too big, passes run at
            // 75, 65 … 15 and finally 5, where the quality floor ends the loop even if the file is
            // still over the limit.
            if (maxSize <= 0 || out.length() <= maxSize * 1024L || jpegQuality <= 10) {
                return out;
            }
            jpegQuality -= 10;
        }
    }
}
