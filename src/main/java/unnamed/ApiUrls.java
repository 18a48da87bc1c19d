/*
 * Keeps one shared OkHttp client and wraps it in a new HttpRequest on every call. All the public
 * getters return the same kind of request over that client.
 */
package unnamed;

import okhttp3.OkHttpClient;

/**
 * Hands out the POST requests of the API classes ({@link HttpRequest}), all on the one OkHttp
 * client that the application sets at start.
 */
public class ApiUrls {

    private static OkHttpClient client;

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Falls back to a default client when setClient has not run yet. A later setClient call
     * replaces it for requests made after that call.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static HttpRequest getBaseUrl() {
        return new HttpRequest(client());
    }

    public static HttpRequest getUrl() {
        return getBaseUrl();
    }

    public static HttpRequest getRequestMethod() {
        return getBaseUrl();
    }

    public static HttpRequest getAccountUrl() {
        return getBaseUrl();
    }

    public static HttpRequest getEditUserInfoUrl() {
        return getBaseUrl();
    }

    public static HttpRequest accountUrl() {
        return getBaseUrl();
    }
}
