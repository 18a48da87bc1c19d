/*
 * Keeps a single MediaRecorder behind a lazily created instance. Starting always stops and
 * releases any earlier recording first, so only one recording runs at a time. Stopping frees the
 * recorder but keeps the path for the caller to read.
 */
package unnamed;

import android.media.MediaRecorder;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * The one microphone recorder of the app: records a voice message for a chat partner into the
 * voice folder (or a voice memo into a given file) as AAC; {@link #getFilePath} gives the file of
 * the last recording once it has been stopped.
 */
public class VoiceRecorder {

    private static VoiceRecorder instance;

    private MediaRecorder recorder;
    private String filePath;
    /**
     * True only between a successful start and the next stop or failure.
     */
    private boolean recording;

    public static synchronized VoiceRecorder getInstance() {
        if (instance == null) {
            instance = new VoiceRecorder();
        }
        return instance;
    }

    /** Starts a voice message for the given chat partner, in a new file of the voice folder. */
    public void startRecord(String peerId) {
        File dir = new File(FileUtil.voiceDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file is named after the partner id and the current time in milliseconds, e.g.
        // "u42_<millis>.m4a", so each message gets a new file.
        startRecording(new File(dir, peerId + "_" + System.currentTimeMillis() + ".m4a").getAbsolutePath());
    }

    /** Starts recording into the given file; a recording still running is stopped first. */
    public synchronized void startRecording(String path) {
        // Frees the microphone from the previous recording; that recording's path is replaced by
        // the new one.
        stopRecord();
        filePath = path;
        try {
            // MediaRecorder accepts these calls only in this order: source, format, encoder,
            // output file, prepare, then start; another order throws.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            Logger2.e("VoiceRecorder", e);
            release();
            filePath = null;
        }
    }

    /** Stops the running recording; its file stays at {@link #getFilePath}. */
    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            // stop is only valid on a started recorder; one that was never started is just
            // released.
            if (recording) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; the file is then unusable
            filePath = null;
        }
        // Always releases, so the next start creates a new recorder.
        release();
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** The file of the last recording, or null when it failed. */
    public String getFilePath() {
        // Not synchronized, so read it after stopRecord has returned.
        return filePath;
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
