// Stand-in (renderer): the SVGA parser of the animation library under the app's name. It reads the
// file's bytes (from a stream, a URL or an asset) off the main thread and reports them as an
// SvgaVideoItem on the main thread; it does not decode the animation's frames.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Each load starts its own new thread for the reading, and every result or error is posted to the
 * main looper, so callbacks may touch views.
 */
public class SvgaLoader {

    public interface LoadCallback {
        void onLoaded(SvgaVideoItem item);

        void onError();
    }

    private final Context context;
    /**
     * Bound to the main looper whatever thread creates the loader.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SvgaLoader(Context context) {
        this.context = context;
    }

    /** closeInputStream: whether the stream is closed once read. */
    public void load(final InputStream input, final String cacheKey, final LoadCallback callback, final boolean closeInputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(input, cacheKey, callback, closeInputStream);
            }
        }).start();
    }

    /**
     * The URL's text becomes the key, and a failure to open the stream reports onError.
     */
    public void load(final URL url, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    read(url.openStream(), url.toString(), callback, true);
                } catch (IOException e) {
                    fail(callback);
                }
            }
        }).start();
    }

    /**
     * The asset name becomes the key; a missing asset makes AssetManager.open throw IOException,
     * which reports onError.
     */
    public void load(final String assetName, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    read(context.getAssets().open(assetName), assetName, callback, true);
                } catch (IOException e) {
                    fail(callback);
                }
            }
        }).start();
    }

    /**
     * Reads the whole stream into memory in 8 KB chunks, so memory use grows with the file's size.
     * The item is built on the worker thread, and only the callback runs on the main thread.
     */
    private void read(InputStream input, String key, final LoadCallback callback, boolean close) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            if (close) {
                input.close();
            }
            // The bytes are kept exactly as read; nothing here parses them.
            final SvgaVideoItem item = new SvgaVideoItem(key, out.toByteArray());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded(item);
                }
            });
        } catch (IOException e) {
            fail(callback);
        }
    }

    /**
     * Posts onError to the main thread, so failures reach the callback on the same thread as
     * successes.
     */
    private void fail(final LoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
