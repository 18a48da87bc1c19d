/*
 * Picks a CamcorderProfile for a camera. Qualities given to the constructor are tried in order,
 * otherwise 480P, then 720P, then QUALITY_HIGH. CamcorderProfile.get(id, 1) is the last resort.
 * choose stores the camera info that chooseFromQualities reads, so choose must run before
 * chooseFromQualities is called on its own.
 */
package unnamed;

import android.media.CamcorderProfile;

import java.util.List;

/**
 * 这是个有状态的类，因为在调用Choose时会设置cameraInfo。
 */
public class CamcorderProfileChooser implements
        Chooser<CamcorderProfile> {
    private int[] qualities;
    private CameraInfo cameraInfo;

    public CamcorderProfileChooser(int... qualities) {
        this.qualities = qualities;
    }

    @Override
    public CamcorderProfile choose(List<CamcorderProfile> list,
            CameraInfo cameraInfo) {
        // Stored first because chooseFromQualities reads this field, not a parameter.
        this.cameraInfo = cameraInfo;
        if (qualities != null && qualities.length > 0) {
            return chooseFromQualities(qualities);
        }

        // All four arguments are evaluated before firstNonNull picks, so get(id, 1) is fetched
        // even when 480P exists.
        return firstNonNull(profileFor(cameraInfo,
                CamcorderProfile.QUALITY_480P),
                profileFor(cameraInfo,
                        CamcorderProfile.QUALITY_720P),
                profileFor(cameraInfo,
                        CamcorderProfile.QUALITY_HIGH),
                CamcorderProfile
                        .get(cameraInfo.getCameraId(), 1));
    }

    private CamcorderProfile profileFor(CameraInfo cameraInfo,
            int quality) {
        // Checking hasProfile first turns an unsupported quality into null instead of calling get.
        if (CamcorderProfile.hasProfile(cameraInfo.getCameraId(),
                quality)) {
            return CamcorderProfile.get(cameraInfo.getCameraId(),
                    quality);
        }

        return null;
    }

    public CamcorderProfile chooseFromQualities(int... qualities) {
        if (qualities == null || qualities.length == 0) {
            return null;
        }

        CamcorderProfile profile;
        for (int i = 0; i < qualities.length; ++i) {
            if ((profile = profileFor(cameraInfo,
                    qualities[i])) != null) {
                return profile;
            }
        }

        // Reached when no listed quality is supported; for example {QUALITY_2160P} on a camera
        // without it returns get(id, 1).
        return CamcorderProfile.get(cameraInfo.getCameraId(), 1);
    }

    /**
     * 找到第一个不为null的{@link CamcorderProfile}，若都为null，则返回null。
     *
     * @param profiles 待选择的 {@link CamcorderProfile}
     * @return 第一个不为空的{@link CamcorderProfile}，若都为空，则返回null。
     */
    public CamcorderProfile firstNonNull(
            CamcorderProfile... profiles) {
        if (profiles == null || profiles.length == 0) {
            return null;
        }

        // Order matters: the earliest non-null argument wins, so callers list preferred profiles
        // first.
        for (int i = 0; i < profiles.length; ++i) {
            if (profiles[i] != null) {
                return profiles[i];
            }
        }

        return null;
    }
}
