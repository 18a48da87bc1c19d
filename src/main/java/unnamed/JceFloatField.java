/*
 * Holds one float under its tag; its getter is getValue rather than get.
 */
package unnamed;

/**
 * A JCE float field (wire type 4).
 */
public class JceFloatField extends JceField {

    private final float value;

    JceFloatField(float value, int tag) {
        super(tag);
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
