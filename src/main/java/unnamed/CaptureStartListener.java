/*
 * Callback that receives the photo request when a capture begins.
 */
package unnamed;

public interface CaptureStartListener {
    void onCaptureStart(PhotoSaveRequest photoSaveRequest);
}
