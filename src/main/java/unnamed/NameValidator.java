/*
 * A single character matches the pattern but fails the length check, and null is never valid.
 */
package unnamed;

/** A real name as entered for verification: two or more Chinese characters, parts joined by "·". */
public class NameValidator {

    public static boolean isValidName(String name) {
        return name != null && name.length() >= 2 && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }
}
