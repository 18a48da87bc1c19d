/*
 * Runs at most two downloads at a time on a shared pool and always reports back on the main
 * thread, passing the file, the target view and the url through unchanged. Cache lookup and
 * decoding run on the calling thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches image files off the main thread and answers which images are already kept on disk.
 * load() downloads a url into Glide's disk cache on a worker and reports the file on the main
 * thread; getFile() gives the copy GlideImageLoader keeps in its image cache; loadDrawable /
 * createDrawable decode such a file into a drawable (null when it cannot be decoded).
 */
public class ImageLoadDispatcher {
    private static ImageLoadDispatcher instance;
    /**
     * Fixed at two threads, so further loads queue until one finishes.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface LoadCallback {
        void onLoaded(File file, ImageView target, String url);
    }

    public static ImageLoadDispatcher getInstance() {
        if (instance == null) {
            synchronized (ImageLoadDispatcher.class) {
                if (instance == null) {
                    instance = new ImageLoadDispatcher();
                }
            }
        }
        return instance;
    }

    public void load(final String url, final ImageView target, final LoadCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    // get() blocks this worker until Glide has the original-size file in its disk
                    // cache.
                    file = Glide.with(MiChatApplication.getInstance()).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                    // A failure is only logged; the callback still runs, with a null file.
                    Logger2.e("ImageLoadDispatcher load " + url + " : " + e.getMessage());
                }
                final File result = file;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread, so the callback may touch the ImageView
                        // directly.
                        callback.onLoaded(result, target, url);
                    }
                });
            }
        });
    }

    public File getFile(String url) {
        // Delegates to GlideImageLoader with CACHE_CHECK_ANY and returns what it finds.
        return GlideImageLoader.getCachedFile(url, GlideImageLoader.CACHE_CHECK_ANY);
    }

    public Drawable loadDrawable(String path) {
        // Decodes the whole file at full size on the calling thread; a missing or undecodable file
        // returns null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(MiChatApplication.getInstance().getResources(), bitmap);
    }
}
