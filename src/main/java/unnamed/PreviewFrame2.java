package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Maps preview and face coordinates onto the screen.
 */
public interface PreviewFrame2 {
    /**
     * 返回实际预览的显示矩形，基于屏幕坐标系的 {@link Rect}
     */
    Rect getPreviewRect();

    /**
     * 返回人脸识别所使用坐标与屏幕坐标的映射矩阵，这个矩阵可以直接应用到 View 上
     */
    Matrix getFaceMatrix();
}
