/*
 * Millisecond lengths of common time units as int constants, plus a marker annotation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间常量
 */
public final class TimeConstants {

    public static final int MINUTE = 60 * 1000;
    public static final int SECOND = 1000;
    public static final int HOUR = 60 * 60 * 1000;
    public static final int SINGLE = 1;
    public static final int DAY = 24 * 60 * 60 * 1000;

    /**
     * Source retention keeps this annotation out of class files.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }
}
