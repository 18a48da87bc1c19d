/*
 * Contract for the call engine. init and destroy bracket its life, login with an app id and
 * signature comes before calls, and listeners added here receive the call reports.
 * handleCallMessage feeds incoming IM messages in, while call, groupCall, accept, reject and
 * hangup drive the call from this side.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * A TRTC one-to-one (or group) call as TrtcCloudWrapper runs it: IM signalling in, call reports
 * out to TrtcVideoCallListeners, placing, answering and ending calls.
 */
public interface CallEngine2 {
    void init();

    void destroy();

    void addListener(TrtcVideoCallListener l);

    void removeListener(TrtcVideoCallListener l);

    void handleCallMessage(TIMMessage data, ChatMessage chatMessage);

    void setCallSession(int role, int callState, String friendId, int aVRoomID);

    void sendHeartbeat();

    void login(int sdkAppId, String userId, String userSign, AuthSection authSection);

    void logout(AuthSection authSection);

    /** Places a call; a negative result is an error code. */
    int call(String friendUserId, int callType, String callScene, String calledTips, String callPrice, String callFrom,
             int aVRoomID, int trtcAppid, String trtcInitiativeUserid, String trtcInitiativeUsersign,
             String trtcPassivityUserid, String trtcPassivityUsersign);

    void groupCall(List<String> users, int callType, String groupId);

    int accept();

    void reject();

    void hangup(int timeLength);

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isFree);
}
