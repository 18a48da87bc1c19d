/*
 * Callback that receives a MissCallRecordBean when a missed call is reported.
 */
package unnamed;

import com.mm.michat.chat.model.MissCallRecordBean;

/**
 * @desc 未接电话监听
 */
public interface MissCallListener {
    void onMissCall(MissCallRecordBean missCallRecordBean);
}
