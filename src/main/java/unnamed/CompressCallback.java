/*
 * Callbacks for the start, the resulting file and any failure of a compression.
 */
package unnamed;

import java.io.File;

/**
 * Result of an image compression.
 */
public interface CompressCallback {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
