/*
 * Multiplies seconds by 1000 for Date and builds a new SimpleDateFormat on every call, using the
 * default locale and time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Formats a time given in seconds with the pattern. */
    public static String formatDate(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
