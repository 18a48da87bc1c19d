/*
 * Holds the settings of one mask for MaskManager, which reads these fields directly. Each setter
 * returns the builder so calls chain; a mask with no setLayout call keeps layout 0 and an empty id
 * array.
 */
package unnamed;

/**
 * Describes one mask (guide overlay): its layout, the views in it that are meant to be tapped,
 * whether it takes the taps on it (touchable) or lets them through to the screen below, and the
 * binder that fills it.
 */
public class MaskBuilder {
    int layoutRes;
    int[] clickableIds = new int[0];
    boolean touchable;
    MaskViewBinder binder;

    public static MaskBuilder create() {
        return new MaskBuilder();
    }

    public MaskBuilder setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public MaskBuilder setLayout(int layoutRes, int[] clickableIds) {
        this.layoutRes = layoutRes;
        this.clickableIds = clickableIds;
        return this;
    }

    public MaskBuilder setBinder(MaskViewBinder binder) {
        this.binder = binder;
        return this;
    }
}
