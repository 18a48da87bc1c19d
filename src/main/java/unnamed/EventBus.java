package unnamed;

/**
 * The app-wide event bus: greenrobot EventBus's default instance, so that every bus name of the
 * app and the library's own EventBus.getDefault() deliver to the same subscribers, which mark
 * their methods with the library's @Subscribe.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();

    private EventBus() {
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public static EventBus getInstance() {
        return DEFAULT;
    }

    public static EventBus getBus() {
        return DEFAULT;
    }

    /** A subscriber already registered stays as it is (a screen and its base class both register it). */
    public void register(Object subscriber) {
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }
}
