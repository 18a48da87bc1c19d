/*
 * Turns the camera's reported preview sizes into CameraSize objects ordered by getArea, largest
 * first.
 */
package unnamed;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PreviewSizeSorter {
    //返回一个按照面积从大到小排序的预览尺寸
    public static List<CameraSize> sortedSizes(List<Camera.Size> sizes) {
        List<CameraSize> cameraSizes = new ArrayList<>();
        // Null or empty input yields an empty list, and null entries are skipped, so the result is
        // always a new, possibly shorter list.
        if (sizes != null && sizes.size() > 0) {
            for (Camera.Size size : sizes) {
                if (size == null) {
                    continue;
                }
                cameraSizes.add(wrapSize(size));
            }
        }

        //根据面积大小降序
        Collections.sort(cameraSizes, new Comparator<CameraSize>() {
            @Override
            public int compare(CameraSize cameraSize1, CameraSize cameraSize2) {
                // Collections.sort is stable, so sizes with equal area keep their input order.
                return cameraSize2.getArea() - cameraSize1.getArea();
            }
        });
        return cameraSizes;
    }

    public static CameraSize wrapSize(Camera.Size size) {
        return new CameraSize(size.width, size.height);
    }
}
