/*
 * Callback interface with one start notice and one notice carrying a File.
 */
package unnamed;

import java.io.File;

public interface FileCallback {

    void onStart();

    void onFile(File file);
}
