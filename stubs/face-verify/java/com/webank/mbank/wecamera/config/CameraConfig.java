// Stand-in (plain) for the WeBank camera library's CameraConfig: the camera settings chosen for a session (focus
// mode, flash mode, preview size, picture size, preview frame-rate range), kept as given. The getters keep the
// names the app calls.
package com.webank.mbank.wecamera.config;

import unnamed.CameraSize;
import unnamed.FpsRange;

public class CameraConfig {

    private final String focusMode;
    private final String flashMode;
    private final CameraSize previewSize;
    private final CameraSize pictureSize;
    private final FpsRange previewFpsRange;

    public CameraConfig(String focusMode, String flashMode, CameraSize previewSize, CameraSize pictureSize, FpsRange previewFpsRange) {
        this.focusMode = focusMode;
        this.flashMode = flashMode;
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
        this.previewFpsRange = previewFpsRange;
    }

    /** Focus mode. */
    public String getFocusMode() {
        return focusMode;
    }

    /** Flash mode. */
    public String getFlashMode() {
        return flashMode;
    }

    /** Preview size. */
    public CameraSize getPreviewSize() {
        return previewSize;
    }

    /** Picture size. */
    public CameraSize getPictureSize() {
        return pictureSize;
    }

    /** Preview frame-rate range. */
    public FpsRange getPreviewFpsRange() {
        return previewFpsRange;
    }
}
