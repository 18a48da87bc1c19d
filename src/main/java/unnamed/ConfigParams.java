/*
 * A mutable holder of camera-configuration parameters whose setter returns the same instance for
 * chaining.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters a camera configuration is built from (ConfigFactory), with the listeners that take
 * part in configuring the camera (BatchParamOperator runs the ParamsConfigurator among them).
 */
public class ConfigParams {

    private List<Listener> listeners = new ArrayList<>();
    /** The chooser of the name the configuration is applied under (V1CameraRecorder: the record file name). */
    private Chooser<String> name;

    /**
     * Returns the list itself rather than a copy, so callers register listeners by adding to it.
     */
    public List<Listener> getListeners() {
        return listeners;
    }

    public ConfigParams setName(Chooser<String> name) {
        this.name = name;
        return this;
    }
}
