/*
 * Downloads one url asynchronously with a shared OkHttpClient. The body is streamed into a ".part"
 * file beside the target, which is renamed over the target only after the whole body has been
 * read. setSavePath must come before start, because start builds the target from it. Every
 * listener call goes through deliver, so onMainThread decides for progress, completion and failure
 * alike whether they are posted to the main looper or run on OkHttp's callback thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file (the save path), telling the listener the progress in percent, the
 * file's path when done, or a failure (the HTTP status, or -1).
 */
public class FileDownloader2 {

    public interface DownloadListener {
        void downloading(int percent);

        void downloadComplete(String path);

        void downloadFailed(int code);
    }

    /**
     * Created lazily and shared by every downloader, so all of them use one connection pool and
     * dispatcher.
     */
    private static OkHttpClient client;

    private final String url;
    private final DownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final boolean onMainThread;
    private String savePath;

    /** With {@code onMainThread} the listener is told on the main thread, else on the download's. */
    public FileDownloader2(String url, DownloadListener listener, boolean onMainThread) {
        this.url = url;
        this.listener = listener;
        this.onMainThread = onMainThread;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * synchronized so that two threads starting downloads at once cannot create two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void start() {
        final File target = new File(savePath);
        client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body reports the HTTP status, for example 404; the
                // response is closed first because its body is never read.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(response.code());
                    return;
                }
                // Writing to a side file keeps a half-written download from ever appearing under
                // the target name.
                File part = new File(target.getPath() + ".part");
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                // contentLength is -1 when the server sends no length; then no progress is
                // reported, only completion.
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Example: 3,000,000 of 12,000,000 bytes gives 25. The multiplication
                            // is done in long, so large files do not overflow.
                            final int percent = (int) (done * 100 / total);
                            // Reporting only on a change caps progress calls at 101 (0 to 100),
                            // however many 8 KB reads there are.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                deliver(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.downloading(percent);
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read or write error deletes the partial file and reports -1, the same code
                    // as a connection failure.
                    part.delete();
                    failed(-1);
                    return;
                } finally {
                    response.close();
                }
                // The old target is removed first, because File.renameTo may fail when the
                // destination exists.
                if (target.exists()) {
                    target.delete();
                }
                if (!part.renameTo(target)) {
                    failed(-1);
                    return;
                }
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        listener.downloadComplete(target.getPath());
                    }
                });
            }
        });
    }

    public void startDownload() {
        start();
    }

    public void download() {
        start();
    }

    private void deliver(Runnable runnable) {
        if (onMainThread) {
            main.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void failed(final int code) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.downloadFailed(code);
            }
        });
    }
}
