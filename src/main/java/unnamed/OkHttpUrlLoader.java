/*
 * Adapts an OkHttpClient to the UrlModelLoader interface. The factory creates a client on first
 * use, or keeps the one it was given, and hands it to every loader it builds. Each loader wraps
 * that client and a UrlModel in an OkHttpStreamFetcher as its LoadData.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements UrlModelLoader<UrlModel, InputStream> {

    private OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }


    @Override
    public LoadData<InputStream> buildLoadData(UrlModel model, int width, int height) {
        // Width and height are not used; the whole stream is fetched.
        return new OkHttpStreamFetcher(client, model);
    }

    public static class OkHttpLoaderFactory implements UrlModelLoaderFactory<UrlModel, InputStream> {

        private OkHttpClient client;

        public OkHttpLoaderFactory() {
        }

        public OkHttpLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        /**
         * Synchronized so that concurrent build calls share one lazily created client.
         */
        private synchronized OkHttpClient getOkHttpClient() {
            if (client == null) {
                client = new OkHttpClient();
            }
            return client;
        }


        @Override
        public UrlModelLoader<UrlModel, InputStream> build(Context context, MultiModelLoaderFactory multipleModelLoaderFactory) {
            return new OkHttpUrlLoader(getOkHttpClient());
        }

        @Override
        public void teardown() {

        }
    }
}
