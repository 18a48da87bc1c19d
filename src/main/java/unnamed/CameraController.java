/*
 * Keeps the active Camera2, its facing, its applied preview settings and any open recorder, and
 * routes camera swaps and recording through them. replaceCamera asks the old camera to stop,
 * clears settings and recorder once it has stopped, then installs and starts the new camera when
 * the old one reports ready. startRecord and stopRecord unlock and relock the camera around the
 * recorder.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

public class CameraController {

    private CameraFacing facing;
    private Camera2 camera;
    private CameraSettingsChain previewParams;

    private RecordControl recorder;
    /**
     * Bound to the main looper, so the replaceCamera finish listener runs on the main thread
     * whatever thread the camera callback fires on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public CameraController(CameraFacing facing, Camera2 camera) {
        this.facing = facing;
        this.camera = camera;
    }

    public void replaceCamera(Camera2 newCamera, OnFinishListener onFinishListener) {
        if (newCamera == null) {
            return;
        }
        final Camera2 oldCamera = this.camera;

        newCamera.addCallback(new CompositeCameraCallback() {
            @Override
            public void onPreviewStopped(CameraSelector cameraSelector) {
                super.onPreviewStopped(cameraSelector);
                // The listener removes itself, so it fires once per replacement.
                newCamera.removeCallback(this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish();
                    }
                });
            }
        });
        // With no current camera, only the listener above is attached, and the new camera is
        // neither stored nor started here.
        if (oldCamera != null) {
            oldCamera.stopThen(new StateCallback() {
                @Override
                public void onStopped(CameraSelector cameraFacing) {
                    previewParams = null;
                    releaseRecorder();
                }

                @Override
                public void onReady() {
                    // The field is swapped only once the old camera reports ready, so calls made
                    // before this still reach the old camera.
                    camera = newCamera;
                    camera.removeCallback(this);
                    newCamera.start();
                }
            });
            oldCamera.stop();
        }
    }

    public CameraFacing switchCamera() {
        // Only flips the stored facing, e.g. front gives BACK; no camera is reopened here.
        CameraFacing switchTo = facing.isFront() ? CameraFacing.BACK : CameraFacing.FRONT;
        facing = switchTo;
        return switchTo;
    }

    /**
     * 设置预览的一些参数
     */
    public void setPreviewParams(SettingsListener settingsListener) {
        previewParams = camera.configure(settingsListener);
    }

    public void closeCamera() {
        if (null != previewParams) {
            previewParams.reset();
            // Cleared so that a second close does nothing.
            previewParams = null;
        }
    }

    public RecordControl startRecord() {
        // The camera is unlocked before the recorder is built, and stopRecord locks it again.
        camera.unlock();
        recorder = camera.createRecorder();
        return recorder;
    }

    /**
     * 录制视频
     */
    public RecordControl startRecordTo(RecordConfig config, String filePath) {
        recorder = camera.createRecorder(config, filePath);
        return recorder;
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public void stopRecord() {
        if (recorder != null) {
            recorder.stop();
            camera.lock();
            recorder = null;
        }
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }


    public interface OnFinishListener {
        void onFinish();
    }
}
