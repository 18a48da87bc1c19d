/*
 * Holds focus-area parameters through chainable setters that return the same instance: rectangles
 * paired with weights, display rotation, orientation and preview size. A static helper builds the
 * matrix that maps camera area coordinates into view pixels.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class FocusSettings {
    /**
     * Shared instance with no areas, so its getAreas and getWeights return null.
     */
    public static final FocusSettings DEFAULT = new FocusSettings();
    private List<Rect> areas;
    private List<Float> weights;
    int displayRotation;
    private int orientation;
    private CameraSize previewSize;

    /**
     * Both lists are created on the first call and grow together, so index i of getWeights is the
     * weight of area i.
     */
    public void addArea(Rect area, float weight) {
        if (areas == null) {
            areas = new ArrayList<>();
        }
        if (weights == null) {
            weights = new ArrayList<>();
        }

        areas.add(area);
        weights.add(weight);
    }

    public List<Rect> getAreas() {
        return areas;
    }

    public List<Float> getWeights() {
        return weights;
    }


    public int getDisplayRotation() {
        return displayRotation;
    }

    public FocusSettings setDisplayRotation(int orientation) {
        this.displayRotation = orientation;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public FocusSettings setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public CameraSize getPreviewSize() {
        return previewSize;
    }

    public FocusSettings setPreviewSize(CameraSize previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    /**
     * 将相机区域坐标(-1000~1000)映射到视图坐标
     *
     * @param viewWidth       视图宽度
     * @param viewHeight      视图高度
     * @param cameraMirrored  是否水平镜像
     * @param displayRotation 旋转角度
     */
    public static Matrix createFocusMatrix(int viewWidth, int viewHeight, boolean cameraMirrored, int displayRotation) {
        Matrix focusMatrix = new Matrix();
        focusMatrix.postScale(cameraMirrored ? -1 : 1, 1);
        focusMatrix.postRotate(displayRotation);
        // Mirroring and rotation act around the origin first, then the 2000-unit span is scaled to
        // the view and shifted to its centre. For example, a 1000x2000 view with no mirror and
        // rotation 0 sends (-1000,-1000) to (-500,-1000) and then to (0,0), and sends (1000,1000)
        // to (1000,2000).
        focusMatrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        focusMatrix.postTranslate(viewWidth / 2f, viewHeight / 2f);

        return focusMatrix;
    }
}
