/*
 * Builds a 16-character key by drawing each character uniformly from 62 letters and digits using
 * SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

/** Makes the random client key (16 letters and digits) that encrypts the face service's messages. */
public class KeyGenerator {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        // 16 draws from 62 symbols give about 95 bits of randomness.
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
