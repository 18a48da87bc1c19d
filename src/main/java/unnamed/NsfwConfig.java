/*
 * Static fields with built-in defaults, plus a parser for numbers sent as text.
 */
package unnamed;

/** Server settings of the image check (from sys param config). */
public class NsfwConfig {
    public static int nsfwStatus;
    public static int nsfwCheckPeriod = 10;
    public static int nsfwMinSexScore = 80;
    public static int nsfwSexNum = 1;

    /** A number the server sent as text; def when missing or not a number. */
    public static int toInt(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            // Surrounding spaces are trimmed: " 12 " gives 12, while "abc" or "" gives def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
