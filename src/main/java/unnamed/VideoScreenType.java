/*
 * Holds one process-wide scaling mode in a static field; every screen reads and writes the same
 * value, so the last setShowType stays in force until another call.
 */
package unnamed;

/**
 * The picture scaling a screen asks of its video views (4 = fill the whole view, 0 = default),
 * set before it starts a video.
 */
public class VideoScreenType {

    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return showType;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
