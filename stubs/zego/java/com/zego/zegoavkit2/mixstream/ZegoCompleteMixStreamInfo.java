// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2.mixstream;

/**
 * A whole mix request: the inputs and the output stream's settings.
 */
public class ZegoCompleteMixStreamInfo {
    public ZegoMixStreamInfo[] inputStreamList;
    public String outputStreamId;
    public boolean outputIsUrl;
    public int outputWidth;
    public int outputHeight;
    public int outputFps;
    public int outputBitrate;
    public int outputBackgroundColor;
}
