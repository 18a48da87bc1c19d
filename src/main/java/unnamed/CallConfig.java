package unnamed;

import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable call state held in static fields. Every screen reading it sees the same
 * values, and nothing here synchronises access.
 */
public class CallConfig {

    public static int callState;
    public static boolean isVideoEnabled = true;
    public static boolean isMuted;
    public static boolean isScreenShare;
    public static long startTime;
    /**
     * 60 * 60000 = 3,600,000 ms, which is one hour.
     */
    public static long MAX_CALL_DURATION_MS = 60 * 60000; // 1小时
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes. It is an int, which holds this value
     * comfortably.
     */
    public static final int SESSION_TIMEOUT_MS = 30 * 60 * 1000; // 30分钟
    public static int callDuration;
    /** When the call screen last fetched the gift list from the server (ms). */
    public static long lastRequestTime;
    /** The gift list is fetched at most once in this many ms. */
    public static long requestInterval = 60 * 1000;
    /** Whether the call screen posts its running time (CallRecord2 type 3) every second. */
    public static boolean timeUpdateEnabled = true;
    public static TRTCAudioLayoutManager audioLayoutManager;
    public static TRTCVideoLayoutManager videoLayoutManager;

    /**
     * Shared list; it is never replaced here, so additions persist across calls until they are
     * cleared elsewhere.
     */
    public static List<CallModel> callModels = new ArrayList<>();

    public static int maxRetryCount = 3;
    public static int maxLayoutHeight = 550;
    public static int avatarSize = 108;
    public static int maxCount = 15;
    public static int minVolume = 80;
    public static int maxVolume = 80;
    public static int maxVideoStreams = 6;
    public static int maxSpeakers = 100;
    public static int maxMembers = 10;
    public static int pageSize = 10;


    public CallConfig() {
    }


}
