/*
 * A static front for ClickFilter; the no-argument check uses the shared key -1.
 */
package unnamed;

/** Drops repeated taps, through the app's click filter (one second per id). */
public class ClickGuard {

    /** True when a tap comes within a second of the last unkeyed one. */
    public static boolean shouldIgnoreClick() {
        // Key -1 is shared by every caller of this method, and a tap under any other key resets
        // it.
        return ClickFilter.isFastClick(-1);
    }

    public static boolean isFastClick(int id) {
        return ClickFilter.isFastClick(id);
    }
}
