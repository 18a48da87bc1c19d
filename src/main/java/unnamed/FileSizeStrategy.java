/*
 * A limit strategy bounded by a positive maximum size, which is compared with the fileSize
 * argument.
 */
package unnamed;

import java.io.File;

public class FileSizeStrategy extends LimitStrategy {

    private final long maxSize;

    public FileSizeStrategy(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(File file, long fileSize, int fileCount) {
        // The limit is inclusive: maxSize 100 accepts a size of 100 and rejects 101.
        return fileSize <= maxSize;
    }

}
