/*
 * Declares one callback that deletes a cached file and may fail with IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Removes a cached file that the cache limit pushed out.
 */
public interface FileCleaner {
    void delete(File file) throws IOException;
}
