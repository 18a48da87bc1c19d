/*
 * Encodes text to UTF-8 and appends it at the buffer's current position. flushTo later copies
 * everything written so far into another buffer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Writes text into a byte buffer as UTF-8 and answers how many bytes it wrote.
 */
public class Utf8BufferWriter {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    protected final ByteBuffer buffer;

    public Utf8BufferWriter(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int writeString(CharSequence string) {
        // The byte count can differ from the char count; "é" is one char but two bytes. put throws
        // if the buffer lacks room.
        byte[] bytes = string.toString().getBytes(UTF8);
        buffer.put(bytes);
        return bytes.length;
    }

    /**
     * Text is written straight into the buffer given at construction, so flushing into that buffer
     * has nothing left to move; another target gets a copy of what was written.
     */
    public void flushTo(ByteBuffer target) {
        if (target != buffer) {
            // duplicate shares the bytes but has its own position, so flipping it (limit set to
            // the written end, position set to 0) leaves the writer's position untouched.
            ByteBuffer written = buffer.duplicate();
            written.flip();
            target.put(written);
        }
    }
}
