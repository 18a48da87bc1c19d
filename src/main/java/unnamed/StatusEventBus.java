package unnamed;

/**
 * The bus IM connection status events (NetworkStatusEvent) go over: the app's event bus.
 */
public class StatusEventBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
