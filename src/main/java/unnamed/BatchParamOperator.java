/*
 * Copies the camera options set in a CameraConfig onto Camera.Parameters, then lets listeners from
 * ConfigParams adjust the same parameters. Each option left null in the config keeps the value the
 * parameters already had. Listeners run after the config values, so a listener's setting overrides
 * the config's for the same option.
 */
package unnamed;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.CameraConfig;

import java.util.List;

public class BatchParamOperator implements ParamsConfigurator {

    private static final String TAG = "V1BatchParaOperator";
    private CameraConfig config;
    private ConfigParams configParams;

    public BatchParamOperator(CameraConfig config, ConfigParams params) {
        this.config = config;
        this.configParams = params;
    }

    @Override
    public void configure(Camera.Parameters param, CameraSettings cameraSettings) {

        CameraLog.d(TAG, "start batch camera config.");

        String focusMode = config.getFocusMode();
        // A null getter result means the option was not configured, so no setter is called for it.
        if (focusMode != null) {
            param.setFocusMode(focusMode);
        }

        String flash = config.getFlashMode();
        if (flash != null) {
            param.setFlashMode(flash);
        }

        CameraSize previewSize = config.getPreviewSize();
        if (previewSize != null) {
            param.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        }

        CameraSize pictureSize = config.getPictureSize();
        if (pictureSize != null) {
            param.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        }

        FpsRange range = config.getPreviewFpsRange();
        if (range != null) {
            param.setPreviewFpsRange(range.min(), range.max());
        }

        List<Listener> paramsListeners = configParams.getListeners();
        if (paramsListeners != null && paramsListeners.size() > 0) {
            // listeners are applied from last to first
            for (int i = paramsListeners.size() - 1; i >= 0; i--) {
                Listener listener = paramsListeners.get(i);
                // Only listeners that also implement ParamsConfigurator take part, and the others
                // are skipped. With listeners A, B and C, C configures first and A last, so A wins
                // any conflict.
                if (listener instanceof ParamsConfigurator) {
                    ((ParamsConfigurator) listener).configure(param, cameraSettings);
                }
            }
        }
    }


}
