// Stand-in (plain) for FaceUnity demo's MediaMuxerWrapper (MediaMuxer to an MP4 file): prepare() and stopRecording()
// report to its encoders' listeners; no file is written.
package com.faceunity.nama.encoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {

    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean recording;

    /** Throws as MediaMuxer does when the output file can't be opened (never here: no file is written). */
    public MediaMuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
    }

    void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void prepare() {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        recording = true;
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }
}
