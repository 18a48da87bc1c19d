package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.okhttp3.Call;
import com.webank.mbank.okhttp3.OkHttpClient;

import java.util.List;

/**
 * <pre>
 *     desc   : Request mediator, directly called by the caller
 * </pre>
 */
public class  HttpClient {

    private HttpManager manager;

    public HttpManager obtainManager() {
        // Lazy and unsynchronized; concurrent first calls could build two managers.
        if (manager == null) manager = new HttpManager();
        return manager;
    }

    public HttpManager getManager() {
        return obtainManager();
    }

    /**
     * The manager's settings (time-outs, tag factory, ...).
     */
    public HttpManager getConfig() {
        return obtainManager().config();
    }

    public OkHttpClient getOkHttpClient() {
        // Creates the manager on first use if none has been obtained yet.
        return obtainManager().getOkHttpClient();
    }

    /**
     * GET request
     */
    public GetRequest get(String url) {
        return new GetRequest(this, "GET", url);
    }

    /**
     * HEAD request
     */
    public GetRequest head(String url) {
        return new GetRequest(this, "HEAD", url);
    }

    /**
     * POST request
     */
    public PostRequest post(String url) {
        return new PostRequest(this, "POST", url);
    }

    /**
     * DELETE request
     */
    public PostRequest delete(String url) {
        return new PostRequest(this, "DELETE", url);
    }

    /**
     * PUT request
     */
    public PostRequest put(String url) {
        return new PostRequest(this, "PUT", url);
    }


    public PostRequest patch(String url) {
        return new PostRequest(this, "PATCH", url);
    }

    /**
     * Cancel the requests with the given tag, or all requests when the tag is null
     */
    public void cancel(Object tag) {
        if (tag == null) {
            // A null tag cancels every running and queued call on the dispatcher.
            getOkHttpClient().dispatcher().cancelAll();
            return;
        }

        // Running and queued calls are checked separately because the dispatcher keeps them in two
        // lists.
        List<Call> runningCalls = getOkHttpClient().dispatcher().runningCalls();
        cancelCalls(tag, runningCalls);

        List<Call> queuedCalls = getOkHttpClient().dispatcher().queuedCalls();
        cancelCalls(tag, queuedCalls);
    }

    private void cancelCalls(Object tag, List<Call> calls) {
        for (int i = 0; i < calls.size(); i++) {
            Call call = calls.get(i);
            // Tags are compared with equals, so equal tag objects cancel each other's calls.
            if ((tag != null) && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Bound to the main looper when the class loads.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts the runnable to the main thread
     */
    public static void runOnMainThread(Runnable runnable) {
        // A null runnable is silently ignored.
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

}
