// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2;

/**
 * Registers the app's capture source; with no engine, nothing is captured from it.
 */
public class ZegoExternalVideoCapture {
    private static ZegoVideoCaptureFactory factory;

    public static void setVideoCaptureFactory(ZegoVideoCaptureFactory captureFactory, int channelIndex) {
        // Only one factory is kept and channelIndex is ignored, unlike the SDK, which sets a
        // capture source per publish channel.
        factory = captureFactory;
    }
}
