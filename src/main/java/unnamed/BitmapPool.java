package unnamed;

/**
 * The app's name for Glide's pool of reusable bitmaps (the transformations draw into bitmaps taken
 * from it).
 */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
