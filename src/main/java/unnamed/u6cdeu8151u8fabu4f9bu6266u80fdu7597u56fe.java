package unnamed;

/**
 * Another name for the app's event bus, as some screens call it: the static accessor hands out
 * the one instance, whose three methods register, unregister and post through {@link EventBus}.
 */
public class u6cdeu8151u8fabu4f9bu6266u80fdu7597u56fe {

    private static final u6cdeu8151u8fabu4f9bu6266u80fdu7597u56fe INSTANCE = new u6cdeu8151u8fabu4f9bu6266u80fdu7597u56fe();

    public static u6cdeu8151u8fabu4f9bu6266u80fdu7597u56fe 泞疗扦供辫图能腑() {
        return INSTANCE;
    }

    /** register */
    public void 泞疗扦辫腑图能供(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void 泞疗扦辫图能腑供(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void 泞疗扦辫腑图供能(Object event) {
        EventBus.getDefault().post(event);
    }
}
