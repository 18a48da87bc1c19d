/*
 * Callback that receives a list of RecordInfo entries when loaded.
 */
package unnamed;

import com.mm.michat.liveroom.model.RecordInfo;

import java.util.ArrayList;

public interface RecordListCallback {
    void onRecordsLoaded(ArrayList<RecordInfo> infos);
}
