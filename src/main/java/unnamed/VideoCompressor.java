package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * Writes a video into a new MP4 file on a background thread, reporting start, progress (0–100 by
 * the written time), success or cancel on the main thread. This replacement copies the audio and
 * video tracks into the new file as they are (MediaExtractor → MediaMuxer); it does not re-encode,
 * so the level, which would pick the target size, changes nothing here. cancel() stops the run under
 * way, which then writes no more samples and reports nothing more.
 */
public class VideoCompressor {

    /** The run under way; cancel() clears it, and a run that is no longer the current one stops. */
    private static volatile Object current;

    public static void cancel() {
        current = null;
    }

    public interface VideoCompressListener {
        void onStart();

        void onSuccess();

        void onCancel();

        void onProgress(float percent);
    }

    public static void compressVideo(String srcPath, String destPath, VideoCompressListener listener) {
        compressVideo(srcPath, destPath, listener, 2);
    }

    public static void compressVideo(final String srcPath, final String destPath, final VideoCompressListener listener, int level) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Object task = new Object();
        current = task;
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = copyTracks(srcPath, destPath, main, listener, task);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != task) {
                            return;
                        }
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onCancel();
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean copyTracks(String srcPath, String destPath, Handler main, final VideoCompressListener listener, Object task) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(srcPath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            long durationUs = 0;
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int lastPercent = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0 || current != task) {
                    break;
                }
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outTracks[extractor.getSampleTrackIndex()], buffer, info);
                if (durationUs > 0) {
                    final int percent = (int) Math.min(100, info.presentationTimeUs * 100 / durationUs);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
