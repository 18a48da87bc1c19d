/*
 * Base of the JCE field tree: each subclass holds one value plus its tag. The static create
 * overloads pick the subclass by the Java type of the argument, so overload resolution decides the
 * wire type. An int literal therefore becomes a JceIntField, and a byte or short must be cast to
 * reach those types. Map, list and struct fields hold arrays of child fields, which builds nested
 * records.
 */
package unnamed;

/**
 * One tagged value of a JCE (TAF) record, as JceInputStream reads it and JceOutputStream writes
 * it. The create methods make the field for each wire type.
 */
public abstract class JceField {

    /**
     * The field's tag number; JceOutputBase accepts tags from 0 to 255 only.
     */
    private final int tag;

    JceField(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public static JceField create(byte value, int tag) {
        return new JceByteField(value, tag);
    }

    public static JceField create(short value, int tag) {
        return new JceShortField(value, tag);
    }

    public static JceField create(int value, int tag) {
        return new JceIntField(value, tag);
    }

    public static JceField create(long value, int tag) {
        return new JceLongField(value, tag);
    }

    public static JceField create(float value, int tag) {
        return new JceFloatField(value, tag);
    }

    public static JceField create(double value, int tag) {
        return new JceDoubleField(value, tag);
    }

    public static JceField create(String value, int tag) {
        return new JceStringField(value, tag);
    }

    public static JceField create(byte[] value, int tag) {
        return new JceBytesField(value, tag);
    }

    /**
     * The zero field: a number 0 sent as a bare head.
     */
    public static JceField create(int tag) {
        return new JceZeroField(tag);
    }

    public static JceField createMap(JceField[] keys, JceField[] values, int tag) {
        return new JceMapField(keys, values, tag);
    }

    public static JceField createList(JceField[] fields, int tag) {
        return new JceListField(fields, tag);
    }

    public static JceField createStruct(JceField[] fields, int tag) {
        return new JceStructField(fields, tag);
    }
}
