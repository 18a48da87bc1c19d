package unnamed;

import okhttp3.OkHttpClient;

/**
 * Holds the app's OkHttp client (set once by MiChatApplication.initHttpClient) and hands out
 * new backend requests on it. Every getter returns a fresh POST request with no URL yet; the API
 * classes give it its headers and URL through ApiRequest2.addCommonHeaders.
 */
public class ApiUrls {

    private static OkHttpClient client;

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Until setClient has run, requests go out on a plain client.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static HttpRequest getBaseUrl() {
        return new HttpRequest(getClient());
    }

    public static HttpRequest getUrl() {
        return new HttpRequest(getClient());
    }

    public static HttpRequest getRequestMethod() {
        return new HttpRequest(getClient());
    }

    public static HttpRequest getAccountUrl() {
        return new HttpRequest(getClient());
    }

    public static HttpRequest accountUrl() {
        return new HttpRequest(getClient());
    }

    public static HttpRequest getEditUserInfoUrl() {
        return new HttpRequest(getClient());
    }
}
