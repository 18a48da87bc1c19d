package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Select preview size
 */
public class DefaultSizeSelector implements SizeSelector<CameraSize> {

    private Context mContext;
    public static final int DEFAULT_WIDTH = 640;
    public static final int DEFAULT_HEIGHT = 480;
    private CameraSize previewSize;

    public DefaultSizeSelector(Context context) {
        this.mContext = context;
    }

    public DefaultSizeSelector setPreviewSize(CameraSize previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    @Override
    public CameraSize selectSize(List<CameraSize> list, CameraInfo cameraInfo) {
        List<CameraSize> sizes = cameraInfo.getParameters().supportedPreviewSizes();
        int degrees = cameraInfo.getOrientation();

        int displayDegrees = CameraUtils3.getDisplayDegrees(mContext);
        // Swap width and height when camera and display orientations differ by 90 degrees
        if (degrees % 180 != displayDegrees % 180) {
            // This reassigns the stored field, so each call with a 90 degree difference swaps it
            // again; two calls in a row undo each other.
            previewSize = new CameraSize(previewSize.height, previewSize.width);
        }

        // Algorithm to select camera preview size.
        CameraSize resultSize = CameraUtils3.selectClosestSize(
                sizes, list,
                cameraInfo.getParameters().previewSize(),
                previewSize);
        // When no size is chosen, this falls back to 640x480 rather than returning null.
        return (resultSize == null) ? new CameraSize(DEFAULT_WIDTH, DEFAULT_HEIGHT) : resultSize;
    }
}
