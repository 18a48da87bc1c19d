/*
 * Runs Camera1 face detection as a settings chain and turns detected faces into focus settings.
 * withListener stores the callback and installs a detection listener; reset starts detection and
 * commit stops it. On each detection the listener builds a FocusSettings from the CameraParams
 * object obtained at construction and passes it to the callback. Commit clears the listener before
 * stopping, then sends FocusSettings.DEFAULT.
 */
package unnamed;

import android.hardware.Camera;

/**
 * 基于 Camera1 的人脸检测
 */
public class CameraFaceDetector implements CameraSettingsChain{

  private static final String TAG = "V1FaceDetector";

  private Camera mCamera;
  private SettingsListener callback;
  private boolean supported = false;
  private CameraSelector selector;
  private CameraParams cameraConfig;

  public CameraFaceDetector(CameraSelector selector,Camera mCamera) {
      this.selector = selector;
    this.mCamera = mCamera;
    // Support is decided once here; reset, commit and withListener use this flag and never query
    // the camera again.
    supported = isEnabled();
    cameraConfig = selector.getCameraParams();
  }

  @Override
  public CameraSettingsChain reset() {
    CameraLog.i(TAG,"start face detect:current thread:" + Thread.currentThread().getName());
    if(supported){
      mCamera.startFaceDetection();
    }
    return this;
  }

  @Override
  public CameraSettingsChain commit() {
    CameraLog.i(TAG,"stop face detect.");
    if(supported){
      // The listener is removed first, so no detection result reaches the callback after detection
      // stops.
      mCamera.setFaceDetectionListener(null);
      mCamera.stopFaceDetection();
      // The callback is still null if commit runs before withListener.
      if (callback != null) {
        // Sending the default settings replaces any face areas the callback received earlier.
        callback.onApply(FocusSettings.DEFAULT);
      }
    }
    return this;
  }

  @Override
  public boolean isEnabled() {
    // The camera reports a maximum of 0 detectable faces when it has no face detection, so any
    // positive count means supported.
    return mCamera.getParameters().getMaxNumDetectedFaces() > 0;
  }

  @Override
  public CameraSettingsChain withListener(SettingsListener callback) {
      if(callback == null){
          throw new IllegalArgumentException("callback cannot be null.");
      }
      this.callback = callback;
      // When unsupported, the callback is still stored but never called by detection.
      if(supported){
          mCamera.setFaceDetectionListener(new Camera.FaceDetectionListener() {
              @Override
              public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                  CameraLog.d(TAG,"on face detection:current thread:" + Thread.currentThread().getName());

                  FocusSettings settings = new FocusSettings();
                  settings.setOrientation(cameraConfig.getPictureRotation())
                          .setPreviewSize(cameraConfig.getPreviewSize())
                          .setDisplayRotation(cameraConfig.getPreviewRotation());

                  // An empty or null face array still delivers settings with no areas, so the
                  // callback also learns when faces disappear.
                  if (faces != null && faces.length > 0) {
                      for(int i = 0; i < faces.length; i++){
                          Camera.Face face = faces[i];
                          // Android face scores run from 1 to 100, so a score of 85 becomes a
                          // weight of 0.85.
                          settings.addArea(face.rect,(float)face.score / 100);
                      }
                  }
                  // The field is read on each detection rather than captured, so the most recently
                  // stored callback gets the result.
                  CameraFaceDetector.this.callback.onApply(settings);
              }
          });
      }
      return this;
  }

}
