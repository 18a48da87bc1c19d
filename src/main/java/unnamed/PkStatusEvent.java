/*
 * A flag that tells subscribers whether the anchor's PK is now running.
 */
package unnamed;

/**
 * Posted when the anchor's PK starts (started true) or stops.
 */
public class PkStatusEvent {
    public boolean started;

    public PkStatusEvent(boolean started) {
        this.started = started;
    }
}
