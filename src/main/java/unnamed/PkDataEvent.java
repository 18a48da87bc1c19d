/*
 * Carries the accepted PK's link message as a JSON string to event subscribers.
 */
package unnamed;

/**
 * Posted with the PK link message (AnchorLinkMsgEntity as JSON) once the server accepted the PK.
 */
public class PkDataEvent {
    public String json;

    public PkDataEvent(String json) {
        this.json = json;
    }
}
