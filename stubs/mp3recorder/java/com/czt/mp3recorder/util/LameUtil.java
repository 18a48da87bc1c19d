// Replacement (small, working) for Mp3Recorder's LameUtil (LAME over JNI): encodes 16-bit PCM to MP3 with the
// pure-Java LAME port jump3r (de.sciss:jump3r, LGPL-2.1+, needs javax.sound.sampled as on a JVM).
package com.czt.mp3recorder.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class LameUtil {

    private static LameEncoder encoder;
    private static int channels;

    /**
     * @param outBitrate MP3 bit rate in kbit/s
     * @param quality    LAME quality, 0 (best) to 9 (fastest)
     */
    public static void init(int inSampleRate, int inChannel, int outSampleRate, int outBitrate, int quality) {
        close();
        channels = inChannel;
        AudioFormat source = new AudioFormat(inSampleRate, 16, inChannel, true, false);
        encoder = new LameEncoder(source, outBitrate,
                inChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO, quality, false);
    }

    /**
     * Encodes samples per channel from left (and right for stereo) into mp3buf.
     *
     * @return the number of MP3 bytes written to mp3buf
     */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        int p = 0;
        for (int i = 0; i < samples; i++) {
            pcm[p++] = (byte) bufferLeft[i];
            pcm[p++] = (byte) (bufferLeft[i] >> 8);
            if (channels == 2) {
                pcm[p++] = (byte) bufferRight[i];
                pcm[p++] = (byte) (bufferRight[i] >> 8);
            }
        }
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int chunk = encoder.getPCMBufferSize();
        int written = 0;
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), out);
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
