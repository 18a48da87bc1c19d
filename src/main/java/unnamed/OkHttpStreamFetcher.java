/*
 * Fetches a resource over HTTP with OkHttp. loadData builds a GET request from the url model's URL
 * and headers, runs it synchronously and returns the body wrapped in a length-checking stream.
 * cleanup then closes the stream and body, cancel only sets a flag read before the call starts,
 * and getId supplies the cache key.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements ResourceFetcher<InputStream> {
    private final OkHttpClient client;
    private final UrlModel urlModel;
    private InputStream stream;
    private ResponseBody responseBody;
    private volatile boolean isCancelled;

    public OkHttpStreamFetcher(OkHttpClient client, UrlModel urlModel) {
        this.client = client;
        this.urlModel = urlModel;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {

        Request.Builder builder = new Request.Builder()
                .url(urlModel.getUrl());

        for (Map.Entry<String, String> headerEntry : urlModel.getHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = builder.build();
        // Returning null here ends a cancelled load before any network traffic.
        if (isCancelled) {
            return null;
        }
        Response response = client.newCall(request).execute();
        responseBody = response.body();
        // Non-2xx codes such as 404 become an IOException; responseBody is already assigned, so
        // cleanup still closes it.
        if (!response.isSuccessful() || responseBody == null) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // The wrapper compares bytes read against this length, so a body that ends early surfaces
        // as an IOException rather than a truncated resource.
        long contentLength = responseBody.contentLength();
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        // Both closes share one try block, so an IOException is printed and not rethrown to the
        // caller.
        try {
            if (stream != null) {
                stream.close();
            }
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return urlModel.getCacheKey();
    }

    @Override
    public void cancel() {
        // Only marks the fetch as cancelled; a call already running is not aborted
        isCancelled = true;
    }
}
