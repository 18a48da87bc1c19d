package com.mm.michat.call.ui.activity;

import android.media.AudioManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import java.util.List;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ImageLoader;
import unnamed.CacheManager;
import unnamed.BlurTransform;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.CallManager;
import unnamed.CallManager2;
import unnamed.PickerDialogFactory;
import unnamed.ModeSetter;

public class CallVideoActivity extends CallBaseActivity implements ModeSetter {
    private static final String TAG;
    public static AudioManager audioManager;
    private AVRootView avRootView;
    private LinearLayout beautyLayout;
    private ImageView bgHeadImage;
    private CallBottomView bottomView;
    private CallVideoTopView topView;
    private CallAudioCenterView audioCenterView;
    private ShanaiShortVideoView shortVideoView;
    private int callMode = 0;// 1 表示扬声器开启
    CacheManager callDialog;
    private String callScene, callPrice, callTips, callFrom;
    private int callRole;

    private SendCallCustomParam customParam;

    private boolean beautyShown = false;
    boolean callConnected = false;// 邀请呼叫模式变量 双方是否联通
    boolean callEstablished = false;// 视频通话是否可以连通
    InviteCalledUserInfo inviteUserInfo;

    /**切换扬声器*/
    public void toggleSpeaker() {
        // The route depends on the headset, not on the current mode: with no wired headset the
        // speaker is always turned on, and with one it is always turned off, so repeated calls do
        // not flip back and forth.
        if (!audioManager.isWiredHeadsetOn()) {
            svgLoader.setLoudspeaker(true);
            callMode = 1;
            // callEstablished is passed so the route change can account for whether the video call
            // is already connected.
            CallManager.getInstance().setAudioRoute(audioManager, true, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_selected);
        } else {
            callMode = 0;
            svgLoader.setLoudspeaker(false);
            CallManager.getInstance().setAudioRoute(audioManager, false, callEstablished);
            bottomView.speakerIcon.setImageResource(R.drawable.ic_call_speaker_nomal);
        }
    }
    private void showInviteCallPage() {
        // Only the simulator scene as the calling role, before the two sides are connected, gets
        // the invite page; every other case falls through to the normal page.
        if (callScene.equals(PickerDialogFactory.simulatorType)) {
            if (!callConnected && callRole == 1) {
                Logger2.d("CallBottomView", "邀请呼叫模式 被叫方男方 被叫拉起页面");
                bgHeadImage.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                topView.resetStyle();
                topView.setCallStatus("邀请您进行视频呼叫...");
                topView.setCamearImageVisiable(false);
                audioCenterView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showInviteButtons();
                bottomView.hideButtons();
                // Without invite user info the page cannot show the caller, so the call is ended
                // with a toast instead of waiting.
                if (null != inviteUserInfo) {
                    Logger2.d("邀请呼叫主叫资料" + inviteUserInfo.toString());
                    // The call state and simulated timer start only once the invite info is known
                    // to be present.
                    CallManager2.getInstance().setCallState(true, 1);
                    startSimulatedCallTimer();
                    if (!StringUtils.isEmpty(inviteUserInfo.call_tips)) {
                        bottomView.setInviteCalledTips(inviteUserInfo.getCall_tips());
                    }
                    // With no talent video URL the video view is hidden so an empty player does
                    // not cover the blurred head image.
                    if (!StringUtils.isEmpty(inviteUserInfo.getTalent_video_url())) {
                        callDialog = CacheManager.get("callvideo");
                        playShortVideo(inviteUserInfo.getTalent_video_url());
                    } else {
                        shortVideoView.setVisibility(View.GONE);
                    }
                    if (null != inviteUserInfo && null != topView) {
                        topView.setUserInfo(inviteUserInfo);// 被邀请呼叫者昵称/头像
                    }
                    if (!StringUtils.isEmpty(inviteUserInfo.getHeadUrl())) {
                        ImageLoader.with(this).load(inviteUserInfo.getHeadUrl()).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
                    }
                    Logger2.d("邀请呼叫主叫资料 结束");
                } else {
                    Logger2.d("邀请呼叫主叫资料为空 退出页面");
                    ToastUtil.postShortToast("邀请呼叫异常-1");
                    CallLogger.w(TAG, "邀请呼叫主叫资料为空，退出页面");
                    finishCall();
                }
            } else {// 进入视频 正常流程
                showNormalCallPage();
            }
        } else {// 进入视频 正常流程
            showNormalCallPage();
        }
    }

    public void showNormalCallPage() {
        // Role 1 is the caller and role 0 the callee; any other value leaves the page unchanged.
        if (callRole == 1) {// 主叫
            Logger2.d("CallBottomView", "正常呼叫模式 主叫 拉起页面");
            bgHeadImage.setVisibility(View.GONE);
            shortVideoView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.resetStyle();
            topView.setCallingStyle();
            topView.setCallStatus("正在接通中，请耐心等待...");
            if (null != customParam && null != topView) {
                topView.setCustomParam(customParam);// 被呼叫者昵称/头像
            }
            audioCenterView.setVisibility(View.INVISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showNormalButtons();
            // Mode 1 is the caller button layout; the callee branch uses mode 2.
            bottomView.setCallMode(1);
            bottomView.hideNormalButtons();
        } else if (callRole == 0) {// 被叫
            Logger2.d("CallBottomView", "正常呼叫模式 被叫方 被叫拉起页面");
            bgHeadImage.setVisibility(View.VISIBLE);
            shortVideoView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            topView.resetStyle();
            topView.setCallStatus("对方正视频呼叫您...");
            audioCenterView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showCalleeButtons();
            bottomView.setCallMode(2);
            bottomView.hideButtons();
            // callFrom and callPrice may carry HTML markup, so they are parsed; empty values fall
            // back to a default status text or an empty price.
            if (!StringUtils.isEmpty(callFrom)) {
                audioCenterView.setCallStatus(Html.fromHtml(callFrom));
            } else {
                audioCenterView.setCallStatus("正在邀请您进行视频聊天~");
            }
            if (!StringUtils.isEmpty(callPrice)) {
                audioCenterView.setCallPrice(Html.fromHtml(callPrice));
            } else {
                audioCenterView.setCallPrice("");
            }
            if (!StringUtils.isEmpty(callTips)) {
                audioCenterView.setCallTips(callTips);
            } else {
                audioCenterView.setCallTips("");
            }
            if (null != customParam && null != audioCenterView) {
                audioCenterView.setCustomParam(customParam);// 被呼叫者昵称/头像
            }
            // The beauty panel is closed when the callee page is shown so it does not overlay the
            // answer buttons.
            if (beautyShown) {
                beautyLayout.setVisibility(View.GONE);
                beautyShown = false;
            }
            // Without a head photo the default background is loaded directly, still blurred, so
            // the callee page never shows an empty background.
            if (null != customParam && !StringUtils.isEmpty(customParam.headpho)) {
                ImageLoader.with(this).load(customParam.headpho).error(R.drawable.login_bg2).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
            } else {
                ImageLoader.with(this).load(R.drawable.login_bg2).dontAnimate().bitmapTransform(new BlurTransform(this, 8, 3)).into(bgHeadImage);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger2.d("PERMISSIONTEST", "requestCode" + requestCode);
        // Requests 1001 and 1002 lead to startCallRoom, while 1003 and 1004 lead to
        // requestCallCheck; the microphone request (1001 or 1003) comes first and chains to the
        // camera request (1002 or 1004) only when the camera permission is still missing.
        switch (requestCode) {
            case 1001:
                Logger2.d("PERMISSIONTEST","拿到录音权限");
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    Logger2.d("PERMISSIONTEST","有视频权限 继续呼叫");
                    startCallRoom(false);
                } else {
                    Logger2.d("PERMISSIONTEST","没有视频权限，去申请");
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
                }
                break;
            case 1002:
                Logger2.d("PERMISSIONTEST","拿到摄像头权限");
                startCallRoom(false);
                break;
            case 1003:
                Logger2.d("PERMISSIONTEST","拿到录音权限");
                if (PermissionUtils.hasPermissions(this, cameraPerms)) {
                    Logger2.d("PERMISSIONTEST","有视频权限 继续呼叫");
                    requestCallCheck();
                } else {
                    Logger2.d("PERMISSIONTEST","没有视频权限，去申请");
                    PermissionUtils.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
                }
                break;
            case 1004:
                requestCallCheck();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denied microphone always shows the microphone dialog, whatever the gender. A denied
        // camera blocks the call only when the gender is "2"; otherwise the call continues with
        // the microphone alone.
        switch (requestCode) {
            case 1001:
                Logger2.d("PERMISSIONTEST","拒接录音权限");
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接录音权限 弹窗提示");
                    showMicPermissionDialog();
                } else {
                    Logger2.d("PERMISSIONTEST","男 拒接录音权限 弹窗提示");
                    showMicPermissionDialog();
                }
                break;
            case 1002:
                Logger2.d("PERMISSIONTEST","拒接摄像头权限");
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger2.d("PERMISSIONTEST","男 有麦克风就可呼叫");
                    startCallRoom(false);
                }
                break;
            case 1003:
                showMicPermissionDialog();
                break;
            case 1004:
                if (UserSession.getGender().equals("2")) {
                    Logger2.d("PERMISSIONTEST","女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger2.d("PERMISSIONTEST","男 有麦克风就可呼叫");
                    requestCallCheck();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化av sdk view
     */
    void initAvRootView2(boolean needInitBeauty) {
        Logger2.d("initAVRootView");
        // The room manager already holds this exact view, so only the camera and optional beauty
        // preview are refreshed instead of re-registering the view; clearing and relaying out
        // happen only when needInitBeauty is true.
        if (ILiveRoomManager.getInstance().getRoomView() != null && avRootView == ILiveRoomManager.getInstance().getRoomView()) {
            // An active camera id of -1 means no camera is on; camera 0 is then enabled so the
            // preview is not left blank after resume.
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            if (needInitBeauty) {
                Logger2.d("needInitBeauty");
                avRootView.clearUserView(true);
                avRootView.layoutVideo(true);
                initLocalCameraPreview();
            }
            ILiveRoomManager.getInstance().onResume();
        } else {
            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            Logger2.d("setAutoOrientation");
            // Orientation is fixed and the local stream fills the screen; these must be set before
            // initAvRootView registers the view.
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
        }
    }

}
