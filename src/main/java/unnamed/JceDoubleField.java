/*
 * Holds one double and its tag; it is not a number field, so it has no intValue.
 */
package unnamed;

/**
 * A JCE double field (wire type 5).
 */
public class JceDoubleField extends JceField {

    private final double value;

    JceDoubleField(double value, int tag) {
        super(tag);
        this.value = value;
    }

    public double get() {
        return value;
    }
}
