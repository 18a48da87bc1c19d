package unnamed;

import com.mm.michat.trtc.model.CallModel;

/**
 * 通话相关数据
 */
public class CallRecord {
    public int status;
    public int callFlags;
    public int callPhase;
    public int roomId;
    /**
     * Starts as an empty string, not null; the int fields start at 0 and callModel at null.
     */
    public String callScene = "";
    public CallModel callModel;
    /** The peer of the call a speed-match placed last. */
    public static String userId = "";
    /** 1 while the current call came from a speed-match. */
    public static int fromMatch;

}
