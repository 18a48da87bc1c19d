package unnamed;

/**
 * The name the chat screens use for the app's event bus: hands out the one {@link EventBus}, so
 * events posted here reach the subscribers registered through every other bus name.
 */
public class ChatEventBus {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
