/*
 * Wraps one raw JSON string in a public, mutable field.
 */
package unnamed;

/** A JSON text pushed to the video-chat hall (e.g. a user who left a slot). */
public class JsonEvent {
    public String json;

    public JsonEvent(String json) {
        this.json = json;
    }
}
