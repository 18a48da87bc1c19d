/*
 * Plain holder of two public, mutable ints; both are set in the constructor and can be changed
 * freely afterwards.
 */
package unnamed;

/**
 * Connection state from the IM client: index 0 connected, -1 failed (with the error code),
 * 1 and 2 further states that the home page maps to starting and stopping the location fix.
 */
public class NetworkStatusEvent {
    public int index;
    public int errCode;

    public NetworkStatusEvent(int index, int errCode) {
        this.index = index;
        this.errCode = errCode;
    }
}
