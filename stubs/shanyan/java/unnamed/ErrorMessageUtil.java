package unnamed;

/**
 * Replacement (small, working) for the one-key login SDK's message helpers.
 */
public class ErrorMessageUtil {

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    /**
     * The SDK's error text: code, exception name and detail as one JSON-like line.
     */
    public static String build(int code, String name, String detail) {
        return "{\"code\":" + code + ",\"name\":\"" + name + "\",\"message\":\"" + detail + "\"}";
    }
}
