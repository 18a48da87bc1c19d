package unnamed;

/**
 * A chat screen's hold on the microphone: when the screen closes, a voice message still being
 * recorded is stopped.
 */
public class AudioRecorder {

    public void stopRecording() {
        if (VoiceRecorder.getInstance().isRecording()) {
            VoiceRecorder.getInstance().stopRecord();
        }
    }
}
