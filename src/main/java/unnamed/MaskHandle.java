/*
 * Given to the binder and the callback; remove also brings on the next mask.
 */
package unnamed;

/**
 * The mask (guide overlay) being shown; remove() takes it off the screen.
 */
public interface MaskHandle {
    void remove();
}
