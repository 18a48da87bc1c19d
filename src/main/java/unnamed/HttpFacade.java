/*
 * Exposes one static HttpClient, built when the class loads, so every static call here shares one
 * manager and one OkHttp client. The request builders, cancel and the manager getters pass
 * straight through to that client. init checks the context and then writes time-outs, pinning, log
 * level, application context, JSON codec and public key into the shared manager. It returns the
 * manager so further settings can be chained.
 */
package unnamed;

import android.content.Context;

import com.webank.mbank.okhttp3.OkHttpClient;
import com.webank.mbank.wehttp2.WeLog;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : Request facade class, provides static methods delegating to HttpClient
 * </pre>
 */
public class HttpFacade {

    /**
     * Shared by every static method, so settings made through init or obtainManager apply to all
     * later calls.
     */
    private static HttpClient client;

    static {
        client = new HttpClient();
    }

    //Cancel the requests with the tag, or all requests when the tag is null
    public static void cancel(Object tag) {
        client.cancel(tag);
    }

    public static GetRequest get(String url) {
        return client.get(url);
    }

    public static GetRequest head(String url) {
        return client.head(url);
    }

    public static PostRequest post(String url) {
        return client.post(url);
    }

    public static PostRequest delete(String url) {
        return client.delete(url);
    }

    public static PostRequest put(String url) {
        return client.put(url);
    }

    public static PostRequest patch(String url) {
        return client.patch(url);
    }

    public static HttpManager getManager() {
        return client.getManager();
    }

    //Get the HTTP manager for configuration
    public static HttpManager obtainManager() {
        return client.obtainManager();
    }

    /**
     * @param needLog    Whether to log request bodies
     */
        public static HttpManager init(Context ctx, boolean needLog, String publicKeyBase64, String... defaultDns) {
        // Checked before any setting is written, so a null context leaves the manager unchanged.
        if (ctx == null) {
            throw new IllegalArgumentException("ctx must not be null");
        }

        // Only the read and write time-outs are set, both to 20 seconds; the connect time-out is
        // not touched here.
        obtainManager()
                .config()
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS);
        // needLog true selects BODY logging and false selects NONE. The application context is
        // stored rather than ctx itself. defaultDns is passed on as given and may be an empty
        // array.
        obtainManager()
                .pin("*.service.example", defaultDns)
                .logLevel(needLog ? WeLog.Level.BODY : WeLog.Level.NONE)
                .context(ctx.getApplicationContext())
                .jsonCodec(new JsonAdapter())
                .publicKey(publicKeyBase64);
        // Returns the same shared instance that was just configured.
        return obtainManager();
    }

    public static OkHttpClient getOkHttpClient() {
        return client.getOkHttpClient();
    }

}
