/*
 * Holds the new mode as text; it is set once in the constructor and only read.
 */
package unnamed;

/** Teen mode was switched; text is the new mode ("1" on). */
public class YoungModeEvent {
    private String text;

    public YoungModeEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
