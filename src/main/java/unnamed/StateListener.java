/*
 * Listener told when something is shown or hidden.
 */
package unnamed;

public interface StateListener {
    void onHide();

    void onShow();
}
