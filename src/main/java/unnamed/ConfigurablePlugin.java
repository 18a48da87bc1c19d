/*
 * Extends Listener with one hook that receives the recorder, the camera settings and the camera's
 * parameters together before recording.
 */
package unnamed;

import android.hardware.Camera;
import android.media.MediaRecorder;

/**
 * A recording listener (RecordConfig.getListeners) that also sets up the MediaRecorder before a
 * recording starts, with the camera it records from and that camera's parameters.
 */
public interface ConfigurablePlugin extends Listener {

    void configure(MediaRecorder recorder, CameraSettings camera, Camera.Parameters parameters);
}
