/*
 * Only writes two debug lines through CallLogger, reading CallConfig fields and changing nothing.
 */
package unnamed;

/**
 * Marks, in the call log, where the TRTC video engine applies an incoming call's settings
 * (beauty pipeline and the NSFW check period, counts and score) to CallConfig: reportCallStart
 * before the values are copied, reportCallEnd once they are in place.
 */
public class CallEngine {

    private static final String TAG = "CallEngine";

    public static void reportCallStart() {
        CallLogger.d(TAG, "apply call config: beauty=" + CallConfig.isVideoEnabled);
    }

    public static void reportCallEnd() {
        // The log text pairs pageSize, maxRetryCount, maxSpeakers and minVolume with the labels
        // NSFW period, count, version and score.
        CallLogger.d(TAG, "call config applied: nsfw period=" + CallConfig.pageSize + " count=" + CallConfig.maxRetryCount
                + " version=" + CallConfig.maxSpeakers + " score=" + CallConfig.minVolume);
    }
}
