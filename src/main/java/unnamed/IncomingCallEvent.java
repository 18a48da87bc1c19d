package unnamed;

/**
 * Posted when a call invitation arrives (a screen that is open may react, e.g. pause its media).
 */
public class IncomingCallEvent {
}
