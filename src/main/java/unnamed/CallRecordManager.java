/*
 * One shared instance forwards video-chat click reports to UmengEventReporter and frame notes to
 * CallLogger, and holds no state of its own.
 */
package unnamed;

/**
 * Records what happens around video chat (视频聊): click events go to the analytics reporter, frame
 * problems to the call log.
 */
public class CallRecordManager {
    /**
     * Copied from UmengEventReporter when the class loads; callers pass it as the event name to
     * reportLiveTakeTwoStart.
     */
    public static String liveTakeTwoStartClickEvent = UmengEventReporter.liveTakeTwoStartClickEvent;

    private static final CallRecordManager instance = new CallRecordManager();

    private CallRecordManager() {
    }

    public static CallRecordManager getInstance() {
        return instance;
    }

    /**
     * Reports the "start video chat" click under the given event name, with the common fields only.
     */
    public void reportLiveTakeTwoStart(String eventName) {
        // Reuses reportFailedEvent with an empty extra value.
        UmengEventReporter.getInstance().reportFailedEvent(eventName, "");
    }

    /**
     * Writes a note about the camera frames of the given module to the call log.
     */
    public void logFrame(String module, String info) {
        CallLogger.log(module, info);
    }
}
