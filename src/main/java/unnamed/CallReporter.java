/*
 * Static helpers that the call engines call at fixed moments: reportIncomingCall when an
 * invitation arrives, reportGroupCall when dialling, and reportReset once the call is answered or
 * over. Each sound path stops whatever SoundPlayer is playing before starting its own clip, so the
 * ring and the ringback never overlap. The settings are read from PreferenceStore on every call,
 * so a change applies from the next ring. The rest are standalone helpers for call ids, timestamps
 * and the signal log.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

import java.util.UUID;

/**
 * Ring and vibration of the TRTC call engine: the callee's ring (and vibration) when an invitation
 * arrives, the caller's ringback when a call goes out, and silence once the call is answered,
 * joined or over. Each sound and the vibration follow the user's new-call settings.
 * Also the engines' call ids, their call-audio upload mode and the log of the call signals they receive.
 */
public class CallReporter {

    /**
     * Upload mode of the call audio that the engines read once when built: 1 = record the microphone
     * while the other side is in the room and upload it when the call ends (AudioFrameSender); any other
     * value = no recording. No reply field or setting of the app is known to set it, so it stays 0.
     */
    public static int callMode = 0;

    public static int getCallMode() {
        return callMode;
    }

    /** A fresh id for a dialled call: the caller's id and a random UUID. */
    public static String createCallUuid(String userId) {
        // For example, user "42" gets "42-" followed by a 36-character UUID, so every call gets a
        // unique id even from the same caller.
        return userId + "-" + UUID.randomUUID().toString();
    }

    /** Writes a received call signal (sender and its JSON) to the call log. */
    public static void reportCallMessage(ChatMessage message) {
        // A null message is skipped instead of being logged.
        if (message == null) {
            return;
        }
        CallLogger.d("CallSignal", message.getSender() + ": " + message.getDesc());
    }

    /** An invitation arrived: vibrate and ring as the new-call settings allow. */
    public static void reportIncomingCall() {
        // Only a stored value of 1 turns vibration on; any other value leaves the phone still.
        if (PreferenceStore.readInt(PreferenceStore.newCallVibrateKey) == 1) {
            VibrationHelper.setVibrating(true);
        }
        if (PreferenceStore.readInt(PreferenceStore.newCallVoiceKey) == 1) {
            // Stopping first keeps an earlier ring or ringback from playing on top of the new
            // clip.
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
        // Integer division truncates: 1700000000999 ms gives 1700000000 s.
        return System.currentTimeMillis() / 1000;
    }
}
