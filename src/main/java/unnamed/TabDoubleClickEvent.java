/*
 * Immutable event holding one key string, set at construction and read through getKey.
 */
package unnamed;

/** A bottom tab was tapped twice within 300 ms; key is the tab's menu key. */
public class TabDoubleClickEvent {
    private String key;

    public TabDoubleClickEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
