// Stand-in (plain) for FaceUnity demo's MediaVideoEncoder: takes the GL context and counts the frames offered, which
// its muxer writes as blank pictures of this size (no camera, no GL to read them from).
package com.faceunity.nama.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {

    private final int width;
    private final int height;
    private final long maxDurationMs;
    /** The frames handed to this encoder so far. */
    int frames;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height, long maxDurationMs) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.maxDurationMs = maxDurationMs;
    }

    /**
     * This stub ignores the context; the demo encoder draws frames through it into MediaCodec's
     * input surface.
     */
    public void setEglContext(EGLContext sharedContext) {
    }

    /** A frame (texture with its matrices) is ready; the stand-in counts it. */
    public boolean frameAvailableSoon(int texId, float[] mvpMatrix, float[] texMatrix) {
        frames++;
        return true;
    }

    /** The bytes of one picture of this size (YUV 4:2:0). */
    int frameSize() {
        return width * height * 3 / 2;
    }
}
