/*
 * Writes the request's Cookie headers to the logger before passing the request on unchanged.
 */
package unnamed;

import com.webank.mbank.wehttp2.WeLog;

import java.io.IOException;

/**
 * <pre>
 *     desc   : Cookie header logging interceptor
 * </pre>
 */
public class LoggingInterceptor implements NetworkInterceptor {

    private WeLog logger;

    public LoggingInterceptor(WeLog logger) {

        this.logger = logger;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        // Cookie logging happens only at the HEADERS or BODY level.
        if (logger.level == WeLog.Level.HEADERS || logger.level == WeLog.Level.BODY) {
            HttpRequest request = chain.request();
            HttpHeaders rawRequestHeaders = request.headers();
            for (int i = 0; i < rawRequestHeaders.size(); i++) {
                String name = rawRequestHeaders.name(i);
                // The match is case-sensitive, so a header named "cookie" is not logged.
                if ("Cookie".equals(name)) {
                    CookieInterceptor wHttpCookieInterceptor = request.tag(CookieInterceptor.class);
                    // The CookieInterceptor tag is used as a prefix only when logger.b is true and
                    // the request carries that tag; otherwise nothing is put before the name.
                    logger.printer.log((logger.b && null != wHttpCookieInterceptor ?
                            wHttpCookieInterceptor.getTag() : "") + name + ":" + rawRequestHeaders.value(i));
                }
            }
        }
        // The request always proceeds, whether or not anything was logged.
        return chain.proceed(chain.request());
    }
}
