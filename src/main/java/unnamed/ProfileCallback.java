/*
 * Delivers a single profile, or a result code plus profile list.
 */
package unnamed;

import com.tencent.TIMUserProfile;

import java.util.List;

public interface ProfileCallback {
    void onProfileLoaded(TIMUserProfile profile);
    void onGroupMembersLoaded(int code, List<TIMUserProfile> userProfile);
}
