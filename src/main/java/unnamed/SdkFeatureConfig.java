/*
 * Process-wide set of feature flags: the constructor records whether the API level is 16 or above,
 * camera and video flags can only be turned on, and the fast path turns on only on API 24 or
 * later.
 */
package unnamed;

import android.os.Build;

public class SdkFeatureConfig {
    private boolean apiLevel16Plus = false;
    private boolean enabled = true;
    private boolean cameraEnabled = false;
    private boolean videoEnabled = false;
    private boolean fastPathEnabled = false;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization runs once.
     */
    static class Holder {
        private static final SdkFeatureConfig INSTANCE = new SdkFeatureConfig();

        Holder() {
        }
    }

    private SdkFeatureConfig() {
        if (Build.VERSION.SDK_INT >= 16) {
            this.apiLevel16Plus = true;
        }
    }

    public static SdkFeatureConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void enableCamera() {
        this.cameraEnabled = true;
    }

    public void enableVideo() {
        this.videoEnabled = true;
    }

    public boolean isFastPathEnabled() {
        return this.fastPathEnabled;
    }

    public boolean isApiLevel16Plus() {
        return this.apiLevel16Plus;
    }

    public boolean isCameraEnabled() {
        return this.cameraEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVideoEnabled() {
        return this.videoEnabled;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    // enabling is only allowed from API level 24 on
    public void setFastPathEnabled(boolean z) {
        // A false always applies; a true on API 23 leaves the flag as it was.
        if (!z || Build.VERSION.SDK_INT >= 24) {
            this.fastPathEnabled = z;
        }
    }
}
