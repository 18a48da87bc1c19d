/*
 * Bundles a mode, a call id and a tag into one mutable object so they travel together.
 */
package unnamed;

public class CallInfo {

    public int mode;
    public int callId; //通话id
    public String tag;

    public CallInfo(int mode,int callId,String tag) {

        this.mode = mode;
        this.callId = callId;
        this.tag = tag;
    }
}
