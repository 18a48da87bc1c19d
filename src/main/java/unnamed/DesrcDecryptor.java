/*
 * decrypt never returns a value: every call throws UnsupportedOperationException, whatever the
 * value and key, so callers have to catch it.
 */
package unnamed;

/**
 * Stand-in: the cipher that MessageDao.decryptAndUpdateDesrc undoes is not in the code, and no decoder is written for
 * it. The call refuses, so MessageDao leaves the stored row as it is.
 */
public class DesrcDecryptor {

    public static String decrypt(String value, int key) {
        throw new UnsupportedOperationException("the stored description's cipher is not available");
    }
}
