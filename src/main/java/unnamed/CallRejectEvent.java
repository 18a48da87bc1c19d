/*
 * A plain event object that carries the reject message's desc string to whoever subscribes.
 */
package unnamed;

/**
 * Posted when the other side rejected the call (custom message filter 10004); carries the
 * message's JSON desc.
 */
public class CallRejectEvent {
    public String data;
    public CallRejectEvent(String data) {
        this.data = data;
    }
}
