/*
 * Reads an unsigned integer of 1, 2, 3, 4 or 8 bytes from a ByteBuffer and returns it as a long,
 * picking a reader in ByteOrderReaders by width.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferReader {

    public static long readLong(ByteBuffer buffer, int length) {
        // Widths 2, 3 and 8 go to the Swapped readers while 1 and 4 do not; any other length, such
        // as 5, throws.
        switch (length) {
            case 1: return ByteOrderReaders.readUnsignedByte(buffer);
            case 2: return ByteOrderReaders.readUnsignedShortSwapped(buffer);
            case 3: return ByteOrderReaders.readUnsignedMediumSwapped(buffer);
            case 4: return ByteOrderReaders.readUnsignedInt(buffer);
            case 8: return ByteOrderReaders.readLongSwapped(buffer);
            default: throw new RuntimeException("I don't know how to read " + length + " bytes");
        }
    }
}
