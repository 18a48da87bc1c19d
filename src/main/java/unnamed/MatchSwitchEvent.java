/*
 * Keeps its flag both in the public field on and in the parent's open; the two are always equal.
 */
package unnamed;

/**
 * Posted by the speed-match screen when matching goes on (true) or stops (false); the home page
 * hears it as the MatchStatusEvent it is.
 */
public class MatchSwitchEvent extends MatchStatusEvent {
    public final boolean on;

    public MatchSwitchEvent(boolean on) {
        super(on);
        this.on = on;
    }
}
