/*
 * Wraps a message's JSON text in one public field so it can be posted as an event.
 */
package unnamed;

/**
 * Posted when another user's live-link (连麦) message arrives (custom message filter 8893);
 * carries the message's JSON desc.
 */
public class LinkAcceptJson {
    public String data;
    public LinkAcceptJson(String data) {
        this.data = data;
    }
}
