// Stand-in (plain) for FaceUnity demo's MediaVideoEncoder: takes the GL context and the frames offered, encodes
// nothing.
package com.faceunity.nama.encoder;

import android.opengl.EGLContext;

public class MediaVideoEncoder extends MediaEncoder {

    private final int width;
    private final int height;
    private final long maxDurationMs;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height, long maxDurationMs) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.maxDurationMs = maxDurationMs;
    }

    public void setEglContext(EGLContext sharedContext) {
    }

    /** A frame (texture with its matrices) is ready; the stand-in drops it. */
    public boolean frameAvailableSoon(int texId, float[] mvpMatrix, float[] texMatrix) {
        return false;
    }
}
