/*
 * Builds the network call for a request that sends no body. The URL builder's result, the method
 * and a tag from the client's tag factory go onto the shared request builder, then the client's
 * OkHttp client creates the call.
 */
package unnamed;

import com.webank.mbank.okhttp3.Call;

public class ApiRequest extends BaseRequest<ApiRequest> {
    public ApiRequest(HttpClient client, String method,
            String url) {
        super(client, method, url);
    }

    @Override
    protected Call buildCall() {
        RequestUrl url = getUrlBuilder().build();
        requestBuilder.url(url)
                .method(method, (RequestContent) null)
                .tag(RequestTag.class,
                        new RequestTag(client.getConfig()
                                .getTagFactory()
                                .create(url, requestBuilder.tag())));
        return client.getOkHttpClient()
                .newCall(requestBuilder.build());
    }
}
