// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2.videofilter;

/**
 * Registers the app's video filter; with no video, no frame passes through it.
 */
public class ZegoExternalVideoFilter {
    private static ZegoVideoFilterFactory factory;

    public static void setVideoFilterFactory(ZegoVideoFilterFactory filterFactory, int channelIndex) {
        // Only one factory is kept and channelIndex is ignored, unlike the SDK, which sets a
        // filter per publish channel.
        factory = filterFactory;
    }
}
