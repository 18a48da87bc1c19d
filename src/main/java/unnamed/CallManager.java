/*
 * A stateless singleton that forwards each call to CallSessionController.getInstance(), looked up
 * again on every call. Several methods are aliases: startCall for makeCall, cancelCall for hangUp,
 * and the four speaker setters for setAudioRoute. endCall and finishRoom differ only in the flag
 * they pass to the controller. notifyBackPress only writes a log line.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * The call screens' entry to the call session ({@link CallSessionController}, the same one under
 * the names these callers use): set-up and sign-in of the call SDK, making, accepting, rejecting
 * and ending calls, the audio route, and the ring.
 */
public class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on each call rather than cached, so the manager always uses whatever instance the
     * controller's getInstance returns.
     */
    private static CallSessionController session() {
        return CallSessionController.getInstance();
    }

    /**
     * Static, like the controller method it wraps, so signing in needs no CallManager instance.
     */
    public static void iLiveLogin(String identifier, String userSig, ILiveCallBack callBack) {
        CallSessionController.iLiveLogin(identifier, userSig, callBack);
    }

    /**
     * init and initSdk reach different controller methods, init and initLiveSdk, and this class
     * does not enforce any order between them.
     */
    public void init(Context context) {
        session().init(context);
    }

    public void initSdk(Context context) {
        session().initLiveSdk(context);
    }

    // ---------------------------------------------------------------- calls

    public int makeCall(String toUserid, int callType, String callScene, String calledTips, String callPrice, String callFrom, int chatType) {
        // The int result comes from the controller and is passed back unchanged for the caller to
        // check.
        return session().makeCall(toUserid, callType, callScene, calledTips, callPrice, callFrom, chatType);
    }

    public int startCall(String toUserid, int callType, String callScene, String calledTips, String callPrice, String callFrom, int chatType) {
        return makeCall(toUserid, callType, callScene, calledTips, callPrice, callFrom, chatType);
    }

    public int acceptCall(int callId, String hostId, int callType, String callScene) {
        return session().acceptCall(callId, hostId, callType, callScene);
    }

    public void rejectCall(int callId) {
        session().rejectCall(callId);
    }

    public void endCall(int callId) {
        // Passes false, so the call ends without the room-wide close that finishRoom requests with
        // true.
        session().endCall(callId, false);
    }

    /** This user hangs up. */
    public void hangUp(int callId) {
        session().hangUpCall(callId);
    }

    public void cancelCall(int callId) {
        session().hangUpCall(callId);
    }

    /** Ends the call for everyone in it. */
    public void finishRoom(int callId) {
        session().endCall(callId, true);
    }

    public void clearCallSession() {
        session().resetCallState();
    }

    /** A call screen ignores the back key: the call goes on until it is hung up. */
    public void notifyBackPress(int callId) {
        CallLogger.logEvent("CallManager", "back key ignored during call " + callId);
    }

    // ---------------------------------------------------------------- audio and ring

    public void setAudioRoute(AudioManager audioManager, boolean speaker, boolean callEstablished) {
        // Both flags go to the controller unchanged, and the route is decided there.
        session().applyAudioRoute(audioManager, speaker, callEstablished);
    }

    public void setSpeakerState(AudioManager audioManager, boolean speaker, boolean callEstablished) {
        setAudioRoute(audioManager, speaker, callEstablished);
    }

    public void setSpeaker(AudioManager audioManager, boolean speaker, boolean callEstablished) {
        setAudioRoute(audioManager, speaker, callEstablished);
    }

    public void setSpeakerRoute(AudioManager audioManager, boolean speaker, boolean callEstablished) {
        setAudioRoute(audioManager, speaker, callEstablished);
    }

    public void stopRing() {
        session().stopSoundAndVibration();
    }

    /** The call is connected: the ring and vibration stop. */
    public void showCallEstablished() {
        // Has the same body as stopRing, so both stop the ring and the vibration.
        session().stopSoundAndVibration();
    }
}
