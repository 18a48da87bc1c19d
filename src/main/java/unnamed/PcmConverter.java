/*
 * A stateless singleton that allocates a fresh array on every call, so one instance serves any
 * number of callers.
 */
package unnamed;

/**
 * Turns 16-bit little-endian PCM bytes, as AudioRecord delivers them, into samples for the MP3
 * encoder (Mp3Encoder).
 */
public class PcmConverter {

    private static final PcmConverter instance = new PcmConverter();

    public static PcmConverter getInstance() {
        return instance;
    }

    /** Two bytes make one sample, low byte first; an odd last byte is left out. */
    public short[] toShortArray(byte[] pcm) {
        short[] samples = new short[pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            // The low byte is masked to 0–255, and the high byte stays signed so its sign carries
            // into the sample. For example, bytes 0x34, 0x12 give 0x1234 (4660), and bytes 0x00,
            // 0xFF give -256.
            samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        return samples;
    }
}
