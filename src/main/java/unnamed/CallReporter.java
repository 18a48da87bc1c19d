package unnamed;

/**
 * Ring and vibration of the TRTC call engine: the callee's ring (and vibration) when an invitation
 * arrives, the caller's ringback when a call goes out, and silence once the call is answered,
 * joined or over. Each sound and the vibration follow the user's new-call settings.
 */
public class CallReporter {

    /** An invitation arrived: vibrate and ring as the new-call settings allow. */
    public static void reportIncomingCall() {
        if (PreferenceStore.readInt(PreferenceStore.newCallVibrateKey) == 1) {
            VibrationHelper.setVibrating(true);
        }
        if (PreferenceStore.readInt(PreferenceStore.newCallVoiceKey) == 1) {
            SoundPlayer.stop();
            SoundPlayer.play(SoundPlayer.calledWaitRes);
        }
    }

    /** A call went out: play the ringback as the new-call settings allow. */
    public static void reportGroupCall() {
        if (PreferenceStore.readInt(PreferenceStore.newCallVoiceKey) == 1) {
            SoundPlayer.stop();
            SoundPlayer.play(SoundPlayer.callWaitRes);
        }
    }

    /** Stops the ring, the ringback and the vibration. */
    public static void reportReset() {
        SoundPlayer.stop();
        VibrationHelper.stopVibrate();
    }

    /** Now, in seconds (the unit of CallModel.callDate). */
    public static long getCurrentSec() {
        return System.currentTimeMillis() / 1000;
    }
}
