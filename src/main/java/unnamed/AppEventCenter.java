package unnamed;

/**
 * The bus app events such as downloaded voice files (VoiceRecord) go over: the app's event bus.
 */
public class AppEventCenter {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
