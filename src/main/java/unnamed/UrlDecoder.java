/*
 * Thin static wrappers: several text-decoding names all reach URLDecoder with UTF-8, and the byte
 * methods reach android.util.Base64.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL decoding of texts (UTF-8 unless named), and Base64 decoding and encoding of bytes.
 */
public class UrlDecoder {

    public static String decode(String text) {
        return decode(text, "UTF-8");
    }

    public static String decode(String text, String encoding) {
        try {
            // A plus sign becomes a space and %xx escapes become bytes, so a%20b+c gives a b c; a
            // malformed escape throws IllegalArgumentException.
            return URLDecoder.decode(text, encoding);
        } catch (UnsupportedEncodingException e) {
            // An unknown encoding name returns the input unchanged instead of failing.
            return text;
        }
    }

    public static String decodeQuery(String text) {
        return decode(text);
    }

    public static String decodeUrl(String text) {
        return decode(text);
    }

    public static String decodeString(String text) {
        return decode(text);
    }

    public static byte[] decode(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] decodeBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    public static byte[] decodeBase64(String base64) {
        return decodeBytes(base64);
    }

    public static String encode(byte[] data) {
        // NO_WRAP gives one line with no newlines, while decoding uses DEFAULT, which also accepts
        // line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] data) {
        return encode(data);
    }
}
