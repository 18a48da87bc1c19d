/*
 * Only declares the callback type; the new volume is passed as an int.
 */
package unnamed;

/**
 * Media volume changes: a screen implements OnVolumeListener to be told the new volume.
 */
public class VolumeObserver {

    public interface OnVolumeListener {
        void onVolumeChanged(int currentVolume);
    }
}
