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
        byte[] bytes = string.toString().getBytes(UTF8);
        buffer.put(bytes);
        return bytes.length;
    }
}
