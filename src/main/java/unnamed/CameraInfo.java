/*
 * A read-only view of an opened camera. getCameraRef returns Object, so callers cast it to
 * android.hardware.Camera before use.
 */
package unnamed;

import com.webank.mbank.wecamera.config.feature.CameraFacing;

/**
 * An opened camera of the face-verification camera (CameraSettings): its android.hardware.Camera,
 * size selector, facing, sensor orientation and id, as the size and profile choosers read them.
 */
public interface CameraInfo {

    /** The android.hardware.Camera behind it. */
    Object getCameraRef();

    SizeSelector getSizeSelector();

    CameraFacing getFacing();

    /** Orientation of the camera sensor in degrees. */
    int getOrientation();

    int getCameraId();
}
