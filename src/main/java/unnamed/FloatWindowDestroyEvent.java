package unnamed;

/**
 * Posted when the floating live window is closed, so the screens behind it refresh their state.
 */
public class FloatWindowDestroyEvent {
}
