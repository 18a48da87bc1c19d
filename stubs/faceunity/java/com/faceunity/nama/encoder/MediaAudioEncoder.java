// Stand-in (plain) for FaceUnity demo's MediaAudioEncoder: records no audio.
package com.faceunity.nama.encoder;

public class MediaAudioEncoder extends MediaEncoder {

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }
}
