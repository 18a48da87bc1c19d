package unnamed;

public interface ProgressListener {

    /**
     * Current, maximum, user-seekable maximum and buffered progress all arrive together in one
     * call.
     */
    void onLayout(int progress, int progressMax, int userSeekableProgressMax, int bufferProgress);

}
