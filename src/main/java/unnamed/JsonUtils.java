/*
 * Checks a string by parsing it with Gson's JsonParser and testing what kind of value the root is.
 */
package unnamed;

import com.google.gson.JsonParser;

/** JSON checks. */
public class JsonUtils {

    /** True when the text parses as a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Parses a second time when the root is not an object. A bare value such as 5 returns
            // false, and so does any parse error.
            return new JsonParser().parse(text).isJsonObject() || new JsonParser().parse(text).isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }
}
