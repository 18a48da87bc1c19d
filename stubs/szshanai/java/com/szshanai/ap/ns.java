// Stand-in (plain) for szshanai's ns, a native noise suppressor: Process copies the audio through unchanged.
package com.szshanai.ap;

public class ns {

    public void Init(int sampleRate, int frameSize, int mode) {
    }

    /** Copies in to out unchanged. */
    public void Process(byte[] in, byte[] out) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
    }

    public void UnInit() {
    }
}
