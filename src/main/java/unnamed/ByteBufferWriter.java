/*
 * Holds a fixed-capacity heap buffer and a little-endian encoder bound to it; flush hands the
 * buffer to the encoder and returns this for chaining.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferWriter {
    private ByteBuffer buffer;
    LittleEndianWriter encoder;

    ByteBufferWriter(int capacity) {
        this.buffer = ByteBuffer.allocate(capacity);
        // The order is set on the shared buffer before the encoder receives it.
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);

        this.encoder = new LittleEndianWriter(buffer);
    }

    public final ByteBufferWriter flush() {
        encoder.flushTo(buffer);
        return this;
    }
}
