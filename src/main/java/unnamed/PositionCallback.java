/*
 * Callback told the current pixel offset of the swiped content, as x and y.
 */
package unnamed;

/**
 * Told where the swiped content of the clean-screen root view is, as an x/y offset in pixels.
 */
public interface PositionCallback {
    void onPositionChanged(int x, int y);
}
