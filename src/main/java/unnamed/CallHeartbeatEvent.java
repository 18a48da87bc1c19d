/*
 * Carries one public, mutable alive flag that the constructor sets.
 */
package unnamed;

/**
 * Posted when the other side's call heartbeat message arrives; alive tells that the peer is still
 * in the call.
 */
public class CallHeartbeatEvent {
    public boolean alive;
    public CallHeartbeatEvent(boolean alive) {
        this.alive = alive;
    }
}
