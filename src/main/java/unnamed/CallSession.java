/*
 * A single static int, without synchronization, that holds the last value written.
 */
package unnamed;

/**
 * Id of the call that is currently connected on this device (0 when none has connected yet).
 */
public class CallSession {
    public static int currentCallId;
}
