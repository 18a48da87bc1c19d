package unnamed;

/**
 * Posted when the home screen has started, before its configuration is loaded.
 */
public class HomeInitEvent {
}
