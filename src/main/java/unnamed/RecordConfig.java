/*
 * Holds mutable settings for a video recording, set by chaining setters that return this. The
 * constructor sets these defaults: a VideoNameGenerator namer, a CamcorderProfileChooser with no
 * qualities, -1 for bit rate, sample rate, codec and file format, one audio channel, camera id 1
 * and an empty listener list. Duration is stored with its unit and read back in milliseconds, so
 * setRecordDuration must be called before getRecordDuration, because recordUnit starts null.
 */
package unnamed;

import android.media.CamcorderProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordConfig {

    /**
     * Stays non-null after construction because setOutputNamer ignores null and keeps the current
     * namer.
     */
    private OutputNamer outputNamer;

    /**
     * 录制时长，单位由 recordUnit 指定
     */
    private long recordDuration;

    private TimeUnit recordUnit;

    /**
     * Null until setLabel is called.
     */
    private String label;

    /**
     * 选择 CamcorderProfile
     */
    private Chooser<CamcorderProfile> profileHolder;

    private Chooser<String> fileName;
    /**
     * Read and written through getPreviewSize and setPreviewSize; null until set.
     */
    private Chooser<CameraSize> labelHolder;
    /**
     * 录制视频时使用
     */
    private int videoBitRate;
    /**
     * 录制音频时使用
     */
    private int audioSampleRate;
    /**
     * 视频编码器
     */
    private int videoCodec;
    /**
     * 输出文件格式
     */
    private int fileFormat;
    /**
     * 录制音频时使用
     */
    private int audioChannels;
    /**
     * 摄像头ID
     */
    private int cameraId;
    /**
     * 录制事件监听器
     */
    private List<Listener> listeners;

    /**
     * Read and written through getMediaProfile and setMediaProfile; null until set.
     */
    private AbstractCaptureCallback mediaProfile;

    public RecordConfig() {
        this.outputNamer = new VideoNameGenerator();
        this.profileHolder = new CamcorderProfileChooser();
        this.videoBitRate = -1;
        this.audioSampleRate = -1;
        this.videoCodec = -1;
        this.fileFormat = -1;
        this.audioChannels = 1;
        cameraId = 1;
        listeners = new ArrayList<>();
    }

    // region Setter & getter
    public void addListener(Listener listener) {
        // Null listeners and listeners already present by equals are skipped, so each listener is
        // stored at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Chooser<String> getFileName() {
        return fileName;
    }

    public RecordConfig setFileName(Chooser<String> fileName) {
        this.fileName = fileName;
        return this;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public RecordConfig setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
        return this;
    }

    public int getCameraId() {
        return cameraId;
    }

    public RecordConfig setCameraId(int cameraId) {
        this.cameraId = cameraId;
        return this;
    }

    public List<Listener> getListeners() {
        // Returns the list held by this config, so changes made by callers affect the config
        // itself.
        return listeners;
    }

    public Chooser<CameraSize> getPreviewSize() {
        return labelHolder;
    }

    public RecordConfig setPreviewSize(Chooser<CameraSize> previewSize) {
        this.labelHolder = previewSize;
        return this;
    }

    public int getVideoCodec() {
        return videoCodec;
    }

    public RecordConfig setVideoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
        return this;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public RecordConfig setFileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public RecordConfig setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
        return this;
    }

    public OutputNamer getOutputNamer() {
        return outputNamer;
    }

    public RecordConfig setOutputNamer(OutputNamer outputNamer) {
        if (outputNamer != null) {
            this.outputNamer = outputNamer;
        }
        return this;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public RecordConfig setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
        return this;
    }

    public AbstractCaptureCallback getMediaProfile() {
        return mediaProfile;
    }

    public RecordConfig setMediaProfile(AbstractCaptureCallback callback) {
        this.mediaProfile = callback;
        return this;
    }

    public Chooser<CamcorderProfile> getProfileHolder() {
        return profileHolder;
    }

    public RecordConfig setProfileHolder(
            Chooser<CamcorderProfile> profileHolder) {
        // Unlike setOutputNamer, a null chooser is stored as given.
        this.profileHolder = profileHolder;
        return this;
    }

    public RecordConfig setRecordDuration(long recordDuration) {
        // Shorthand that treats the value as milliseconds.
        return setRecordDuration(recordDuration, TimeUnit.MILLISECONDS);
    }

    public RecordConfig setRecordDuration(long recordDuration,
            TimeUnit unit) {
        // Zero passes this check; only negative durations throw.
        if (recordDuration < 0) {
            throw new IllegalArgumentException("recordDuration must > 0");
        }
        this.recordDuration = recordDuration;
        this.recordUnit = unit;
        return this;
    }

    public long getRecordDuration() {
        // For example, 3 with TimeUnit.SECONDS returns 3000, and 500 with MILLISECONDS returns
        // 500; values too large for milliseconds saturate at Long.MAX_VALUE.
        return TimeUnit.MILLISECONDS.convert(recordDuration,
                this.recordUnit);
    }

    public String getLabel() {
        return label;
    }

    public RecordConfig setLabel(String label) {
        this.label = label;
        return this;
    }

    public static RecordConfig create() {
        // Same as the no-argument constructor: a default config to chain setters on.
        return new RecordConfig();
    }
    // endregion
}
