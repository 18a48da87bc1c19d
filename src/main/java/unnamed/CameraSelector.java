package unnamed;

/**
 * The face-verification camera whose preview is running, as the camera callbacks and the face
 * detector see it: the settings it was opened with (facing, preview size, rotations).
 */
public interface CameraSelector {

    CameraParams getCameraParams();
}
