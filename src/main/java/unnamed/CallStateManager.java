/*
 * Creates one instance lazily under the class lock. onConnected records the connect time in
 * milliseconds and only then asks TrtcCallManager to send the heartbeat, so CallConfig.startTime
 * is already set when the first beat is sent.
 */
package unnamed;

/**
 * Marks the moment the running TRTC call connected (CallConfig.startTime) and starts its heartbeat, as the call SDK's
 * screens start theirs on connect (CallSessionController.onCallEstablish): the backend charges the call per beat.
 */
public class CallStateManager {
    private static CallStateManager instance;

    public static synchronized CallStateManager getInstance() {
        if (instance == null) {
            instance = new CallStateManager();
        }
        return instance;
    }

    public void onConnected() {
        CallConfig.startTime = System.currentTimeMillis();
        TrtcCallManager.getInstance().sendHeartbeat();
    }
}
