/*
 * Holds one short under its tag; intValue widens it with its sign, so −2 reads as −2, not 65534.
 */
package unnamed;

/**
 * A JCE short field (wire type 1).
 */
public class JceShortField extends JceNumberField {

    private final short value;

    JceShortField(short value, int tag) {
        super(tag);
        this.value = value;
    }

    public short get() {
        return value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }
}
