/*
 * A file cleaner that leaves every file in place and never throws.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class NoopFileCleaner implements FileCleaner {

    @Override
    public void delete(File file) throws IOException {
        // do nothing
    }
}
