package unnamed;

/** Posted to have the anchor centre reload its data. */
public class RefreshEvent {
}
