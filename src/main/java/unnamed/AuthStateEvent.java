package unnamed;

/** Posted when the anchor authentication state changed; subscribers reload their status. */
public class AuthStateEvent {
}
