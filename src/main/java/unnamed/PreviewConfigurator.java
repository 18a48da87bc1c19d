package unnamed;

import com.webank.mbank.wecamera.config.feature.ScaleType;

/**
 * Sets callback, support check and scale type for the preview.
 */
public interface PreviewConfigurator {
    /**
     * 设置回调
     *
     * @param callback wecamera回调
     */
    void setCallback(PreviewCallback callback);

    /**
     * @param selector 过滤规则
     * @return 是否支持
     */
    boolean supports(CameraSelector selector);

    /**
     * 裁剪类型
     *
     * @param type 裁剪类型
     */
    void setScaleType(ScaleType type);
}
