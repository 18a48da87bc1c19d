/*
 * Static fields shared across the process, so each setter affects every player that reads them;
 * the last writer wins until init resets them.
 */
package unnamed;

/**
 * The video players' shared display settings: how the video fills its view (the show type:
 * 0 default, 4 full, …), the render type, and the width/height the view should take (with
 * {@code tagWH} 1 the expected size is used).
 */
public class NetworkState {

    public static int showType = 0;
    public static int renderType = 0;
    public static int tagWH = 0;
    public static float expectW = 0;
    public static float expectH = 0;

    /** Back to the default settings. */
    public static void init() {
        showType = 0;
        renderType = 0;
        tagWH = 0;
        expectW = 0;
        expectH = 0;
    }

    /**
     * setMode, setPlayType and setScaleMode all write the same showType, and getNetState reads it
     * back.
     */
    public static void setMode(int type) {
        showType = type;
    }

    public static void setPlayType(int type) {
        showType = type;
    }

    public static void setScaleMode(int type) {
        showType = type;
    }

    public static int getNetState() {
        return showType;
    }

    /**
     * setStatus and setIndex both write renderType.
     */
    public static void setStatus(int type) {
        renderType = type;
    }

    public static void setIndex(int type) {
        renderType = type;
    }

    public static void setTagWH(int value) {
        tagWH = value;
    }

    /**
     * Plain stores with no range check; zero is the value after init.
     */
    public static void setExpectW(float width) {
        expectW = width;
    }

    public static void setExpectH(float height) {
        expectH = height;
    }
}
