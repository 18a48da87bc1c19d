package unnamed;

/**
 * Callback a preview configurator is given (PreviewConfigurator.setCallback); no caller invokes a
 * method on it.
 */
public interface PreviewCallback {
}
