/*
 * Mutable holder for one String, set at construction and changeable via setText.
 */
package unnamed;

public class ValueBox {
    String text;

    public ValueBox(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
