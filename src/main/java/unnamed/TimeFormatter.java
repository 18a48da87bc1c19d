/*
 * Keeps one shared, writable duration text and passes millisecond durations on to
 * StringUtils.formatDuration.
 */
package unnamed;

/**
 * The running call's duration text ("mm:ss" or "hh:mm:ss"), as the call screens last wrote it.
 */
public class TimeFormatter {
    /**
     * Static and unsynchronised; it starts empty.
     */
    public static String durationText = "";

    /** A duration in milliseconds as "mm:ss". */
    public static String formatDuration(long millis) {
        return StringUtils.formatDuration(millis);
    }
}
