/*
 * Callback that receives a list of MemberInfo entries when loaded.
 */
package unnamed;

import com.mm.michat.liveroom.model.MemberInfo;

import java.util.ArrayList;

public interface MemberListCallback extends CallbackBase {
    void onMembersLoaded(ArrayList<MemberInfo> members);
}
