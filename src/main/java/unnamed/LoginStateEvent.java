package unnamed;

/** Login mode change: "login" after a successful login, "logout" after leaving the account. */
public class LoginStateEvent {
    private String loginmode;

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
