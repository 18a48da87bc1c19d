package unnamed;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.webank.mbank.wecamera.error.CameraException;

import java.io.File;
import java.util.List;

/**
 * API1 version
 */
public class V1CameraRecorder implements TaskHost {

    private static final String TAG = "V1CameraRecorder";

    /**
     * Created fresh on each executeTagged call and reset and released once recording stops or
     * fails to start.
     */
    private MediaRecorder recorder;
    /**
     * Stored by executeTagged so that execute and executeAsync can build their results from the
     * same configuration.
     */
    private RecordConfig config;
    /**
     * Holds the resolved absolute path, not the caller's argument, so execute, executeAsync and
     * clearOutput all point at the file actually written.
     */
    private String outputPath;

    private CameraSelector previewController;
    private CameraSettings cameraHolder;
    private final int rotation;

    /**
     * True only between a successful startRecorder and the end of stopRecorder; volatile so that a
     * stop or cancel issued from another thread sees the latest value.
     */
    private volatile boolean recording = false;

    public V1CameraRecorder(CameraSelector previewController,
            CameraSettings cameraHolder, int rotation) {
        this.previewController = previewController;
        this.cameraHolder = cameraHolder;
        this.rotation = rotation;
    }

    @Override
    public boolean isCanceled() {
        return recording;
    }

    /**
     * 支持自动路径
     * @param config config
     * @param outputPath  outputPath
     * @return ValueHolder
     */
    @Override
    public ValueHolder<PhotoSaveRequest> executeTagged(RecordConfig config, String outputPath) {
        // Returns an empty holder when either setup or start fails; recording is then false, so a
        // later execute only logs a warning.
        this.config = config;
        if (initRecorder(config, outputPath)) {
            recording = startRecorder();
            if (recording) {
                return RecorderWrapper.create(config, outputPath);
            }

            return RecorderWrapper.createEmpty();
        }

        return RecorderWrapper.createEmpty();
    }

    /**
     * 停止录制
     * @return ValueHolder
     */
    @Override
    public ValueHolder<PhotoSaveRequest> execute() {

        // Guards against stopping without a started recording, since stopRecorder would otherwise
        // call stop on a recorder that was already released or never started.
        if (!recording) {
            CameraLog.w(TAG, "you must start record first,then stop record.");
            return RecorderWrapper.createEmpty();
        }

        // The value is true when stop succeeded, so a recording that stopped cleanly yields a
        // holder with the config and path, and a failed stop yields an empty one.
        boolean hasError = stopRecorder();
        CameraLog.i(TAG, "stop record:" + hasError);
        if (hasError) {
            return RecorderWrapper.create(config, outputPath);
        }

        return RecorderWrapper.createEmpty();
    }

    @Override
    public ValueHolder<PhotoSaveRequest> executeAsync() {
        CameraLog.d(TAG, "cancel record.");
        // Cancelling stops the recording through execute and then deletes the partial file; the
        // returned holder still carries the config and path even though the file is gone.
        if (recording) {
            //stop video record
            execute();
            // 清除已经生成的文件
            clearOutput();
        }

        return RecorderWrapper.create(config, outputPath);
    }

    private void clearOutput() {
        CameraLog.d(TAG, "clear record output");
        try {
            // The file tried here is the recorded file at outputPath, as resolved by
            // resolveOutputPath. The isFile check skips it when it is a
            // directory.
            File file = new File(outputPath);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            CameraLog.e(TAG, e, "clear record file failed");
        }
    }

    /**
     * Returns false on any exception, including an IllegalArgumentException from
     * resolveOutputPath, after relocking the camera so the app keeps access to it.
     */
    private boolean initRecorder(RecordConfig config, String outputPath) {
        try {
            CamcorderProfile profile = buildProfile(config);
            Camera.Parameters parameters = cameraHolder.getCamera().getParameters();

            //apply location
            applyLocation(config);

            CameraLog.d(TAG, "init recorder");
            recorder = new MediaRecorder();

            // The camera must be unlocked before MediaRecorder.setCamera so that the recorder
            // process can take it over; releaseRecorder and lockCamera give it back.
            cameraHolder.getCamera().unlock();
            recorder.reset();
            recorder.setCamera(cameraHolder.getCamera());

            //set build-in recorder property
            recorder.setAudioSource(config != null ? config.getAudioChannels() : MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(config != null ? config.getCameraId() : MediaRecorder.VideoSource.CAMERA);
            // The orientation hint is written into the file's metadata so players rotate the
            // video; it must be set before prepare, which startRecorder calls later.
            recorder.setOrientationHint(getDisplayOrientation());
            recorder.setProfile(profile);

            //stash output path
            this.outputPath = resolveOutputPath(config, outputPath);
            recorder.setOutputFile(this.outputPath);

            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    CameraException cameraException
                            = CameraException.ofDevice(-2, "[" + what + "," + extra + "]");
                    CameraErrorReporter.report(cameraException);
                    CameraLog.e(TAG, "what=" + what + ",extra=" + extra);
                }
            });

            // Plugins run last, after every built-in property is set, so they can override any of
            // them before prepare; the list is walked from the end to the start.
            List<Listener> listeners = config.getListeners();
            if (listeners != null && listeners.size() > 0) {
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    Listener listener = listeners.get(i);
                    if (listener instanceof ConfigurablePlugin) {
                        ConfigurablePlugin configurableListener = (ConfigurablePlugin) listener;
                        configurableListener.configure(recorder, cameraHolder, parameters);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            CameraLog.e(TAG, e, "init recorder failed");
            lockCamera();
            return false;
        }
    }

    /**
     * Only runs when the config has a file name, which is passed to the preview controller as a
     * name parameter.
     */
    private void applyLocation(RecordConfig config) {
        if (config.getFileName() == null) {
            return;
        }

        ConfigParams configFileNameParams = new ConfigParams().setName(config.getFileName());
        previewController.apply(configFileNameParams);

    }

    /**
     * Example: label "/sdcard/out" and path "a.mp4" resolve to "/sdcard/out/a.mp4"; an absolute
     * path is kept as is; an empty path uses the label plus the name from the output namer.
     */
    private String resolveOutputPath(RecordConfig config, String outputPath) {
        if (TextUtils.isEmpty(outputPath)) {
            outputPath = config.getLabel()
                    + File.separator + config.getOutputNamer().resolveName(config);
        } else {
            File file = new File(outputPath);
            if (!file.isAbsolute()) {
                if (TextUtils.isEmpty(config.getLabel())) {
                    throw new IllegalArgumentException("you use relative path ,so you must special RecordConfig.outDir ");
                }
                outputPath = config.getLabel() + File.separator + outputPath;
            }
        }

        //create dirs
        File output = new File(outputPath);
        // Creates missing parent directories, because setOutputFile and prepare fail when the
        // folder does not exist.
        if (!output.getParentFile().exists()) {
            output.getParentFile().mkdirs();
        }

        return outputPath;
    }

    private int getDisplayOrientation() {
        int degrees = CameraUtils3.computeDisplayRotation(
                cameraHolder.getFacing(),
                rotation,
                cameraHolder.getOrientation()
        );

        // The front camera is mirrored, so the angle is inverted: 90 becomes 270, and 0 stays 0
        // because of the modulo.
        if (this.cameraHolder.getFacing().isFront()) {
            degrees = (360 - degrees) % 360;
        }

        return degrees;
    }

    private CamcorderProfile buildProfile(RecordConfig config) {

        CamcorderProfile profile = (CamcorderProfile) config.getProfileHolder()
                .choose(null, cameraHolder);

        // A negative config value means the profile's own value is kept, for example a bit rate of
        // -1 leaves the chosen profile's bit rate unchanged.
        if (config.getVideoBitRate() >= 0) {
            profile.videoBitRate = config.getVideoBitRate();
        }

        if (config.getAudioSampleRate() >= 0) {
            profile.audioSampleRate = config.getAudioSampleRate();
        }

        if (config.getVideoCodec() >= 0) {
            profile.videoCodec = config.getVideoCodec();
        }

        if (config.getFileFormat() >= 0) {
            profile.fileFormat = config.getFileFormat();
        }

        boolean previewSizeApplied = false;
        if (config.getPreviewSize() != null) {

            // The preview size chooser picks from the supported preview sizes after
            // PreviewSizeSorter has ordered them; a null result falls through to the current
            // preview size.
            CameraSize cameraSize = config.getPreviewSize()
                    .choose(
                            PreviewSizeSorter.sortedSizes(cameraHolder.getCamera().getParameters().getSupportedPreviewSizes()),
                            cameraHolder
                    );

            if (null != cameraSize) {
                profile.videoFrameWidth = cameraSize.width;
                profile.videoFrameHeight = cameraSize.height;
                previewSizeApplied = true;
            }
        }

        // Without an explicit size, the video frame matches the preview size already in use, so
        // the recording has the dimensions of the preview.
        if (!previewSizeApplied) {
            CameraSize cameraSize = previewController.getCameraParams().getPreviewSize();
            profile.videoFrameWidth = cameraSize.width;
            profile.videoFrameHeight = cameraSize.height;
        }

        return profile;
    }

    private boolean startRecorder() {
        try {
            CameraLog.d(TAG, "start recorder");
            // MediaRecorder needs prepare before start; a failure in either releases the recorder
            // and relocks the camera so a new attempt can begin from scratch.
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            CameraLog.e(TAG, e, "start recorder failed");
            releaseRecorder();
            return false;
        }
        return true;
    }

    private boolean stopRecorder() {
        // stop record
        try {
            CameraLog.d(TAG, "stop recorder");
            // stop throws a RuntimeException when no valid audio or video data was received, for
            // example when it is called right after start.
            recorder.stop();
        } catch (Exception e) {
            CameraLog.e(TAG, e, "stop recorder failed");
            return false;
        } finally {
            // Runs on both success and failure, so the recorder is always released and the camera
            // relocked once a stop is attempted.
            recording = false;
            releaseRecorder();
        }
        return true;
    }

    private void releaseRecorder() {
        CameraLog.d(TAG, "release recorder");

        // Reset and then release frees the recorder's native resources; the camera is locked only
        // afterwards, when the recorder no longer holds it.
        recorder.reset();
        recorder.release();

        lockCamera();
    }

    private void lockCamera() {
        cameraHolder.getCamera().lock();
    }
}
