/*
 * Carries the login code to the screen waiting for it; the nested Result only signals that the
 * login page came back.
 */
package unnamed;

/** The code that WeChat returned for a login request. */
public class WxCodeEvent {
    private String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** Posted when the WeChat login page returned, whatever the result, so waiting screens close their progress. */
    public static class Result {
    }
}
