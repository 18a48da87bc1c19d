/*
 * A single click callback; the meaning of type depends on the caller.
 */
package unnamed;

/**
 * Told of a click, with a kind or position and the clicked item.
 */
public interface ClickCallback2 {

    void onclick(int type, Object data);
}
