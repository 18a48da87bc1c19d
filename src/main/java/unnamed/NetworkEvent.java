package unnamed;

/**
 * Posted on the app event bus when the network comes up or goes down; the IM service logs in again
 * when it comes up without an IM user.
 */
public class NetworkEvent {
    private final boolean connected;

    public NetworkEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
