/*
 * Encodes JCE fields into a ByteBuffer. Each write first reserves space with writeSize, then emits
 * a head through writeByte, then writes the value in the buffer's byte order (big-endian for
 * buffers allocated here). Integer writers cascade from long to int to short, each choosing the
 * narrowest wire type that fits. Strings are encoded as GBK.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Writes JCE fields into a byte buffer that grows as needed: a head (wire type and tag), then the
 * value. Whole numbers take the smallest type that holds them, and zero is a bare head of type 12.
 */
public class JceOutputBase {

    /**
     * writeSize swaps this for a larger copy, so once growth happens, a ByteBuffer passed in is no
     * longer the one being written.
     */
    private ByteBuffer buffer;
    private String encoding = "GBK";

    public JceOutputBase(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    public JceOutputBase(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
    }

    public JceOutputBase() {
        this(128);
    }

    /**
     * Makes room for at least len more bytes.
     */
    public void writeSize(int len) {
        if (buffer.remaining() < len) {
            // New capacity is twice the old capacity plus len: capacity 128 with 4 bytes left,
            // needing 10, grows to 276.
            ByteBuffer bigger = ByteBuffer.allocate((buffer.capacity() + len) * 2);
            // array() needs an array-backed buffer; put leaves the new buffer positioned right
            // after the copied bytes.
            bigger.put(buffer.array(), 0, buffer.position());
            buffer = bigger;
        }
    }

    /**
     * Writes a field head of the given wire type and tag.
     */
    public void writeByte(byte type, int tag) {
        // Tags 0–14 share the head byte, so type 6 with tag 3 gives 0x36. Tags 15–255 set the high
        // nibble to 15 and add a separate tag byte.
        if (tag < 15) {
            buffer.put((byte) (type | (tag << 4)));
        } else if (tag < 256) {
            buffer.put((byte) (type | 0xF0));
            buffer.put((byte) tag);
        } else {
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    /**
     * Writes a whole number under tag, as byte, short or int by its size.
     */
    public void writeHead(int n, int tag) {
        writeSize(6);
        // Values in short range go to writeShort, which may narrow them further; all others take
        // type 2 and four bytes.
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeShort((short) n, tag);
        } else {
            writeByte((byte) 2, tag);
            buffer.putInt(n);
        }
    }

    public void writeShort(short n, int tag) {
        writeSize(4);
        // Zero takes no value bytes, only a head of type 12.
        if (n == 0) {
            writeByte((byte) 12, tag);
        } else if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            writeByte((byte) 0, tag);
            buffer.put((byte) n);
        } else {
            writeByte((byte) 1, tag);
            buffer.putShort(n);
        }
    }

    public void writeInt(int n, int tag) {
        writeHead(n, tag);
    }

    public void writeLong(long n, int tag) {
        writeSize(10);
        // Longs in int range are written in the narrower int forms, so 5L costs two bytes, not
        // nine.
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            writeHead((int) n, tag);
        } else {
            writeByte((byte) 3, tag);
            buffer.putLong(n);
        }
    }

    public void writeFloat(float n, int tag) {
        writeSize(6);
        writeByte((byte) 4, tag);
        buffer.putFloat(n);
    }

    public void writeDouble(double n, int tag) {
        writeSize(10);
        writeByte((byte) 5, tag);
        buffer.putDouble(n);
    }

    public void writeString(String s, int tag) {
        byte[] bytes;
        try {
            // If GBK is not available, the platform's default charset is used instead.
            bytes = s.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            bytes = s.getBytes();
        }
        writeSize(10 + bytes.length);
        // Lengths up to 255 fit in one byte under type 6; longer strings take type 7 with a
        // four-byte length.
        if (bytes.length > 255) {
            writeByte((byte) 7, tag);
            buffer.putInt(bytes.length);
        } else {
            writeByte((byte) 6, tag);
            buffer.put((byte) bytes.length);
        }
        buffer.put(bytes);
    }

    /**
     * A byte array goes as a simple list: head of type 13, a byte-element head, the length, the
     * bytes.
     */
    public void writeBytes(byte[] bytes, int tag) {
        writeSize(8 + bytes.length);
        writeByte((byte) 13, tag);
        // The inner head is always type 0 with tag 0, marking byte elements; the length follows as
        // a number under tag 0.
        writeByte((byte) 0, 0);
        // Through writeHead, a length of 0 becomes a bare type-12 head.
        writeHead(bytes.length, 0);
        buffer.put(bytes);
    }
}
