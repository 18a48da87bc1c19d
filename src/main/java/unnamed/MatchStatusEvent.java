/*
 * Immutable event carrying a single open flag, set once in the constructor.
 */
package unnamed;

/** Video speed-match state: open while a match is running. */
public class MatchStatusEvent {
    private boolean open;

    public MatchStatusEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
