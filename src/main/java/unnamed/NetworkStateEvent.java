/*
 * Immutable: the connected flag is fixed when the event is built and only read back through
 * isConnected.
 */
package unnamed;

/**
 * Posted when the connectivity changes to a usable network (lists that are empty reload then; the
 * IM service logs in again when it has no IM user).
 */
public class NetworkStateEvent {
    private final boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
