/*
 * Carries the count as the String it was given, with no parsing or checks.
 */
package unnamed;

/**
 * Posted when the live room's online member count changes; count is the number as the server
 * sends it.
 */
public class OnlineCountEvent {
    public String count;

    public OnlineCountEvent(String count) {
        this.count = count;
    }
}
