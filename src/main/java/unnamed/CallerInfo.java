/*
 * Two static strings with no synchronization; both stay null until set and then hold the last page
 * written.
 */
package unnamed;

/**
 * The page that asked for a QQ login, when one names itself: its package and class. QQ login
 * hands its result straight to that page; with none set, the result goes back to the asking activity.
 */
public class CallerInfo {
    public static String callerPackageName;
    public static String callerClassName;
}
