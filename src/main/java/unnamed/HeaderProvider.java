/*
 * Supplies no extra headers: each call returns a new, empty, mutable map whatever the url.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HeaderProvider implements HeadersProvider {
    @Override
    public Map<String, String> getHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        return headers;
    }
}
