/*
 * A process-wide singleton that hashes a user id into a 16-character hex IV and remembers the
 * latest result.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Derives the 16-character IV used for the signed-in user's local encryption from the user id
 * (first 16 hex digits of its MD5) and keeps it for the current process.
 */
public class CipherHelper {

    private static CipherHelper instance;
    private String iv = "";

    public static synchronized CipherHelper getInstance() {
        if (instance == null) {
            instance = new CipherHelper();
        }
        return instance;
    }

    public String toIv(Context context, String userid) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null id is hashed as an empty string. The context argument is not used.
            byte[] digest = md5.digest((userid == null ? "" : userid).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the byte into 0–255, so each byte becomes exactly two hex digits.
                // The 16 digest bytes give 32 digits, of which the first 16 (eight bytes) are
                // kept.
                sb.append(String.format("%02x", b & 0xff));
            }
            iv = sb.substring(0, 16);
        } catch (Exception e) {
            // On any failure the stored IV is reset to empty rather than keeping the previous
            // user's value.
            iv = "";
        }
        return iv;
    }
}
