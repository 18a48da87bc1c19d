package unnamed;

import android.util.Base64;

/**
 * Base64 on one line: encode bytes to text, decode bytes or text.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT));
    }
}
