/*
 * Mutable holder of one String; the constructor and setText both assign it.
 */
package unnamed;

public class ValueWrapper {
    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ValueWrapper(String text) {
        this.text = text;
    }
}
