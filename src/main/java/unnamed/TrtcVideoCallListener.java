/*
 * Listener for video-call events, and the type that PayApi.Contract registers through
 * addCallListener and removeCallListener. It repeats most of TrtcRoomListener's callbacks but
 * leaves out room enter and exit results, boolean video availability and network quality. It is
 * not a subtype of TrtcRoomListener.
 */
package unnamed;

import com.mm.michat.trtc.model.CallModel;

import java.util.List;
import java.util.Map;

/**
 * Items 视频通话过程中服务器通知Listener
 */
public interface TrtcVideoCallListener {


    //远端主播进入房间
    void onUserEnter(String uid);

    //远端主播离开房间
    void onUserExit(String uid);


    //主播声音打开或者关闭
    void onUserAudioAvailable(String uid, boolean available);

    //房间出现错误，错误通知
    void onError(int code, String errorMsg);


    //单人通话和被通话的主播挂断,同意等
    void onUserCallStatus(String reqsuid, int status);

    //当前主播重连状态
    void onUserStatusChanged(String uid, int status);

    /**
     * Reports a video change as an int status, not a boolean.
     */
    void onUserVideoChanged(String uid, int status);

    /**
     * Mute changes arrive as an int status for one user ID.
     */
    void onUserMuteChanged(String uid, int status);

    //当前主播数据的变化
    void onUserDataChanged(String uid, int status);

    //当前主播退出通话
    void onUsersLeft(List<String> uids);


    //视频拨打对方信息的回调
    void onCallInvited(String author, List<String> authers, boolean is_video, int duration, CallModel model);

    //单人通话，通话主播连接状态
    void onUsersStatus(Map<String, Integer> list);

    //通话结束
    void onCallEnd(int reason, int duration, String callId);

}
