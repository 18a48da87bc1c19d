// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoliveroom.constants;

/**
 * Video settings, preset by level: 0 very low 320x240, 1 low 352x288, 2 generic 640x360,
 * 3 high 960x540, 4 very high 1280x720, 5 super high 1920x1080; 15 fps.
 */
public class ZegoAvConfig {
    private static final int[][] LEVELS = {
            {320, 240, 250000},
            {352, 288, 300000},
            {640, 360, 480000},
            {960, 540, 1200000},
            {1280, 720, 1500000},
            {1920, 1080, 3000000},
    };

    private int encodeWidth;
    private int encodeHeight;
    private int captureWidth;
    private int captureHeight;
    private int fps = 15;
    private int bitrate;

    public ZegoAvConfig(int level) {
        int[] p = LEVELS[Math.max(0, Math.min(LEVELS.length - 1, level))];
        encodeWidth = captureWidth = p[0];
        encodeHeight = captureHeight = p[1];
        bitrate = p[2];
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public int getVideoCaptureResolutionWidth() {
        return captureWidth;
    }

    public int getVideoCaptureResolutionHeight() {
        return captureHeight;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return fps;
    }
}
