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
        CameraSize targetSize = previewSize;
        if (degrees % 180 != displayDegrees % 180) {
            // This swaps a local copy, so the stored field keeps its value across calls.
            targetSize = new CameraSize(previewSize.height, previewSize.width);
        }

        // Algorithm to select camera preview size.
        CameraSize resultSize = CameraUtils3.selectClosestSize(
                sizes, list,
                cameraInfo.getParameters().previewSize(),
                targetSize);
        // When no size is chosen, this falls back to 640x480 rather than returning null.
        return (resultSize == null) ? new CameraSize(DEFAULT_WIDTH, DEFAULT_HEIGHT) : resultSize;
    }
}
