/*
 * OkHttp interceptor that reads the static MiChatApplication.encryptedKey on every request, so a
 * key set later applies to requests made after that.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to every backend request the AES key of this run (MiChatApplication.sessionToken) wrapped
 * with the server's RSA public key, so the server can read and write the fields encrypted with it.
 * Nothing is added while no wrapped key exists (the public key could not be read).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The header is added only when the key is non-empty and the request has no X-API-KEY yet,
        // so a header the caller already set is left unchanged.
        if (!android.text.TextUtils.isEmpty(MiChatApplication.encryptedKey) && request.header("X-API-KEY") == null) {
            request = request.newBuilder().header("X-API-KEY", MiChatApplication.encryptedKey).build();
        }
        return chain.proceed(request);
    }
}
