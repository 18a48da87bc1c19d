package unnamed;

/**
 * Callback for download progress of a single URL.
 */
public interface ProgressListener2 {
    /**
     * This method will be called when the progress has been updated
     * @param progress the progress value: 0 to 100
     */
    void onProgress(int progress);
}
