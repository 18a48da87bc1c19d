package unnamed;

/** The coin balance may have changed (a payment page returned); a waiting quick-pay dialog retries its order. */
public class BalanceEvent {
}
