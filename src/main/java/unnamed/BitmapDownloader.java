/*
 * Fetches an image with an HTTP GET and decodes it into a Bitmap, either blocking the caller or
 * reporting through a callback. downloadBitmap submits the fetch to ThreadUtils and waits on the
 * returned Future; downloadBitmapAsync runs downloadBitmap itself inside another ThreadUtils task
 * and passes its result to the callback. Every failure is caught and logged, ending in null rather
 * than an exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class BitmapDownloader {
    /**
     * downloadBitmapAsync 同步形式
     *
     * @param url 地址url
     * @return bitmap
     */
    public static Bitmap downloadBitmap(final String url) {

        Future<Bitmap> ff = ThreadUtils.submitCallable(new Callable<Bitmap>() {
            public Bitmap loadBitmap() throws Exception {
                String logStr = "bitmap null";
                try {
                    HttpURLConnection huc = (HttpURLConnection) new URL(url).openConnection();
                    huc.setRequestMethod("GET");
                    // Connecting and each read give up after 6000 ms; the timeout is caught below
                    // and yields null.
                    huc.setConnectTimeout(6000);
                    huc.setReadTimeout(6000);
                    InputStream inputStream =  huc.getInputStream();
                    // decodeStream returns null for data it can't decode, which reaches the caller
                    // without any log line here.
                    return BitmapFactory.decodeStream(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error error) {
                    // Errors are caught as well, so the task still returns null, with a distinct
                    // log message.
                    logStr = "bitmap error";
                    error.printStackTrace();
                }
                Logger.i(logStr);
                return null;
            }

            @Override
            public Bitmap call() throws Exception {
                return loadBitmap();
            }
        });
        try {
            return ff.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.i("bitmap null");

        return null;
    }

    /**
     * downloadBitmapAsync 异步形式
     *
     * @param url      地址url
     * @param callback 回调
     */
    public static void downloadBitmapAsync(final String url, ThreadUtils.ResultCallback<Bitmap> callback) {

        ThreadUtils.runCallableWithCallback(new Callable<Bitmap>() {
            public Bitmap loadBitmap() throws Exception {
                return downloadBitmap(url);
            }

            @Override
            public Bitmap call() throws Exception {
                return loadBitmap();
            }
        }, callback);
    }
}
