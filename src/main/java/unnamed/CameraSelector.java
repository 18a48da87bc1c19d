/*
 * A two-method view of the running camera: read its current CameraParams, or push a ConfigParams
 * change to it.
 */
package unnamed;

/**
 * The face-verification camera whose preview is running, as the camera callbacks and the face
 * detector see it: the settings it was opened with (facing, preview size, rotations).
 */
public interface CameraSelector {

    CameraParams getCameraParams();

    /** Applies a configuration to the running camera (V1CameraRecorder: the record file name). */
    void apply(ConfigParams params);
}
