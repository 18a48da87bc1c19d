/*
 * Converts a camera frame to a Bitmap in two steps: FileSource.toJpeg encodes it as JPEG, then
 * BitmapFactory decodes those bytes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Turns a camera frame into a Bitmap, decoded with the given options (null = defaults).
 */
public class BitmapSource implements Converter<CameraFrame, Bitmap> {

    private final BitmapFactory.Options options;

    public BitmapSource(BitmapFactory.Options options) {
        this.options = options;
    }

    @Override
    public Bitmap convert(CameraFrame frame) {
        // A null frame, or one that toJpeg cannot encode, gives null instead of an exception.
        if (frame == null) {
            return null;
        }
        byte[] jpeg = FileSource.toJpeg(frame);
        if (jpeg == null) {
            return null;
        }
        // decodeByteArray also returns null for bytes it cannot decode, so callers must handle
        // null from all three paths.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
    }
}
