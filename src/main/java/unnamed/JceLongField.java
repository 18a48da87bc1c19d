/*
 * Holds one long; intValue keeps only the low 32 bits, so 4294967297 (2^32 + 1) reads as 1.
 */
package unnamed;

/**
 * A JCE long field (wire type 3).
 */
public class JceLongField extends JceNumberField {

    private final long value;

    JceLongField(long value, int tag) {
        super(tag);
        this.value = value;
    }

    public long get() {
        return value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }
}
