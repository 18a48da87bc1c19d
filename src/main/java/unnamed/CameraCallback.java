/*
 * Each method is one stage of the camera's life and receives the objects valid at that stage. The
 * selector comes with preview start, preview stop and a released frame. The camera info, config
 * and params come with frames and pictures, and onFinishAll gets nothing.
 */
package unnamed;

import com.webank.mbank.wecamera.config.CameraConfig;

/**
 * Events of the face-verification camera: preview started and stopped, picture taken, preview
 * frame, frame released, and everything finished.
 */
public interface CameraCallback {

    void onPreviewStopped(CameraSelector cameraSelector);

    void onPreviewStarted(CameraSelector cameraSelector, CameraInfo info, CameraConfig config);

    void onPictureTaken(PreviewConfigurator configurator, CameraConfig config, CameraParams params, CameraInfo info);

    void onPreviewFrame(CameraParams params, CameraInfo info, CameraConfig config);

    void onFrameReleased(CameraSelector cameraSelector);

    void onFinishAll();
}
