/*
 * A limit strategy bounded by a positive maximum file count.
 */
package unnamed;

import java.io.File;

public class FileCountStrategy extends LimitStrategy {

    private final int maxCount;

    public FileCountStrategy(int maxCount) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean accept(File file, long fileSize, int fileCount) {
        // The limit is inclusive: with maxCount 3, a count of 3 passes and 4 fails.
        return fileCount <= maxCount;
    }

}
