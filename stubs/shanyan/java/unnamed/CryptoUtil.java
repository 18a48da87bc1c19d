package unnamed;

/**
 * Stand-in (plain) for the one-key login SDK's token cipher. The carrier token cannot be built
 * without the SDK, so both steps refuse; the caller reports that as its error 1014.
 */
public class CryptoUtil {

    public static String deriveKeyMaterial(String secret) {
        throw new UnsupportedOperationException("one-key login SDK unavailable");
    }

    public static byte[] encrypt(byte[] data, String key, String iv) {
        throw new UnsupportedOperationException("one-key login SDK unavailable");
    }
}
