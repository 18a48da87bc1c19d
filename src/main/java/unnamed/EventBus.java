package unnamed;

import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide event bus. It runs on greenrobot EventBus, installed as its default instance, so
 * that every bus name of the app (EventBus, AppEventBus, EventDispatcher, EventHub) and the
 * library's own EventBus.getDefault() deliver to the same subscribers. Subscriber methods are
 * marked with the app's own annotations (@Subscribe, @EventSubscribe, @EventSubscriber …), each
 * carrying a threadMode; an index built over those annotations tells greenrobot about them.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final org.greenrobot.eventbus.EventBus bus;

    private EventBus() {
        org.greenrobot.eventbus.EventBus installed;
        EventBusBuilder builder = org.greenrobot.eventbus.EventBus.builder().addIndex(new AnnotationIndex());
        try {
            installed = builder.installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException e) {
            // The library's default bus was made first (without the index): this bus stands
            // apart from it so that the app's annotations are still honoured.
            installed = builder.build();
        }
        this.bus = installed;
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

    /**
     * Finds, per class, the methods that carry any annotation with a ThreadMode member: the
     * app's own subscriber annotations (and the library's own @Subscribe).
     */
    static class AnnotationIndex implements SubscriberInfoIndex {

        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            Method[] methods;
            try {
                methods = subscriberClass.getDeclaredMethods();
            } catch (LinkageError e) {
                return null;
            }
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            for (Method method : methods) {
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.getParameterTypes().length != 1) {
                    continue;
                }
                for (Annotation annotation : method.getAnnotations()) {
                    ThreadMode threadMode = threadModeOf(annotation);
                    if (threadMode != null) {
                        infos.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], threadMode));
                        break;
                    }
                }
            }
            if (infos.isEmpty()) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, false, infos.toArray(new SubscriberMethodInfo[0]));
        }

        /** The annotation's thread-mode member, whatever its name (one of the app's annotations names it otherwise). */
        private static ThreadMode threadModeOf(Annotation annotation) {
            try {
                for (Method member : annotation.annotationType().getDeclaredMethods()) {
                    if (member.getReturnType() == ThreadMode.class && member.getParameterTypes().length == 0) {
                        return (ThreadMode) member.invoke(annotation);
                    }
                }
            } catch (ReflectiveOperationException ignored) {
            }
            return null;
        }
    }
}
