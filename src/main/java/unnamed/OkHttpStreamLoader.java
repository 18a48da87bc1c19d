/*
 * Glide asks the loader for a fetcher for each image. The fetcher runs a blocking OkHttp call with
 * the model's url and headers and returns the response stream, which cleanup closes. The factory
 * gives every loader the same client.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide loader that downloads image addresses (UrlModel) with OkHttp, sending the address's
 * headers.
 */
public class OkHttpStreamLoader implements ModelLoader<UrlModel, InputStream> {

    private final OkHttpClient client;

    public OkHttpStreamLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final UrlModel model, int width, int height) {
        return new DataFetcher<InputStream>() {
            // Volatile because cancel may run on another thread while loadData is executing.
            private volatile Call call;
            // Kept so cleanup can close the response once Glide has read the stream.
            private ResponseBody body;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                Request.Builder request = new Request.Builder().url(model.getUrl());
                for (Map.Entry<String, String> header : model.getHeaders().entrySet()) {
                    // addHeader appends rather than replaces, so every header the model gives is
                    // kept.
                    request.addHeader(header.getKey(), header.getValue());
                }
                call = client.newCall(request.build());
                // execute blocks the calling thread until the response headers arrive or the call
                // fails.
                Response response = call.execute();
                body = response.body();
                // A non-2xx code or a missing body throws with that code; body stays set, so
                // cleanup still closes it.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("Request failed with code: " + response.code());
                }
                return body.byteStream();
            }

            @Override
            public void cleanup() {
                if (body != null) {
                    body.close();
                }
            }

            @Override
            public String getId() {
                // Glide keys its cache by the model's cache key, not the raw url.
                return model.getCacheKey();
            }

            @Override
            public void cancel() {
                // A local copy avoids reading the volatile field twice; a cancel that comes before
                // loadData has started finds null and does nothing.
                Call current = call;
                if (current != null) {
                    current.cancel();
                }
            }
        };
    }

    /**
     * Makes the loader over one shared client.
     */
    public static class OkHttpLoaderFactory implements ModelLoaderFactory<UrlModel, InputStream> {
        private final OkHttpClient client;

        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<UrlModel, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpStreamLoader(client);
        }

        /**
         * Nothing to release; the client passed in is left open.
         */
        @Override
        public void teardown() {
        }
    }
}
