package unnamed;

import android.content.Context;
import android.media.AudioManager;

import com.mm.michat.app.MiChatApplication;

/**
 * Holds the app's audio focus for calls and voice playback: one listener, one request at a time,
 * released by abandonFocus. Also switches the audio mode and tells whether a wired headset is in.
 */
public class AudioFocusManager {
    private static AudioFocusManager instance;
    private final AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private boolean hasFocus;

    private AudioFocusManager() {
        audioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    /** The listener used by the next request. */
    public void setFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        this.focusListener = listener;
    }

    /** Requests lasting focus on the music stream with the listener set before. */
    public boolean requestFocus() {
        return requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Sets the listener and requests lasting focus on the music stream. */
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        setFocusListener(listener);
        return requestFocus();
    }

    /**
     * Requests focus of the given duration (AudioManager.AUDIOFOCUS_GAIN = 1, _TRANSIENT = 2 …) on
     * the music stream; true when granted.
     */
    public boolean requestAudioFocus(int durationHint) {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, durationHint);
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    /** Gives the focus back and forgets the listener. */
    public void abandonFocus() {
        audioManager.abandonAudioFocus(focusListener);
        hasFocus = false;
        focusListener = null;
    }

    /** Sets the audio mode (AudioManager.MODE_IN_CALL, MODE_NORMAL …). */
    public void setMode(int mode) {
        audioManager.setMode(mode);
    }

    @SuppressWarnings("deprecation")
    public boolean isHeadsetPlugged() {
        return audioManager.isWiredHeadsetOn();
    }
}
