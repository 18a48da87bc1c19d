/*
 * An immutable pixel size whose fields are public final and also have getters. The Point
 * constructor maps x to width and y to height. getArea multiplies in int, so 1920×1080 gives
 * 2073600, and toString gives "1920x1080".
 */
package unnamed;

import android.graphics.Point;

/**
 * A camera preview or picture size in pixels.
 */
public class CameraSize {

    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public CameraSize(Point point) {
        this(point.x, point.y);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getArea() {
        return width * height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
