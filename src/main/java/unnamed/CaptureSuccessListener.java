/*
 * Callback that receives the photo request when a capture succeeds.
 */
package unnamed;

public interface CaptureSuccessListener {
    void onCaptureSuccess(PhotoSaveRequest photoSaveRequest);
}
