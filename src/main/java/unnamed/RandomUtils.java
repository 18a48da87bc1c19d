/*
 * Static helpers produce a random int, a string of decimal digits or a string of ASCII letters,
 * each building its own SHA1PRNG SecureRandom per call. Any exception is printed and replaced by a
 * fallback: 0 for the int and an empty string for the strings.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomUtils {
    /**
     * max must be positive; for zero or a negative value nextInt throws, which is caught, so 0 is
     * returned.
     */
    public static int randomInt(int max) {
        int rd = 0;
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            rd = secureRandom.nextInt(max);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rd;
    }

    public static String randomNumericString(int length) {
        String result = "";
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            for (int i = 0; i < length; i++) {
                result = result + new Integer(secureRandom.nextInt(10)).toString();
                if (result.length() >= length) {
                    break;
                }
            }
            // The loop already yields exactly length digits; a negative length throws here and is
            // caught, so "" comes back.
            result = result.substring(0, length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String randomAlphaString(int length) {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < length; i++) {
                // nextInt() may be negative, so the remainder lies in -51..51 and abs folds it to
                // 0..51; for example -30 becomes 30, giving 'e', while 0..25 map to 'A'..'Z'.
                int rd = Math.abs(secureRandom.nextInt() % 52);
                if (rd >= 26) {
                    sb.append((char) (rd - 26 + 'a'));
                } else {
                    sb.append((char) (rd + 'A'));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
