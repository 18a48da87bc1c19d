/*
 * Turns timestamps into display texts and second counts into clock-style durations; every moment
 * first passes through millis, so callers may mix seconds and milliseconds. Chat times follow the
 * device clock and default time zone through Calendar.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: a moment as a chat-style time (the time of day for today, "昨天" for yesterday, the
 * date otherwise), a moment in a given pattern, and a length in seconds as minutes and seconds.
 * A moment may be given in milliseconds or in seconds since 1970.
 */
public class TextFormatter {

    /** A message still sending after this long offers to be sent again. */
    private static final long RESEND_AFTER_MS = 60 * 1000;

    /**
     * For example, 1500 is read as seconds and becomes 1500000 ms.
     */
    private static long millis(long time) {
        // Values below 10^11 are seconds (10^11 ms is early 1973).
        return time < 100000000000L ? time * 1000 : time;
    }

    public static String formatTime(long time) {
        long ms = millis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        // Only same-year moments get the short forms, so a moment on the last day of the previous
        // year shows the full date rather than the yesterday form.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // A future moment in the same year gives a negative count and gets the month-day form.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return format(ms, "HH:mm");
            }
            if (days == 1) {
                return "昨天 " + format(ms, "HH:mm");
            }
            return format(ms, "MM-dd HH:mm");
        }
        return format(ms, "yyyy-MM-dd HH:mm");
    }

    public static String format(long time) {
        return formatTime(time);
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis(time)));
    }

    /** A length in seconds as "mm:ss". */
    public static String formatDuration(int seconds) {
        // Minutes are not capped at 59: 125 gives 02:05 and 6000 gives 100:00.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(int seconds, String pattern) {
        if ("mm:ss".equals(pattern)) {
            return formatDuration(seconds);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // GMT keeps the local offset out, so HH:mm:ss with 3725 gives 01:02:05.
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000L));
    }

    /** Whether a message that is still sending has been so for long enough to offer a resend. */
    public static boolean shouldShowResend(long time) {
        // True only when strictly more than 60 s have passed since the moment; a future moment
        // gives false.
        return System.currentTimeMillis() - millis(time) > RESEND_AFTER_MS;
    }

    public static boolean isRecent(long time) {
        return shouldShowResend(time);
    }
}
