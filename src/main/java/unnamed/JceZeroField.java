/*
 * Carries only a tag; its value is implied, so intValue always returns 0.
 */
package unnamed;

/**
 * A JCE number that is zero, sent as a bare head (wire type 12).
 */
public class JceZeroField extends JceNumberField {

    JceZeroField(int tag) {
        super(tag);
    }

    @Override
    public int intValue() {
        return 0;
    }
}
