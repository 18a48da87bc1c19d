/*
 * Starts and stops the preview of one Camera. Any throwable is reported to CameraErrorReporter as
 * a device CameraException instead of being thrown. A null camera turns both calls into no-ops.
 */
package unnamed;

import android.hardware.Camera;

import com.webank.mbank.wecamera.error.CameraException;

/**
 * 预览操作
 */
public class PreviewOperator implements PreviewControl {

  private static final String TAG = "V1PreviewOperator";

  private Camera mCamera;

  public PreviewOperator(Camera camera){
    mCamera = camera;
  }

  @Override
  public void startPreview() {
    if (mCamera != null) {
      CameraLog.d(TAG,"startPreview");
      try {
        mCamera.startPreview();
      } catch (Throwable throwable) {
        // Reporting instead of rethrowing lets the caller continue after a failed start.
        CameraErrorReporter.report(CameraException.ofDevice(3,
            "start preview failed", throwable));
      }
    }
  }

  @Override
  public void stopPreview() {
    if (mCamera != null) {
      try {
        CameraLog.d(TAG,"stopPreview");
        mCamera.stopPreview();
      } catch (Throwable throwable) {
        // Failures here use a different device error code from a failed start.
        CameraErrorReporter.report(CameraException.ofDevice(8,
            "stop preview failed", throwable));
      }
    }
  }
}
