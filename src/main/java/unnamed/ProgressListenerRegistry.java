package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the image client through which download progress would be reported. No image
 * request in the app asks for progress, so responses pass through unchanged.
 */
public class ProgressListenerRegistry implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
