// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2.mixstream;

/**
 * One input of a mix: the stream and its rectangle in the output.
 */
public class ZegoMixStreamInfo {
    public String streamID;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentControl;
}
