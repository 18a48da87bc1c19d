/*
 * Copies a map's entries into two parallel lists at construction, so index i pairs names.get(i)
 * with values.get(i).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The headers of a request in order, read by index.
 */
public class HttpHeaders {

    private final List<String> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    /**
     * The order is the map's iteration order; with HttpRequest's LinkedHashMap, that is the order
     * the headers were added. Later changes to the map are not seen.
     */
    HttpHeaders(Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            names.add(header.getKey());
            values.add(header.getValue());
        }
    }

    public int size() {
        return names.size();
    }

    /**
     * An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the list.
     */
    public String name(int index) {
        return names.get(index);
    }

    public String value(int index) {
        return values.get(index);
    }
}
