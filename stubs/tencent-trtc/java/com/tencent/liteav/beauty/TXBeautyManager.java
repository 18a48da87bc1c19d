// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.liteav.beauty;

/**
 * Beauty filter settings (nothing is rendered).
 */
public class TXBeautyManager {
    public static final int TXBeautyStyleNature = 1;

    private int beautyStyle;
    private float beautyLevel;

    public void setBeautyStyle(int style) {
        beautyStyle = style;
    }

    public void setBeautyLevel(float level) {
        beautyLevel = level;
    }
}
