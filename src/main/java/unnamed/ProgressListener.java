package unnamed;

public interface ProgressListener {

    /**
     * Played and buffered progress, the current position and the duration all arrive together in
     * one call.
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);

}
