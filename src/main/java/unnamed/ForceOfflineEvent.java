/*
 * Carries the raw JSON body unparsed; subscribers read the optional reason themselves, and
 * toString prints the body for logs.
 */
package unnamed;

/**
 * Posted when the server forces the video chat (视频聊) user offline; json is the message body,
 * whose optional "reason" is shown to the user.
 */
public class ForceOfflineEvent {
    public String json;

    public ForceOfflineEvent(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "ForceOfflineEvent{json='" + json + "'}";
    }
}
