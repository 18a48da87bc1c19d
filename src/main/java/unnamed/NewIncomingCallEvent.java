package unnamed;

/**
 * Posted through EventBus when an incoming call arrives (CallSessionController).
 */
public class NewIncomingCallEvent {
}
