// Stand-in (plain) for FaceUnity demo's MediaMuxerWrapper (MediaMuxer to an MP4 file): prepare() and stopRecording()
// report to its encoders' listeners; on stop it writes the frames its video encoder was handed (an MP4 ftyp box and
// an mdat box of blank pictures of the encoder's size; none without a camera) to the file it was asked for.
package com.faceunity.nama.encoder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaMuxerWrapper {

    private final String outputPath;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private boolean recording;

    /** Opens (creates) the output file and throws as MediaMuxer does when it can't. */
    public MediaMuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
        new FileOutputStream(outputPath).close();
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
        try {
            writeFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (MediaEncoder encoder : encoders) {
            encoder.stop();
        }
    }

    private void writeFile() throws IOException {
        int frames = 0;
        int frameSize = 0;
        for (MediaEncoder encoder : encoders) {
            if (encoder instanceof MediaVideoEncoder) {
                frames = ((MediaVideoEncoder) encoder).frames;
                frameSize = ((MediaVideoEncoder) encoder).frameSize();
            }
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(outputPath))) {
            out.writeInt(20);
            out.writeBytes("ftypisom");
            out.writeInt(0x200);
            out.writeBytes("isom");
            out.writeInt(8 + frames * frameSize);
            out.writeBytes("mdat");
            byte[] blank = new byte[frameSize];
            for (int i = 0; i < frames; i++) {
                out.write(blank);
            }
        }
    }
}
