/*
 * Immutable event carrying the push token; getPushToken and getToken return the same value.
 */
package unnamed;

/**
 * Posted when a vendor push service hands out this device's push token (it is sent to the
 * server).
 */
public class PushTokenEvent {
    private final String pushToken;

    public PushTokenEvent(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getToken() {
        return pushToken;
    }
}
