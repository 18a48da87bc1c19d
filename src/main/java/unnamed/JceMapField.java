/*
 * Stores keys and values as two parallel arrays: entry i is keys[i] paired with values[i].
 */
package unnamed;

/**
 * A JCE map (wire type 8): its entry count, then key and value of each entry in turn.
 */
public class JceMapField extends JceField {

    private final JceField[] keys;
    private final JceField[] values;

    JceMapField(JceField[] keys, JceField[] values, int tag) {
        super(tag);
        this.keys = keys;
        this.values = values;
    }

    /**
     * The count comes from keys alone; getValue indexes values directly, so a values array shorter
     * than keys makes it throw.
     */
    public int size() {
        return keys.length;
    }

    public JceField getKey(int index) {
        return keys[index];
    }

    public JceField getValue(int index) {
        return values[index];
    }
}
