package unnamed;

/**
 * Empty base implementations, so subclasses override only the callbacks they need.
 */
public abstract class AbstractCaptureCallback implements CaptureStartListener, CaptureSuccessListener, ResultListener {
    @Override
    public void onCaptureStart(PhotoSaveRequest request) {
    }

    @Override
    public void onCaptureSuccess(PhotoSaveRequest request) {
    }

    @Override
    public void onResponse(PhotoSaveRequest photoRequest) {

    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void setQuality(int quality) {

    }

    /** Seconds recorded so far, once a second while a recording runs (RecordController). */
    public void onProgress(int seconds) {
    }
}
