/*
 * Holds one int under its tag; intValue returns it unchanged, so get and intValue always agree.
 */
package unnamed;

/**
 * A JCE int field (wire type 2).
 */
public class JceIntField extends JceNumberField {

    private final int value;

    JceIntField(int value, int tag) {
        super(tag);
        this.value = value;
    }

    public int get() {
        return value;
    }

    @Override
    public int intValue() {
        return value;
    }
}
