/*
 * Declares what a call session implementation must offer: IM sign-in and sign-out, signalling in
 * and out, call control for one-to-one and group calls, audio routing, and the local camera and
 * remote video views. Behaviour and threading depend on the implementing class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * A TRTC video call session as CallVideoController runs it: IM signalling in, room listeners out,
 * placing, answering and ending calls, and the local camera and remote views.
 */
public interface CallSessionApi {
    void init();

    /**
     * The same incoming IM message arrives in two forms, the raw TIMMessage and its ChatMessage
     * form.
     */
    void handleCallMessage(TIMMessage timMessage, ChatMessage chatMessage);

    /** 1 caller, 0 callee; groupId is the peer (or group) of the call. */
    void setCallRole(int role, String groupId);

    void sendHeartbeat();

    void destroy();

    void addListener(TrtcRoomListener listener);

    void removeListener(TrtcRoomListener listener);

    /**
     * Sign-in and sign-out report back through the AuthSection callback, not through a return
     * value.
     */
    void loginIm(int sdkAppid, String userId, String usersig, AuthSection callback);

    void logout(AuthSection callback);

    /** Places a call; a negative result is an error code. */
    int startCall(String userId, int type, String callScene, String calledTips, String callPrice, String callFrom,
                  int aVRoomID, int trtcAppId, String userId1, String userSig, String backUserId, String backSig);

    void groupCall(List<String> userIds, int callType, String groupId);

    /**
     * Returns an int like startCall; reject and hangup return nothing.
     */
    int acceptCall();

    void reject();

    /** Ends the call; before it is answered this cancels (caller) or rejects (callee). */
    void hangup(int callTime);

    void startRemoteView(String userId, TXCloudVideoView videoView);

    void stopRemoteView(String userId);

    void switchCamera(boolean isFrontCamera);

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    void onActivityCreated2(Activity activity);

    void openCamera(boolean isFrontCamera, TXCloudVideoView videoView, Context context);

    void closeCamera();

    void muteLocalVideo(boolean mute);

    void captureSnapshot(Context context);

    void setBeautyControlView(MyBeautyControlView view);

    void openLocalPreview(boolean isFrontCamera, TXCloudVideoView videoView, Context context);

    void closeLocalPreview();

    void closeCameraInternal();
}
