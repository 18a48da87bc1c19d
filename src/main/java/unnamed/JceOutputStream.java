/*
 * Encodes a JceField tree into the buffer managed by JceOutputBase, picking the write call from
 * the field's runtime class. Lists, maps and structs are written as a type byte with the field's
 * tag, then their members by recursion, in the same layout JceInputStream.readField reads back.
 */
package unnamed;

import com.qq.taf.jce.JceDecodeException;

import java.nio.ByteBuffer;

public final class JceOutputStream extends JceOutputBase {
    public JceOutputStream(ByteBuffer byteBuffer) {
        super(byteBuffer);
    }

    public JceOutputStream(int i) {
        super(i);
    }

    public JceOutputStream() {
    }

    public void writeField(JceField jceField) {
        int i;
        // The tag travels with the field; container counts below use tag 0 instead.
        int tag = jceField.getTag();
        if (jceField instanceof JceZeroField) {
            writeHead(0, tag);
        } else if (jceField instanceof JceByteField) {
            writeHead(((JceByteField) jceField).get(), tag);
        } else if (jceField instanceof JceShortField) {
            writeShort(((JceShortField) jceField).get(), tag);
        } else if (jceField instanceof JceIntField) {
            writeInt(((JceIntField) jceField).get(), tag);
        } else if (jceField instanceof JceLongField) {
            writeLong(((JceLongField) jceField).get(), tag);
        } else if (jceField instanceof JceFloatField) {
            writeFloat(((JceFloatField) jceField).getValue(), tag);
        } else if (jceField instanceof JceListField) {
            JceListField jceListField = (JceListField) jceField;
            writeSize(8);
            writeByte((byte) 9, tag);
            // Count goes out as a numeric field with tag 0, which the reader takes as the list
            // length.
            writeHead(jceListField.size(), 0);
            for (JceField writeField : jceListField.getFields()) {
                writeField(writeField);
            }
        } else if (jceField instanceof JceMapField) {
            JceMapField jceMapField = (JceMapField) jceField;
            writeSize(8);
            writeByte((byte) 8, tag);
            int size = jceMapField.size();
            writeHead(size, 0);
            // Key then value for each index, matching the reader's paired reads.
            for (i = 0; i < size; i++) {
                writeField(jceMapField.getKey(i));
                writeField(jceMapField.getValue(i));
            }
        } else if (jceField instanceof JceStructField) {
            JceStructField jceStructField = (JceStructField) jceField;
            writeSize(2);
            writeByte((byte) 10, tag);
            for (JceField writeField2 : jceStructField.getFields()) {
                writeField(writeField2);
            }
            // Type 11 closes the struct; the reader returns null for it, ending its field loop.
            writeSize(2);
            writeByte((byte) 11, 0);
        } else if (jceField instanceof JceStringField) {
            writeString(((JceStringField) jceField).get(), tag);
        } else if (jceField instanceof JceBytesField) {
            writeBytes(((JceBytesField) jceField).get(), tag);
        } else if (jceField instanceof JceDoubleField) {
            writeDouble(((JceDoubleField) jceField).get(), tag);
        } else {
            // Any other subclass fails here, so a new field type needs its own branch.
            throw new JceDecodeException("unknow JceField type: " + jceField.getClass().getName());
        }
    }
}
