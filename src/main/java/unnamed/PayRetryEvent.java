package unnamed;

/** Posted to have the order screen start the last chosen payment again. */
public class PayRetryEvent {
}
