package unnamed;

/**
 * Posted by the speed-match screen when matching goes on (true) or stops (false).
 */
public class MatchSwitchEvent {
    public final boolean on;

    public MatchSwitchEvent(boolean on) {
        this.on = on;
    }
}
