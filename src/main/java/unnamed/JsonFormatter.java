/*
 * Pretty-prints JSON text with a four-space indent and can first shorten long string values.
 * Nested arrays and objects are walked recursively and changed in place, so the printed tree shows
 * the masked values.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
    /**
     * Keeps half of maxLength at each end and puts the count of removed characters between them;
     * strings no longer than maxLength come back unchanged.
     */
    public static Object maskString(String string, int maxLength) {
        if (string.length() > maxLength) {
            // Integer division: with maxLength 7 and a 20-character string, 3 characters are kept
            // at each end and 14 are reported as omitted. With maxLength 0, only the marker text
            // and the length are left.
            int visibleLength = maxLength / 2;
            return string.substring(0, visibleLength) + "....." +
                    (string.length() - visibleLength - visibleLength) + "omitted........." +
                    string.substring(string.length() - visibleLength);
        }
        return string;
    }

    public static String formatJson(String json, boolean mask, int maxStringLength) throws JSONException {
        // Leading whitespace is trimmed first so the bracket checks see the first real character.
        json = json.trim();
        if (json.startsWith("[")) {
            JSONArray jsonArray = new JSONArray(json);
            if (mask) {
                maskArray(jsonArray, maxStringLength);
            }
            return jsonArray.toString(4);
        }
        if (json.startsWith("{")) {
            JSONObject jsonObject = new JSONObject(json);
            if (mask) {
                maskObject(jsonObject, maxStringLength);
            }
            return jsonObject.toString(4);
        }
        // Text that starts with neither bracket is returned trimmed and is not parsed, so no
        // JSONException is thrown.
        return json;
    }

    private static void maskArray(JSONArray array, int maxStringLength) throws JSONException {
        for (int index = 0; index < array.length(); index++) {
            Object item = array.get(index);
            if (item instanceof String) {
                // Replaces the element at the same index; numbers, booleans and nulls are left as
                // they are.
                array.put(index, maskString((String) item, maxStringLength));
            } else if (item instanceof JSONArray) {
                maskArray((JSONArray) item, maxStringLength);
            } else if (item instanceof JSONObject) {
                maskObject((JSONObject) item, maxStringLength);
            }
        }
    }

    private static void maskObject(JSONObject object, int maxStringLength) throws JSONException {
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object item = object.opt(key);
            if (item instanceof String) {
                // Putting a value under a key that already exists replaces it, so the set of keys
                // being iterated does not change.
                object.put(key, maskString((String) item, maxStringLength));
            } else if (item instanceof JSONArray) {
                maskArray((JSONArray) item, maxStringLength);
            } else if (item instanceof JSONObject) {
                maskObject((JSONObject) item, maxStringLength);
            }
        }
    }
}
