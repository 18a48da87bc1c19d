package unnamed;

import android.util.Base64;

/**
 * Base64 text of bytes; lineBreaks wraps the text every 76 characters, otherwise it is one line.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return encode(data, false);
    }

    public static String encode(byte[] data, boolean lineBreaks) {
        return Base64.encodeToString(data, lineBreaks ? Base64.DEFAULT : Base64.NO_WRAP);
    }
}
