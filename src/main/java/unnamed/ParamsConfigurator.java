package unnamed;

import android.hardware.Camera;

/**
 *
 * 参数操作
 */
public interface ParamsConfigurator extends Listener{
    /**
     * configure camera settings params
     *
     * @param parameters params from camera
     * @param settings   camera settings
     */
    void configure(Camera.Parameters parameters, CameraSettings settings);
}
