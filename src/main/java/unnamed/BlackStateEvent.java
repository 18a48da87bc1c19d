package unnamed;

/**
 * Posted when the user's black-list state toward a chat partner has been lifted: an open chat
 * screen hides its black-list hint.
 */
public class BlackStateEvent {
}
