// Stand-in (plain) for szshanai's agc, a native automatic gain control: ProcessStep3 copies the audio through
// unchanged.
package com.szshanai.ap;

public class agc {

    private int nextHandle = 1;

    /** Returns a handle for the other calls. */
    public int Init(int sampleRate, int frameSize, int minLevel, int maxLevel, int mode) {
        return nextHandle++;
    }

    /**
     * Ignores every argument; ProcessStep3 copies the audio the same whatever was set here.
     */
    public void SetConfig(int handle, int targetLevelDbfs, int compressionGainDb, int limiterEnable) {
    }

    /** Copies in to out unchanged. */
    public void ProcessStep3(int handle, byte[] in, byte[] out, int frames) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
    }

    public void UnInit(int handle) {
    }
}
