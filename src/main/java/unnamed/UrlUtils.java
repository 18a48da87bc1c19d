/*
 * Hashes a url with MD5 into a fixed-length hex name, so the same url always maps to the same
 * cache file name.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Url helpers for cache files.
 */
public class UrlUtils {

    /**
     * The MD5 of the url as 32 lower-case hex digits, safe to use as a file name.
     */
    public static String toFileName(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x on a byte prints its unsigned two-digit form, so -1 gives ff, and the 16
                // hash bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
