/*
 * Keeps the element array itself, not a copy; size and getFields both read that same array.
 */
package unnamed;

/**
 * A JCE list (wire type 9): its element count, then the elements.
 */
public class JceListField extends JceField {

    private final JceField[] fields;

    JceListField(JceField[] fields, int tag) {
        super(tag);
        this.fields = fields;
    }

    public int size() {
        return fields.length;
    }

    public JceField[] getFields() {
        return fields;
    }
}
