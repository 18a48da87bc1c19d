package unnamed;

/**
 * Posted when the connectivity changes to a usable network (lists that are empty reload then).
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
