/*
 * Holds an immutable min and max pair, and nothing checks that min is at most max. Example: 15 to
 * 30 fps is FpsRange(15000, 30000).
 */
package unnamed;

/**
 * A camera preview frame-rate range, min to max, in the units Camera.Parameters.setPreviewFpsRange takes
 * (frames per second times 1000).
 */
public class FpsRange {

    private final int min;
    private final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }
}
