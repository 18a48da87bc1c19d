// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.callsdk;

public class ILVCallConfig {
    /** Whether a second incoming call is answered busy by the SDK itself. */
    boolean autoBusy = true;

    /**
     * Stored only: ILVCallManager never reads autoBusy.
     */
    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }
}
