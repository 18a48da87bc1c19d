/*
 * Two callbacks that mark the finish of swiping the room's content away and back.
 */
package unnamed;

/**
 * Told when a clean-screen swipe has finished: onClearStart once the room's content has been
 * swiped off (the screen is clear), onClearEnd once it is back.
 */
public interface ClearEventListener {
    void onClearStart();

    void onClearEnd();
}
