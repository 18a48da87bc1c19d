/*
 * A request type that sends its method and URL with no body, building the OkHttp call on the
 * shared client of the HttpClient.
 */
package unnamed;

import com.webank.mbank.okhttp3.Call;

/**
 * A face-verification request made by HttpClient.post() and its siblings.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(HttpClient client, String method, String url) {
        super(client, method, url);
    }

    @Override
    protected Call buildCall() {
        // Query parameters from getUrlBuilder go into the URL. The null is cast to RequestContent
        // to choose that overload of method().
        requestBuilder.url(getUrlBuilder().build()).method(method, (RequestContent) null);
        return client.getOkHttpClient().newCall(requestBuilder.build());
    }
}
