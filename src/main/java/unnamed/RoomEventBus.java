package unnamed;

/**
 * Another name the live room code uses for the app-wide event bus; it hands out the same
 * {@link EventBus}, so events posted here reach every subscriber of the app.
 */
public class RoomEventBus {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
