// Stand-in (plain) for FaceUnity demo's MediaEncoder (MediaCodec recording of the rendered frames): an encoder joined
// to a muxer that reports when it is prepared and when it has stopped; it encodes nothing.
package com.faceunity.nama.encoder;

public abstract class MediaEncoder {

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    void prepare() {
        listener.onPrepared(this);
    }

    void stop() {
        listener.onStopped(this);
    }
}
