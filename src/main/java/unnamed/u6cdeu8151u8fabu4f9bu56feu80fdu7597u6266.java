package unnamed;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an event subscriber of the app's bus ({@link EventBus}); its one member is
 * the thread mode of delivery.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface u6cdeu8151u8fabu4f9bu56feu80fdu7597u6266 {

    ThreadMode 泞疗扦供辫图能腑() default ThreadMode.POSTING;
}
