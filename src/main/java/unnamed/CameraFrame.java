/*
 * An immutable holder whose fields are set once. The byte array is stored and returned as given,
 * so whoever changes it changes the frame. For NV21 a w×h frame takes w*h*3/2 bytes, e.g. 640×480
 * gives 460800.
 */
package unnamed;

/**
 * One frame taken from the face-verification camera, as FrameCallback and AsyncImageLoader pass
 * it on: the image bytes with their size and android.graphics.ImageFormat (NV21/YUY2 for a
 * preview frame, JPEG for a taken picture).
 */
public class CameraFrame {

    private final byte[] data;
    private final int width;
    private final int height;
    private final int format;

    public CameraFrame(byte[] data, int width, int height, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }
}
