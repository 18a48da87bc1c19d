/*
 * Holds the status fields of a call; the constructor sets status and callid to 0 and active to
 * false, and token stays null.
 */
package unnamed;

public class CallState {
    public boolean active;
    public int callid;
    public int level;
    public int mode;
    public int status;
    public int endResult;
    public String token;
    public String callScene = "";

    public String userid = "";

    public CallState() {
        this.status = 0;
        this.callid = 0;
        this.active = false;
    }
}
