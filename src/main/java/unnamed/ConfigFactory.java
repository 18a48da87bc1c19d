/*
 * Builds a CameraConfig from ConfigParams; each implementation chooses the mapping.
 */
package unnamed;

import com.webank.mbank.wecamera.config.CameraConfig;

public interface ConfigFactory {

    CameraConfig createConfig(ConfigParams params);
}
