/*
 * Decodes a tagged binary stream into a tree of JceField objects. Each readField call reads one
 * head through JceInputBase.readHead, which fills the listener's type and tag. It then reads the
 * payload for that type from the shared ByteBuffer, calling itself for list, map and struct
 * members and for their counts. Strings are decoded with the configured charset. Running out of
 * bytes ends a read with null rather than an exception, while impossible lengths raise
 * JceDecodeException through checkLength.
 */
package unnamed;

import com.qq.taf.jce.JceDecodeException;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class JceInputStream {
    /**
     * Charset for string payloads; setEncoding replaces it, and a name the platform does not
     * support falls back to the default charset in readString.
     */
    private String encoding = "GBK";
    private ByteBuffer buffer;

    /**
     * The buffer is kept, not copied, so every read also advances the caller's buffer position.
     */
    public JceInputStream(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public JceInputStream(byte[] bArr) {
        this.buffer = ByteBuffer.wrap(bArr);
    }

    public int setEncoding(String str) {
        this.encoding = str;
        // Always reports 0; the charset name is not checked here.
        return 0;
    }

    public JceField readField() {
        try {
            int i = 0;
            JceField readString;
            int i2;
            int i3;
            JceField[] jceFieldArr;
            JceInputBase.OnConfirmListener onConfirmListener = new JceInputBase.OnConfirmListener();
            // Fills type and tag for this field; the payload read below starts right after the
            // head.
            JceInputBase.readHead(onConfirmListener, this.buffer);
            switch (onConfirmListener.type) {
                case (byte) 0:
                    return JceField.create(this.buffer.get(), onConfirmListener.tag);
                case (byte) 1:
                    return JceField.create(this.buffer.getShort(), onConfirmListener.tag);
                case (byte) 2:
                    return JceField.create(this.buffer.getInt(), onConfirmListener.tag);
                case (byte) 3:
                    return JceField.create(this.buffer.getLong(), onConfirmListener.tag);
                case (byte) 4:
                    return JceField.create(this.buffer.getFloat(), onConfirmListener.tag);
                case (byte) 5:
                    return JceField.create(this.buffer.getDouble(), onConfirmListener.tag);
                case (byte) 6:
                    // length is stored as an unsigned byte
                    int i4 = this.buffer.get();
                    if (i4 < 0) {
                        i4 += 256;
                    }
                    readString = readString(onConfirmListener, i4);
                    break;
                case (byte) 7:
                    // Four-byte length; a negative or oversized value is rejected by checkLength
                    // before any array is made.
                    readString = readString(onConfirmListener, this.buffer.getInt());
                    break;
                case (byte) 8:
                    // Entry count arrives as its own numeric field; each entry needs at least two
                    // bytes, so with 10 bytes left a count of 6 fails since 6 > 10/2.
                    int intValue = checkLength(((JceNumberField) readField()).intValue(), 2);
                    JceField[] jceFieldArr2 = new JceField[intValue];
                    JceField[] jceFieldArr3 = new JceField[intValue];
                    i3 = 0;
                    while (i3 < intValue) {
                        jceFieldArr2[i3] = readField();
                        jceFieldArr3[i3] = readField();
                        i3++;
                    }
                    readString = JceField.createMap(jceFieldArr2, jceFieldArr3, onConfirmListener.tag);
                    break;
                case (byte) 9:
                    // Element count is a numeric field too, bounded at one byte per element.
                    int intValue2 = checkLength(((JceNumberField) readField()).intValue(), 1);
                    jceFieldArr = new JceField[intValue2];
                    while (i < intValue2) {
                        jceFieldArr[i] = readField();
                        i++;
                    }
                    readString = JceField.createList(jceFieldArr, onConfirmListener.tag);
                    break;
                case (byte) 10:
                    // a struct ends at the first null field (end marker or underflow)
                    List arrayList = new ArrayList();
                    while (true) {
                        JceField readField = readField();
                        if (readField != null) {
                            arrayList.add(readField);
                        } else {
                            return JceField.createStruct((JceField[]) arrayList.toArray(new JceField[0]), onConfirmListener.tag);
                        }
                    }
                case (byte) 11:
                    // End marker of a struct; returning null is what stops the enclosing struct
                    // loop, so nested structs each consume their own marker.
                    return null;
                case (byte) 12:
                    return JceField.create(onConfirmListener.tag);
                case (byte) 13:
                    // Outer tag is saved because the next readHead overwrites the listener; the
                    // inner head must be type 0, then a length field, then the raw bytes.
                    i2 = onConfirmListener.tag;
                    JceInputBase.readHead(onConfirmListener, this.buffer);
                    if (onConfirmListener.type == (byte) 0) {
                        byte[] bArr = new byte[checkLength(((JceNumberField) readField()).intValue(), 1)];
                        this.buffer.get(bArr);
                        readString = JceField.create(bArr, i2);
                        break;
                    }
                    throw new JceDecodeException("type mismatch, simple_list only support byte, tag: " + i2 + ", type: " + onConfirmListener.type);
                default:
                    // An unknown type yields null, which also ends any struct being read.
                    readString = null;
                    break;
            }
            return readString;
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /**
     * Rejects negative lengths and any length whose items could not fit in the remaining bytes, so
     * no array larger than the input is allocated.
     */
    private int checkLength(int length, int bytesPerItem) {
        if (length < 0 || length > this.buffer.remaining() / bytesPerItem) {
            throw new JceDecodeException("invalid length: " + length + ", remaining: " + this.buffer.remaining());
        }
        return length;
    }

    private JceField readString(JceInputBase.OnConfirmListener onConfirmListener, int i) {
        byte[] bArr = new byte[checkLength(i, 1)];
        this.buffer.get(bArr);
        String str;
        try {
            str = new String(bArr, this.encoding);
        } catch (UnsupportedEncodingException e) {
            str = new String(bArr);
        }
        return JceField.create(str, onConfirmListener.tag);
    }
}
