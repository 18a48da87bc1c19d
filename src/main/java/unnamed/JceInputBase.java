/*
 * Decodes one field head from a ByteBuffer into a reusable holder, advancing the buffer by one or
 * two bytes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Reads the head of a JCE field: the low four bits of the first byte are the wire type, the high
 * four the tag; tag 15 means the tag follows in the next byte.
 */
public class JceInputBase {

    /**
     * The type and tag of the head just read.
     */
    public static class OnConfirmListener {
        public byte type;
        public int tag;
    }

    public static void readHead(OnConfirmListener head, ByteBuffer buffer) {
        byte b = buffer.get();
        head.type = (byte) (b & 0x0F);
        // Byte 0x2A gives type 10 and tag 2. Byte 0xF3 followed by 0x14 gives type 3 and tag 20.
        head.tag = (b & 0xF0) >> 4;
        if (head.tag == 15) {
            head.tag = buffer.get() & 0xFF;
        }
    }
}
