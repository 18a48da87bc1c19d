// Stand-in (plain) for the WeBank camera library's CameraConfig: the camera settings chosen for a session (focus
// mode, flash mode, preview size, picture size, preview frame-rate range), kept as given. The getters keep the
// (obfuscated) names the app calls.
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
    public String 泞疗图扦能腑供辫() {
        return focusMode;
    }

    /** Flash mode. */
    public String 泞疗图扦能腑辫供() {
        return flashMode;
    }

    /** Preview size. */
    public CameraSize 泞疗扦供辫图能腑_2() {
        return previewSize;
    }

    /** Picture size. */
    public CameraSize 泞疗扦供辫能图腑() {
        return pictureSize;
    }

    /** Preview frame-rate range. */
    public FpsRange 泞疗扦供辫图能腑_3() {
        return previewFpsRange;
    }
}
