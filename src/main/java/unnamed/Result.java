/*
 * Carries a result code and its message in public fields; codes are strings, so 99 must be matched
 * as text.
 */
package unnamed;

/**
 * A result code and message posted to the verification screens ("99" goes on with the check,
 * "100" goes on with the other verify type, anything else is an error code).
 */
public class Result {
    public String result;
    public String message;

    public Result(String result, String message) {
        this.result = result;
        this.message = message;
    }
}
