/*
 * Immutable event carrying the call type and the engine name; the constructor sets both once and
 * the getters only read them back.
 */
package unnamed;

/**
 * Posted when a call invitation arrives for the call engine named by callVersion ("QAVCALL",
 * "TRTC", or "EXITMATCH" when a speed-match must be left); callType 1 is voice, 2 video.
 */
public class CallEvent {
    private final int callType;
    private final String callVersion;

    public CallEvent(int callType, String callVersion) {
        this.callType = callType;
        this.callVersion = callVersion;
    }

    public int getCallType() {
        return callType;
    }

    public String getCallVersion() {
        return callVersion;
    }
}
