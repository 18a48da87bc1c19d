/*
 * Holds the client, method and url builder for one request, and leaves buildCall to subclasses.
 * The nested CallBuilder collects request parts through chained setters that each return the
 * builder, then build turns them into a Request.
 */
package unnamed;

import com.webank.mbank.okhttp3.Call;
import com.webank.mbank.okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * A face-verification request made by HttpClient: its method and url, and the builder of the
 * WeBank OkHttp request that buildCall turns into a call.
 */
public abstract class BaseRequest<T extends BaseRequest<T>> {

    protected final HttpClient client;
    protected final String method;
    /**
     * Protected and created up front, so a subclass's buildCall can fill it in before calling
     * build.
     */
    protected final CallBuilder requestBuilder = new CallBuilder();
    /**
     * Private, but getUrlBuilder hands it out, so callers can change the url before buildCall
     * runs.
     */
    private final RequestUrl.Builder urlBuilder;

    public BaseRequest(HttpClient client, String method, String url) {
        this.client = client;
        this.method = method;
        this.urlBuilder = new RequestUrl.Builder(url);
    }

    public RequestUrl.Builder getUrlBuilder() {
        return urlBuilder;
    }

    protected abstract Call buildCall();

    /**
     * Collects the url, method, body and tags of the WeBank OkHttp request.
     */
    public static class CallBuilder {
        private RequestUrl url;
        private String method;
        private RequestContent content;
        /**
         * Keyed by class, so there is one value per class: a second tag for the same class
         * replaces the first.
         */
        private final Map<Class<?>, Object> tags = new HashMap<>();

        public CallBuilder url(RequestUrl url) {
            this.url = url;
            return this;
        }

        public CallBuilder method(String method, RequestContent content) {
            this.method = method;
            this.content = content;
            return this;
        }

        public CallBuilder tag(Class<?> type, Object tag) {
            tags.put(type, tag);
            return this;
        }

        /**
         * Gives the tag stored under Object.class, or null if none was put there.
         */
        public Object tag() {
            return tags.get(Object.class);
        }

        /**
         * url must be set first, otherwise url.toString() throws NullPointerException.
         */
        public Request build() {
            return new Request(url.toString(), tags);
        }
    }
}
