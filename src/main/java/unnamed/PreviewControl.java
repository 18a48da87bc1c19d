/*
 * Starts and stops the camera preview; each implementation decides what these calls do.
 */
package unnamed;

public interface PreviewControl {

    void startPreview();

    void stopPreview();
}
