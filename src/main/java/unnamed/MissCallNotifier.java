/*
 * One static flag shared app-wide, false until code sets it.
 */
package unnamed;

/**
 * Holds whether a missed call arrived that the user has not looked at yet.
 */
public class MissCallNotifier {
    public static boolean hasNewMissCall = false;
}
