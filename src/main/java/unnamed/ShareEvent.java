/*
 * Immutable pair of strings for event subscribers; both fields are final and are set once, in the
 * constructor.
 */
package unnamed;

/**
 * Posted when a share request is handed to WeChat: the action ("add") and the request's
 * transaction id, which the WeChat result callback carries back.
 */
public class ShareEvent {
    public final String action;
    public final String transaction;

    public ShareEvent(String action, String transaction) {
        this.action = action;
        this.transaction = transaction;
    }
}
