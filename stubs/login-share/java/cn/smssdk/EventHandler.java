// Stand-in (plain) for SMSSDK's EventHandler: receives the outcome of SMS code requests.
package cn.smssdk;

/**
 * Lacks the library's beforeEvent, onRegister and onUnregister.
 */
public class EventHandler {

    /** event: which request; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: the answer or a Throwable. */
    public void afterEvent(int event, int result, Object data) {
    }
}
