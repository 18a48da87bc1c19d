package unnamed;

/**
 * Posted when the open chat screens must close.
 */
public class FinishActivityEvent {
}
