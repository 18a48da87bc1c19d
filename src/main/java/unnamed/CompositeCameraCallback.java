/*
 * Fans each camera event out to a list of registered callbacks, so one CameraCallback slot can
 * serve many listeners. Listeners are added or removed with chainable calls, and every event
 * method walks the list by index.
 */
package unnamed;

import com.webank.mbank.wecamera.config.CameraConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合case
 */
public class CompositeCameraCallback implements CameraCallback {

    private List<CameraCallback> callbacks = new ArrayList<>();

    public CompositeCameraCallback addCallback(CameraCallback callback) {
        // Null callbacks and ones already present (by equals) are ignored, so each listener is
        // called at most once per event.
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
        return this;
    }

    public CompositeCameraCallback removeCallback(CameraCallback callback) {
        if (callback != null && this.callbacks.contains(callback)) {
            this.callbacks.remove(callback);
        }
        return this;
    }

    @Override
    public void onPreviewStopped(CameraSelector CameraSelector) {
        // Start-side and frame events run in registration order.
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPreviewStopped(CameraSelector);
        }
    }

    @Override
    public void onPreviewStarted(CameraSelector CameraSelector, CameraInfo info, CameraConfig config) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPreviewStarted(CameraSelector, info, config);
        }
    }

    @Override
    public void onPictureTaken(PreviewConfigurator configurator, CameraConfig config, CameraParams params, CameraInfo info) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPictureTaken(configurator, config, params, info);
        }
    }

    @Override
    public void onPreviewFrame(CameraParams params, CameraInfo info, CameraConfig config) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onPreviewFrame(params, info, config);
        }
    }

    @Override
    public void onFrameReleased(CameraSelector CameraSelector) {
        // Release and finish events run in reverse order, so the last listener added is torn down
        // first; e.g. with A added before B, B runs before A.
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onFrameReleased(CameraSelector);
        }
    }

    @Override
    public void onFinishAll() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onFinishAll();
        }
    }
}
