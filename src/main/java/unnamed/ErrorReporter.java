/*
 * Registers call-invite listeners on two shared call engines and reacts to an incoming invite only
 * when sessionSeq is 0. On such an invite it stores the CallModel, finishes other activities,
 * records the intercepted invite, posts EventBus events, schedules a notification and starts an
 * incoming-call screen. init sets up the TrtcCloudWrapper listener, whose invites start the audio
 * call screen, and then the CallVideoController listener, whose invites start a video call screen;
 * each set-up first removes the listener it registered earlier. unInit removes both listeners and
 * destroys both shared engine instances. The callModel field is shared between the listeners and
 * the main-thread handler that shows the notification.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class ErrorReporter {
    String TAG = ErrorReporter.class.getSimpleName();
    private static ErrorReporter instance;
    private CallSessionApi liveCloud;
    private CallEngine2 trtcCloud;

    private TrtcRoomListener liveCallListener;
    private TrtcVideoCallListener videoCallListener;
    /**
     * Holds the last invite model seen by either listener. The delayed notification reads it when
     * the message runs, so a newer invite within the 500 ms window replaces the model that gets
     * shown.
     */
    private CallModel callModel;

    /**
     * Checks for the instance, then checks again while holding the class lock, so concurrent first
     * calls create only one object.
     */
    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * This handler is bound to the main looper, so the notification code runs on the UI thread
     * whichever thread posted the message. Only what 0 is handled.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //拦截通知栏--当app在前后台时
                CallNotifier.showCallModelNotification(MiChatApplication.instance(),callModel);
            }
        }
    };

    void setupVideoCallListener() {
        if (trtcCloud != null) {
            // a repeated set-up (each login) replaces the listener it added to the audio engine before
            trtcCloud.removeListener(videoCallListener);
        }
        // video 监听通话事件及状态
        videoCallListener = new TrtcVideoCallListener() {

            @Override
            public void onCallInvited(String sender, List<String> invitedList, boolean isFromGroup, int callType, CallModel callModel) {
                Log.i(TAG, "TRTCVideoCallListener onInvited");
                // This listener acts only when sessionSeq is 0; any other value leaves the invite
                // unhandled here.
                if (MiChatApplication.sessionSeq == 0) {
                    // The model is stored before the delayed message below is queued, so the
                    // handler finds this model when it fires.
                    ErrorReporter.this.callModel = callModel;
                    AppUtils.finishOtherActivities();
                    //保存这次拦截的数据
                    CallInterceptManager.saveTrtcIncoming(callModel, MiChatApplication.isScreenOn, ForegroundTracker.getInstance().isForeground());

                    if (CallManager2.getInstance().isEnabled()){
                        // This listener posts 1 with the TRTC tag and the other listener posts 2,
                        // so subscribers can tell which engine raised the invite.
                        EventBus.getDefault().post(new CallEvent(1,"TRTC"));
                    }

                    // 掐断一切
                    if (CallConfig2.getInstance().isMatchActive()){
                        EventBus.getDefault().post(new CallEvent(callType,"EXITMATCH"));
                    }
                    // Queues message 0 to run 500 ms later, when the handler shows the call
                    // notification from the callModel field.
                    mHandler.sendEmptyMessageDelayed(0,500);
                    CallLauncher.startBeingAudioCall(ActivityTaskManager.getInstance().getCurrentContext(),callModel);

                }
            }

            @Override
            public void onUserEnter(String userId) {

            }

            @Override
            public void onUserExit(String userId) {

            }

            @Override
            public void onUserStatusChanged(String userId, int code) {

            }

            @Override
            public void onCallEnd(int callId, int overReason, String overMessage) {

            }

            @Override
            public void onUsersStatus(Map<String, Integer> statusMap) {

            }

            @Override
            public void onUsersLeft(List<String> userIdLeft) {

            }

            @Override
            public void onUserCallStatus(String userId, int status) {

            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {

            }

            @Override
            public void onUserMuteChanged(String userId, int event) {
            }

            @Override
            public void onUserVideoChanged(String userId, int event) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onUserDataChanged(String userId, int event) {
            }
        };

        // The field is reassigned only here, after the removal above, so that removal always
        // targets the engine the previous listener was added to.
        trtcCloud = TrtcCloudWrapper.getInstance(MiChatApplication.instance());
        trtcCloud.init();
        // The earlier listener was removed above, so a repeated init keeps one listener on the
        // shared instance.
        trtcCloud.addListener(videoCallListener);
    }

    void setupLiveCallListener() {
        if (liveCloud != null) {
            // a repeated set-up (each login) replaces the listener it added to the video engine before
            liveCloud.removeListener(liveCallListener);
        }
        // video 监听通话事件及状态
        liveCallListener = new TrtcRoomListener() {

            @Override
            public void onCallInvited(String sender, List<String> invitedList, boolean isFromGroup, int callType, CallModel callModel) {
                Log.i(TAG, "TRTCVideoCallListener onInvited");
                if (MiChatApplication.sessionSeq == 0) {
                    ErrorReporter.this.callModel = callModel;
                    AppUtils.finishOtherActivities();

                    CallInterceptManager.saveTrtcIncoming(callModel, MiChatApplication.isScreenOn, ForegroundTracker.getInstance().isForeground());

                    // These two events are posted only by this listener, ahead of the call and
                    // match-exit events.
                    EventBus.getDefault().post(new LiveRoomData("finish_host_live"));

                    EventBus.getDefault().post(new IncomingCallEvent());

                    if (CallManager2.getInstance().isEnabled()){
                        EventBus.getDefault().post(new CallEvent(2,"TRTC"));
                    }

                    // 掐断一切
                    if (CallConfig2.getInstance().isMatchActive()){
                        EventBus.getDefault().post(new CallEvent(callType,"EXITMATCH"));
                    }
                    mHandler.sendEmptyMessageDelayed(0,500);
                    Logger2.d("TRTCVideoCallActivity","onInvited");
                    // The scene picks the screen: a callScene equal to
                    // PickerDialogFactory.matchVideoType starts the match video call, and any
                    // other value starts the normal video call. callScene must not be null, since
                    // equals is called on it.
                    if (callModel.callScene.equals(PickerDialogFactory.matchVideoType)) {
                        CallLauncher.startBeingMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callModel);
                    }
                    else{
                        CallLauncher.startBeingVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callModel);
                    }
                }else{
                    // Any non-zero sessionSeq only logs the value; nothing is saved or started.
                    Log.i(TAG,"MiChatApplication.call_status"+ MiChatApplication.sessionSeq);
                }
            }

            @Override
            public void onEnterRoom(long result) {

            }

            @Override
            public void onExitRoom(int reason) {

            }

            @Override
            public void onUserEnter(String userId) {

            }

            @Override
            public void onUserExit(String userId) {
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {

            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onUserStatusChanged(String userId, int code) {

            }

            @Override
            public void onUserCallStatus(String userId, int status) {


            }

            @Override
            public void onUserMuteChanged(String userId, int event) {

            }

            @Override
            public void onUserVideoChanged(String userId, int event) {
            }

            @Override
            public void onUserDataChanged(String userId, int event) {
            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

            }

            @Override
            public void onUsersStatus(Map<String, Integer> statusMap) {

            }

            @Override
            public void onUsersLeft(List<String> userIdLeft) {

            }

            @Override
            public void onCallEnd(int callId, int overReason, String overMessage) {
            }
        };

        // As in the other set-up, the field is reassigned after the removal above, so the old
        // listener comes off the engine it was attached to.
        liveCloud = CallVideoController.getInstance(MiChatApplication.instance());
        liveCloud.init();
        liveCloud.addListener(liveCallListener);
    }

    /**
     * Sets up the TrtcCloudWrapper listener and then the CallVideoController one. Calling it again
     * replaces both listeners without destroying the engines.
     */
    public void init() {
        Logger2.d("TRTCVideoCallImpl", "init");

        setupVideoCallListener();
        setupLiveCallListener();

    }


    /**
     * Calls init without unInit first, so engine instances stay in place; each set-up replaces the
     * listener it registered before.
     */
    public void reinit() {
        init();
    }


    /**
     * Needs a prior init, since both engine fields are dereferenced. Each listener is removed
     * before its shared instance is destroyed.
     */
    public void unInit() {
        liveCloud.removeListener(liveCallListener);
        CallVideoController.destroySharedInstance();

        trtcCloud.removeListener(videoCallListener);
        TrtcCloudWrapper.destroySharedInstance();
    }
}
