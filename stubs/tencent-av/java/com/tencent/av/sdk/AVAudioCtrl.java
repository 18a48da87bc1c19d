// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.av.sdk;

/**
 * Microphone and audio output switches (no audio device behind them).
 */
public class AVAudioCtrl {
    private boolean micEnabled = true;
    private int audioOutputMode;

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    /**
     * @param mode 0 earpiece, 1 speaker
     */
    public boolean setAudioOutputMode(int mode) {
        audioOutputMode = mode;
        return true;
    }
}
