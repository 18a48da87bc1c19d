package unnamed;

/**
 * Posted through EventDispatcher when an incoming call arrives (CallSessionController).
 */
public class NewIncomingCallEvent {
}
