/*
 * Common parent of the byte, short, int, long and zero fields, giving each one an int view.
 */
package unnamed;

/**
 * A whole-number JCE field; lengths of lists and maps are read through intValue.
 */
public abstract class JceNumberField extends JceField {

    JceNumberField(int tag) {
        super(tag);
    }

    public abstract int intValue();
}
