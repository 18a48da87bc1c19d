/*
 * Reads unsigned values of one to eight bytes, masking each byte with 0xFF so sign extension
 * cannot leak into the result. Each call advances the buffer's position by the bytes it reads.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads unsigned whole numbers from a buffer. The "Swapped" readers take the bytes least
 * significant first (little-endian) whatever order the buffer is set to; the others follow the
 * buffer's own order.
 */
public final class ByteOrderReaders {

    public static long readUnsignedByte(ByteBuffer buffer) {
        return buffer.get() & 0xFFL;
    }

    public static long readUnsignedShortSwapped(ByteBuffer buffer) {
        return readSwapped(buffer, 2);
    }

    public static long readUnsignedMediumSwapped(ByteBuffer buffer) {
        return readSwapped(buffer, 3);
    }

    public static long readUnsignedInt(ByteBuffer buffer) {
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public static long readLongSwapped(ByteBuffer buffer) {
        return readSwapped(buffer, 8);
    }

    private static long readSwapped(ByteBuffer buffer, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            // Byte i lands at bit 8*i, so the bytes 0x34, 0x12 read as 0x1234. With length 8, a
            // top byte of 0x80 or more makes the resulting long negative.
            value |= (buffer.get() & 0xFFL) << (8 * i);
        }
        return value;
    }
}
