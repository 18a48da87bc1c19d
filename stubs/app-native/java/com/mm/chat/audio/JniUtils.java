package com.mm.chat.audio;

/**
 * Stand-in (plain) for the app's native library (audio decoder and device value). No native code
 * is shipped, so no file can be opened for decoding (initAudioPlayer answers -1), no audio data is
 * produced, and the native device value is empty.
 */
public class JniUtils {

    public int initAudioPlayer(String path, int start) {
        return -1;
    }

    public int getAudioBuf(short[] buffer, int bufferSize) {
        return 0;
    }

    public void closeAduioFile() {
    }

    public String sed() {
        return "";
    }
}
