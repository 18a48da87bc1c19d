// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk;

/**
 * The SDK's task dispatcher, present once the SDK is initialised. With no render surfaces and no
 * queued engine work, releasing and processing have nothing to do.
 */
public class ILiveDispatch {
    public void releaseResource(String type, Object resource) {
    }

    public void debug() {
    }

    public void processTask() {
    }
}
