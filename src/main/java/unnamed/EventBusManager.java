package unnamed;

/**
 * Another name for the app's event bus: hands out the one {@link EventBus}.
 */
public class EventBusManager {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
