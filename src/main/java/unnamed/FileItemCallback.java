/*
 * Receives file-loading events (start, the loaded list, end, refresh) and supplies a name test
 * that decides which entries match.
 */
package unnamed;

import com.mm.michat.chat.ui.widget.item.FileItem;

import java.util.List;

public interface FileItemCallback {
    boolean matchName(CharSequence charSequence);

    void onFilesLoaded(List<FileItem> list);

    void onLoadEnd();

    void onLoadStart();

    void onRefresh();
}
