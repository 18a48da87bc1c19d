/*
 * Validates an identity card number and returns it in 18-character form. A 15-digit number gets
 * the century digits and a computed check character, and an 18-character one must carry a matching
 * check character. Every failure returns the empty string. format does the trimming and shape
 * checks, then calls isValidDate on the eight-digit birth date and checkChar on the first 17
 * digits.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident identity card number (GB 11643): 18 characters, a region code, a
 * real birth date and the check character. format returns the number as a valid card number is
 * written (15-digit numbers are brought to 18 digits, a final x is upper-cased), or "" when it is
 * not a valid number.
 */
public class IdCardChecker {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String format(String id) {
        if (id == null) {
            return "";
        }
        String s = id.trim();
        if (s.length() == 15) {
            if (!s.matches("\\d{15}")) {
                return "";
            }
            // Inserts "19" after the first six digits, so a birth field of 491231 becomes 19491231
            // and the body is 17 digits long.
            String body = s.substring(0, 6) + "19" + s.substring(6);
            return isValidDate(body.substring(6, 14)) ? body + checkChar(body) : "";
        }
        if (s.length() != 18 || !s.substring(0, 17).matches("\\d{17}")) {
            return "";
        }
        // Upper-casing lets a trailing x match 'X'; any other non-digit simply fails the final
        // comparison.
        s = s.substring(0, 17) + Character.toUpperCase(s.charAt(17));
        if (s.charAt(0) == '0' || !isValidDate(s.substring(6, 14))) {
            return "";
        }
        return checkChar(s.substring(0, 17)) == s.charAt(17) ? s : "";
    }

    private static char checkChar(String body17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body17.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 167 gives 167 % 11 = 2, so the check character is 'X'.
        return CHECK[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March. A new
        // formatter per call avoids sharing one between threads.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Birth dates after now or before the year 1900 are refused.
            return !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
