/*
 * Two mutable statics; readyFlag is volatile, so a change made on one thread is seen by the
 * others.
 */
package unnamed;

/**
 * Start-up delay switch: readyFlag turns true readyDelayMs after the application starts, so work
 * that must not compete with the first screens can wait for it.
 */
public class DelayConfig {
    public static volatile boolean readyFlag = false;
    public static long readyDelayMs = 5000L;
}
