/*
 * Gson fills the private fields by name, so each field name must match its JSON key. A key missing
 * from the JSON leaves its field at 0 or null, and the class has no setters.
 */
package unnamed;

/**
 * Moderation order for a running video call, parsed with Gson from a HostOfflineEvent: action 1
 * shows the peer's video again, 2 and 3 black it out for countdownSeconds and show text.
 */
public class CallResponse {
    private int callid;
    private String userid;
    private int action;
    private int countdownSeconds;
    private String text;

    public int getCallid() {
        return callid;
    }

    public String getUserid() {
        return userid;
    }

    public int getAction() {
        return action;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public String getText() {
        return text;
    }
}
