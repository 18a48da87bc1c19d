/*
 * Keeps the nested fields as the given array, in the order passed; getFields returns that same
 * array.
 */
package unnamed;

/**
 * A nested JCE record (wire type 10, closed by type 11): its fields in order.
 */
public class JceStructField extends JceField {

    private final JceField[] fields;

    JceStructField(JceField[] fields, int tag) {
        super(tag);
        this.fields = fields;
    }

    public JceField[] getFields() {
        return fields;
    }
}
