package unnamed;

/**
 * The event bus gift events go over (the app's bus; screens showing gifts play the sent gift).
 */
public class GiftEventBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
