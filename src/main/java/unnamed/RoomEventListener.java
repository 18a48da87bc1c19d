/*
 * A single-method callback that signals a room is ready.
 */
package unnamed;

public interface RoomEventListener {

    void onReady();
}
