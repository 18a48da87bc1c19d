package unnamed;

/**
 * Marks the moment the running TRTC call connected (CallConfig.startTime).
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
    }
}
