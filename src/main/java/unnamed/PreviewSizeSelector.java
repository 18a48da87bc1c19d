/*
 * Chooses a camera preview size by handing the candidate sizes, the requested size, the display
 * rotation index and the camera's sensor orientation to CameraUtils3.selectPreviewResolution.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.List;

public class PreviewSizeSelector implements SizeSelector<CameraSize> {

    private Context mContext;
    private CameraSize previewSize;

    public PreviewSizeSelector(Context context) {
        this.mContext = context;
    }

    public PreviewSizeSelector setPreviewSize(CameraSize previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    @Override
    public CameraSize selectSize(List<CameraSize> list, CameraInfo cameraInfo) {
        // The chosen Point is returned wrapped in a new CameraSize.
        Point point = CameraUtils3.selectPreviewResolution(list, previewSize, CameraUtils3.getDisplayRotationIndex(mContext), cameraInfo.getOrientation());
        return new CameraSize(point);
    }
}
