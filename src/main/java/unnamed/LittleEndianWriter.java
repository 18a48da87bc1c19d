/*
 * Writes strings through the parent writer, logging any Throwable and writing an empty string in
 * its place.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class LittleEndianWriter extends Utf8BufferWriter {
    LittleEndianWriter(ByteBuffer buffer) {
        super(buffer);
    }

    @Override
    public final int writeString(CharSequence string) {
        try {
            return super.writeString(string);
        } catch (Throwable error) {
            // log the failure and write an empty string instead
            ErrorLogger.log(error);
        }

        // Reached only after the first write threw; an exception from this second write is not
        // caught.
        return super.writeString("");
    }
}
