/*
 * Holds one string payload, set through the constructor and left public.
 */
package unnamed;

public class CallHungupEvent {
    public String data;
    public CallHungupEvent(String data) {
        this.data = data;
    }
}
