package unnamed;

/**
 * Marks the listeners a camera configuration or a recording carries (ConfigParams, RecordConfig);
 * those that are also ParamsConfigurator get to set camera parameters.
 */
public interface Listener {
}
