/*
 * Keeps the given array itself, not a copy, so later changes to that array show through get.
 */
package unnamed;

/**
 * A JCE byte array (wire type 13, simple list).
 */
public class JceBytesField extends JceField {

    private final byte[] value;

    JceBytesField(byte[] value, int tag) {
        super(tag);
        this.value = value;
    }

    public byte[] get() {
        return value;
    }
}
