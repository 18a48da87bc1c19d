/*
 * touch refreshes one file's modified time and then scans that file's folder from oldest to
 * newest. It deletes files until the subclass's accept says the remaining total size and count are
 * allowed.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Least-recently-used limit of a cache folder: touching a file marks it as used now, then the
 * oldest files are deleted until accept() allows what is left (by total size and count).
 */
public abstract class LimitStrategy {

    /**
     * Called with each file in age order and the totals still left. Returning true stops deletion
     * at that file, keeping it and every newer file.
     */
    protected abstract boolean accept(File file, long totalSize, int totalCount);

    public void touch(File file) {
        // The time is refreshed before sorting, so the touched file sorts newest and is deleted
        // last.
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        File dir = file.getParentFile();
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        List<File> files = new ArrayList<>(Arrays.asList(children));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long totalSize = 0;
        for (File f : files) {
            totalSize += f.length();
        }
        int totalCount = files.size();
        for (File f : files) {
            if (accept(f, totalSize, totalCount)) {
                // Stopping at the first accepted file means accept is never asked about newer
                // files in this pass.
                break;
            }
            long length = f.length();
            // Totals drop only when delete succeeds, so a file that cannot be deleted still counts
            // toward the limit.
            if (f.delete()) {
                totalSize -= length;
                totalCount--;
            }
        }
    }
}
