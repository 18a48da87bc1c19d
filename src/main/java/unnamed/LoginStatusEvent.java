/*
 * Holds one int, set at construction and read through getStatus; no other values are interpreted
 * here.
 */
package unnamed;

/** Login status change of the account (2 = the account went offline / was logged in elsewhere). */
public class LoginStatusEvent {
    private int status;

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
