/*
 * Holds the string under its tag; it does not record whether the short or long wire form was used.
 */
package unnamed;

/**
 * A JCE string field (wire type 6 or 7, by length).
 */
public class JceStringField extends JceField {

    private final String value;

    JceStringField(String value, int tag) {
        super(tag);
        this.value = value;
    }

    public String get() {
        return value;
    }
}
