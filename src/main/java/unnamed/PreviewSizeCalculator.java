package unnamed;

/**
 * 负责动态计算 View 的大小，确保 View 的比例与要预览的图像比例相同
 */
public class PreviewSizeCalculator {
    /**
     * 让预览图像在 container 内呈现算出最小适应矩形，可能有裁切，但不会变形
     *
     * @param actual        实际预览的图像大小
     * @param container     展示预览 View 的大小，需要根据 actual 重新计算
     */
    public static final CameraSize chooseSmaller(CameraSize actual,
            CameraSize container) {
        // Fit: scale the image to the container width, and if it is too tall, shrink to the
        // container height instead. E.g. image 1920x1080 in container 1080x1920: zoom 1.78, height
        // 607, which fits, so 1080x607.
        int largeX = container.width;
        float zoom = actual.width / (float) container.width;
        int largeY = (int) (actual.height / zoom);
        if (largeY <= container.height) { //不存在多余的像素的情况 表示是以w为基准对齐
            return new CameraSize(largeX, largeY);
        }
        // Too tall: rescale so the height matches, keeping the ratio; the width drops below the
        // container width.
        zoom = largeY / (float) container.height;
        largeY = container.height;
        largeX = (int) (largeX / zoom);
        return new CameraSize(largeX, largeY);
    }

    /**
     * 填满模式算出的最大矩形比例
     *
     * @param actual 实际预览的图像大小
     * @return 返回展示预览 View 的大小
     */
    public static final CameraSize chooseLarger(CameraSize actual,
            CameraSize container) {
        // Fill: same width-first scaling, but keeps the result only if it covers the container
        // height. E.g. image 1920x1080 in 1080x1920 gives 607 high, so it is rescaled to about
        // 3413x1920.
        int largeX = container.width;
        float zoom = actual.width / (float) container.width;
        int largeY = (int) (actual.height / zoom);
        if (largeY >= container.height) { //存在多余的Y像素
            return new CameraSize(largeX, largeY);
        }
        zoom = largeY / (float) container.height;
        largeY = container.height;
        largeX = (int) (largeX / zoom);
        return new CameraSize(largeX, largeY);
    }
}
