/*
 * A plain event holder. callScene starts as an empty string, but the constructor always overwrites
 * it, so a null argument leaves it null.
 */
package unnamed;

/**
 * A signalling change of a call (status 133 = the peer rejected it); level 1 events and other
 * scenes than callScene's are ignored by the speed-match screen.
 */
public class CallStatusChangeEvent {
    public int status;
    public int extraCode;
    public String callScene = "";

    public CallStatusChangeEvent(int status, int extraCode, String callScene) {
        this.status = status;
        this.extraCode = extraCode;
        this.callScene = callScene;
    }
}
