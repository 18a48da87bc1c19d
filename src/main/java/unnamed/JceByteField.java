/*
 * Holds one signed byte under its tag; intValue widens it with its sign, so byte 0xFF reads as −1.
 */
package unnamed;

/**
 * A JCE byte field (wire type 0).
 */
public class JceByteField extends JceNumberField {

    private final byte value;

    JceByteField(byte value, int tag) {
        super(tag);
        this.value = value;
    }

    public byte get() {
        return value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }
}
