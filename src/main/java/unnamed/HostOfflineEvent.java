/*
 * Immutable carrier for the raw moderation payload; it is parsed by whoever receives it.
 */
package unnamed;

/**
 * Posted when the server reports a moderation action on a running call (IM filter 1201); data is
 * the JSON the call screen parses as a CallResponse.
 */
public class HostOfflineEvent {
    /**
     * Kept as the unparsed string; may be null if it was posted that way.
     */
    private final String data;

    public HostOfflineEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
