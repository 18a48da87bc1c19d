package unnamed;

/**
 * Posted on the app event bus when the user logs out: the IM service unregisters push, logs out of
 * IM and stops.
 */
public class LogoutEvent {
}
