/*
 * Lets the caller attach per-url headers to a media request.
 */
package unnamed;

import java.util.Map;

/**
 * Extra request headers for a media url.
 */
public interface HeadersProvider {
    Map<String, String> getHeaders(String url);
}
