/*
 * A string carrier: the public constructor sets the mode, and the protected one leaves it null for
 * the subclass. OnConfirmListener is a separate, empty marker event.
 */
package unnamed;

/**
 * Login mode change: "login" after a successful login, "logout" after leaving the account. LoginModeHolder is this
 * event under its other name (the login page posts that one), so home hears both.
 */
public class LoginStateEvent {
    private String loginmode;

    /** For LoginModeHolder, which keeps the mode itself. */
    protected LoginStateEvent() {
    }

    public LoginStateEvent(String loginmode) {
        this.loginmode = loginmode;
    }

    public String getLoginmode() {
        return loginmode;
    }

    /** Posted when the user confirmed the register/login dialog; the home page reloads the profile and tabs. */
    public static class OnConfirmListener {
    }
}
