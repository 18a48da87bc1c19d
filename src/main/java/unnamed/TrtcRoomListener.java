/*
 * Callback interface for a real-time call room. It covers the result of entering and leaving the
 * room, remote users joining or leaving, changes to their audio and video, errors, network quality
 * for the local user and for all users, call invitations, per-user status changes, batch
 * departures and the end of a call. Status values arrive as plain ints whose meaning the interface
 * does not define.
 */
package unnamed;

import com.mm.michat.trtc.model.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Items 通话过程中服务器通知Listener
 */
public interface TrtcRoomListener {


    //进入房间成功
    void onEnterRoom(long result);

    //退出房间成功
    void onExitRoom(int reason);

    //远端主播进入房间
    void onUserEnter(String uid);

    //远端主播离开房间
    void onUserExit(String uid);


    //主播摄像头打开或者关闭
    void onUserVideoAvailable(String uid, boolean available);

    //主播声音打开或者关闭
    void onUserAudioAvailable(String uid, boolean available);

    //房间出现错误，错误通知
    void onError(int code, String errorMsg);

    //所有用户网络质量
    void onNetworkQuality(TRTCCloudDef.TRTCQuality TRTCQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);


    //单人通话，通话主播连接状态
    void onUsersStatus(Map<String, Integer> list);


    //单人通话和被通话的主播挂断,同意等
    void onUserCallStatus(String reqsuid, int status);


    //有主播拨打视频通话
    void onCallInvited(String author, List<String> strings, boolean calltype_video, int duration, CallModel model);

    //当前主播重连状态
    void onUserStatusChanged(String uid, int status);

    /**
     * Gives a user ID and an int status for a video change; unlike onUserVideoAvailable, it does
     * not use a boolean.
     */
    void onUserVideoChanged(String uid, int status);

    /**
     * Reports a mute change as a user ID with an int status.
     */
    void onUserMuteChanged(String uid, int status);

    //当前主播数据的变化
    void onUserDataChanged(String uid, int status);

    /**
     * Several user IDs can arrive in one call, so an implementation should handle each entry of
     * the list.
     */
    void onUsersLeft(List<String> uids);

    //通话结束
    void onCallEnd(int reason, int duration, String callId);

}
