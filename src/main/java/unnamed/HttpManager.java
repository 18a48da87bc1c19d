/*
 * Fluent settings holder: every method stores a value, or does nothing, and returns the same
 * manager. config() and build() only return this, so they just bracket a chain. The OkHttp client
 * is created once with its defaults. The time-outs, host, log and codec settings are kept in
 * fields, and getOkHttpClient returns that same client every time.
 */
package unnamed;

import android.content.Context;

import com.webank.mbank.okhttp3.OkHttpClient;
import com.webank.mbank.wehttp2.WeLog;

import java.util.concurrent.TimeUnit;

/**
 * Settings and client of the face-verification HTTP layer (HttpClient, HttpFacade.init): time-outs,
 * pinned host, log level, context, JSON codec and public key, and the WeBank OkHttp client the
 * requests run on. Each setter returns the manager so the calls chain.
 */
public class HttpManager {

    /**
     * One client per manager, created with OkHttp's default settings.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private long readTimeoutMillis;
    private long writeTimeoutMillis;
    private long connectTimeoutMillis;
    private String baseUrl;
    private WeLog.Logger logPrinter;
    private WeLog weLog;
    private String pinnedHost;
    private String[] defaultDns;
    private WeLog.Level logLevel = WeLog.Level.NONE;
    private Context context;
    private JsonCodec jsonCodec;
    private String publicKey;
    /**
     * The default factory ignores the url and returns the given tag unchanged.
     */
    private TagFactory tagFactory = new TagFactory() {
        @Override
        public Object create(RequestUrl url, Object tag) {
            return tag;
        }
    };

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpManager config() {
        return this;
    }

    public HttpManager readTimeout(long time, TimeUnit unit) {
        // Stored in milliseconds; for example, readTimeout(30, SECONDS) stores 30000.
        readTimeoutMillis = unit.toMillis(time);
        return this;
    }

    public HttpManager writeTimeout(long time, TimeUnit unit) {
        writeTimeoutMillis = unit.toMillis(time);
        return this;
    }

    /** Connect, read and write time-outs in seconds. */
    public HttpManager setTimeouts(long connect, long read, long write) {
        // All three values are seconds; for example, setTimeouts(10, 20, 20) stores 10000, 20000
        // and 20000 ms. This overwrites any earlier readTimeout or writeTimeout.
        connectTimeoutMillis = TimeUnit.SECONDS.toMillis(connect);
        readTimeoutMillis = TimeUnit.SECONDS.toMillis(read);
        writeTimeoutMillis = TimeUnit.SECONDS.toMillis(write);
        return this;
    }

    /** The url that relative request paths are resolved against. */
    public HttpManager setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** Log level and the printer that receives the log lines. */
    public HttpManager log(WeLog.Level level, WeLog.Logger printer) {
        // Also writes logLevel, so log and logLevel overwrite each other; the last call wins.
        logLevel = level;
        logPrinter = printer;
        return this;
    }

    /** Log settings from a WeLog builder; build() then ends the chain of settings. */
    public HttpManager setLogger(WeLog.Builder builder) {
        // The WeLog is built right away, so changes made to the builder after this call are not
        // seen.
        weLog = builder.build();
        return this;
    }

    public HttpManager build() {
        return this;
    }

    /**
     * With no dns arguments, varargs gives an empty array, not null.
     */
    public HttpManager pin(String host, String... dns) {
        pinnedHost = host;
        defaultDns = dns;
        return this;
    }

    public HttpManager logLevel(WeLog.Level level) {
        logLevel = level;
        return this;
    }

    public HttpManager context(Context context) {
        this.context = context;
        return this;
    }

    public HttpManager jsonCodec(JsonCodec codec) {
        jsonCodec = codec;
        return this;
    }

    /**
     * Kept as the Base64 text it was given; nothing decodes it here.
     */
    public HttpManager publicKey(String publicKeyBase64) {
        publicKey = publicKeyBase64;
        return this;
    }

    /**
     * Makes the tag a request carries from its url and the tag it was given; by default the given
     * tag.
     */
    public TagFactory getTagFactory() {
        return tagFactory;
    }
}
