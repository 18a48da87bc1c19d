/*
 * All methods are static, and only randomString uses shared state, the one Random. Most public
 * methods are aliases: the number parsers funnel into parseIntOrDefault, the duration formatters
 * into minutes or hours, and the label setters into showVerify. A change to one of those helpers
 * therefore changes every alias.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

/**
 * String helpers: emptiness, number parsing with a default, time formatting of millisecond
 * durations, joining, random strings, and the verification label shown beside a user's name.
 */
public class StringUtils {

    /**
     * 36 symbols, the digits and the upper-case letters; randomString picks each character
     * uniformly from them.
     */
    private static final String RANDOM_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * One shared instance; java.util.Random may be called from several threads at once.
     */
    private static final Random RANDOM = new Random();

    /**
     * Accepts any CharSequence; a string of spaces only is not counted as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null-aware: two nulls are equal, while a null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * Null becomes an empty string, so callers need no null check.
     */
    public static String trimText(String str) {
        return str == null ? "" : str.trim();
    }

    /** URL-encodes (UTF-8) a text that is sent to the backend. */
    public static String encodeText(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback, which returns the text
            // unencoded, is not expected to run.
            return str;
        }
    }

    /**
     * Items are appended through their string form, so a null item becomes "null". The separator
     * is added only once the builder holds text, so ["", "a"] joined with "," gives "a", not ",a".
     */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * A length of 0 gives an empty string.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** The text's length in characters. */
    public static int measureText(String str) {
        // Counts UTF-16 units, so a character outside the Basic Multilingual Plane counts as 2;
        // null counts as 0.
        return str == null ? 0 : str.length();
    }

    // ---- numbers ----

    public static int toInt(String str) {
        return parseIntOrDefault(str, 0);
    }

    /** The number the text holds, or 0 when it holds none. */
    public static int isNumber(String str) {
        return parseIntOrDefault(str, 0);
    }

    public static int getIntOrDefault(String str, int defaultValue) {
        return parseIntOrDefault(str, defaultValue);
    }

    public static int getVerifyState(String str, int defaultValue) {
        return parseIntOrDefault(str, defaultValue);
    }

    public static int parseGiftCount(String str, int defaultValue) {
        return parseIntOrDefault(str, defaultValue);
    }

    /**
     * Surrounding spaces are trimmed, so " 12 " gives 12, while "12.5", "abc" or a value past int
     * range such as "3000000000" gives the default.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        if (isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // ---- durations (milliseconds) ----

    /** mm:ss */
    public static String formatDuration(long millis) {
        return minutes(millis);
    }

    /** mm:ss */
    public static String formatCountdown(long millis) {
        return minutes(millis);
    }

    /** mm:ss */
    public static String formatMinute(long millis) {
        return minutes(millis);
    }

    /** HH:mm:ss */
    public static String formatLongDuration(long millis) {
        return hours(millis);
    }

    /** HH:mm:ss */
    public static String formatLongCountdown(long millis) {
        return hours(millis);
    }

    /** HH:mm:ss */
    public static String formatHour(long millis) {
        return hours(millis);
    }

    /** HH:mm:ss */
    public static String formatDurationWithHour(long millis) {
        return hours(millis);
    }

    /**
     * Minutes are not capped at 59: 3,725,000 ms is 3725 s and prints "62:05". Leftover
     * milliseconds are dropped (1999 ms prints "00:01"), negative input prints "00:00", and
     * Locale.US keeps the digits ASCII.
     */
    private static String minutes(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Same rounding: 3,725,000 ms prints "01:02:05", and past 99 hours the hour field simply grows
     * wider.
     */
    private static String hours(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ---- verification label ----

    public static void setVerifyLabel(Context context, String verifyName, String verifyColor, TextView view) {
        showVerify(context, verifyName, verifyColor, view);
    }

    public static void setVerifyBadge(Context context, String verifyName, String verifyColor, TextView view) {
        showVerify(context, verifyName, verifyColor, view);
    }

    public static void applyVerifyLabel(Context context, String verifyName, String verifyColor, TextView view) {
        showVerify(context, verifyName, verifyColor, view);
    }

    public static void bindVerifyBadge(Context context, String verifyName, String verifyColor, TextView view) {
        showVerify(context, verifyName, verifyColor, view);
    }

    public static void showVerifyTag(Context context, String verifyName, String verifyColor, TextView view) {
        showVerify(context, verifyName, verifyColor, view);
    }

    /**
     * Shows the verification name on a rounded label filled with the given colour ("#RRGGBB"), or
     * hides the label when the user has no verification.
     */
    private static void showVerify(Context context, String verifyName, String verifyColor, TextView view) {
        // A null view is ignored, so callers may pass a view that is not always there.
        if (view == null) {
            return;
        }
        if (isEmpty(verifyName)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(verifyName);
        // With no colour, the view's background is left as it was.
        if (!isEmpty(verifyColor)) {
            GradientDrawable background = new GradientDrawable();
            // A 10 dp corner radius, converted to pixels with the screen density.
            background.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for other text; nothing here catches it.
            background.setColor(Color.parseColor(verifyColor));
            view.setBackground(background);
        }
    }
}
