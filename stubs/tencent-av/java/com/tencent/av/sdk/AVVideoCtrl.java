// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.av.sdk;

/**
 * Camera preview hooks. With no camera, no frame is ever delivered.
 */
public class AVVideoCtrl {
    private AfterPreviewListener afterPreviewListener;

    public boolean setAfterPreviewListener(AfterPreviewListener listener) {
        afterPreviewListener = listener;
        return true;
    }

    public interface AfterPreviewListener {
        void onFrameReceive(VideoFrame videoFrame);
    }

    public static class VideoFrame {
        public byte[] data;
        public int width;
        public int height;
    }
}
