/*
 * The url field is public and can be changed after posting.
 */
package unnamed;

/** Posted when the voice signature changed: the new recording's url ("" when removed). */
public class VoiceMemoEvent {
    public String url;

    public VoiceMemoEvent(String url) {
        this.url = url;
    }
}
