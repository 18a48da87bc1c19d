/*
 * Listener that receives an activity id, a Bundle, a state integer and a LiveTakeTwoEntity in one
 * call.
 */
package unnamed;

import android.os.Bundle;

import com.mm.michat.liveroom.model.LiveTakeTwoEntity;

public interface TakeTwoCallback {

    void onResult(int activityId,Bundle bundle, int state, LiveTakeTwoEntity liveTakeTwoEntity);
}
