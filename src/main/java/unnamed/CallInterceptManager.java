/*
 * Holds incoming calls from a CALLSDK path and a TRTC path that could not be answered straight
 * away, and brings the newest one back up later. The save methods append an InterceptCallBean to
 * the shared static list and, when the app is not in the foreground, post a notification whose id
 * is the call or room id. While the list is non-empty, onScreenEvent calls resumeLatestCall,
 * directly when an activity starts or one second later through the main-thread handler after the
 * screen turns on. resumeLatestCall and checkCallWhenScreenLocked look only at the last entry and
 * check its age against a timeout before launching a call screen or playing a ring.
 * clearNotification empties the list, and returnToForeground separately reopens a call screen that
 * is still showing.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.H5PayActivity;
import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;
import com.mm.michat.chat.bean.InterceptCallBean;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.home.ui.activity.FastActivity2;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.callsdk.ILVIncomingNotification;
import com.wang.avi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫截停管理
 * 保存未能直接接听的来电，并在屏幕解锁或应用回到前台时重新拉起通话
 */
public class CallInterceptManager {
    private static String TAG = "\u6cde\u56fe\u8151\u4f9b\u6266\u8fab\u80fd\u7597";
    /**
     * Each show or clear method fetches the service again before using this, so it is never read
     * here before being set.
     */
    private static NotificationManager notificationManager;
    public static CallInterceptManager instance;
    /**
     * Milliseconds. A match-video call older than this is neither relaunched nor rung. Ages are
     * converted to milliseconds before comparing, so a call 8 s old gives 8000 < 10000.
     */
    public static int fastDialTimeout = 10 * 1000;//速配电话的超时时间
    /**
     * Milliseconds, used for the same check on ordinary audio and video calls. A call saved 45 s
     * ago (45000) is dropped, while one 30 s old (30000) still rings or relaunches.
     */
    public static int ringTimeout = 40 * 1000;//普通电话的超时时间

    /**
     * Shared by all methods and only appended to. Entries are never removed one at a time; only
     * clearNotification empties it. Readers treat the last element as the newest call.
     */
    public static List<InterceptCallBean> interceptedCalls = new ArrayList<>();//截停的电话集合

    /**
     * Bound to the main looper, so the delayed resume launches activities on the UI thread.
     * Message 0 is the only one handled, and onScreenEvent posts it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                resumeLatestCall();
            }
        }
    };


    /**
     * Lazily creates the single instance with a double check around a class lock. mHandler belongs
     * to this instance, so onScreenEvent has to be reached through it.
     */
    public static CallInterceptManager getInstance() {
        if (instance == null) {
            synchronized (CallInterceptManager.class) {
                if (instance == null) {
                    instance = new CallInterceptManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存CALLSDK来电信息
     *
     * @param timeStamp 时间戳
     */
    public static void saveCallSdkIncoming(int callType, long timeStamp, int callId, ILVIncomingNotification incomingNotification, int isScreenOn, boolean isForeground) {
        Logger2.d("保存CALLSDK来电信息--callId= " + callId + "---isScreenOn= " + isScreenOn + "---isForeground= " + isForeground);
        // Recreates the list if the public field was set to null, so the add below does not fail
        // on it.
        if (interceptedCalls == null) {
            interceptedCalls = new ArrayList<>();
        }
        InterceptCallBean interceptCallBean = new InterceptCallBean();
        interceptCallBean.setCallVersion("CALLSDK");
        interceptCallBean.setCallType(callType);
        interceptCallBean.setTimestamp(timeStamp);
        interceptCallBean.setCallId(callId);
        // Sponsor id and user info come from the SDK notification. The notification object itself
        // is kept so resumeLatestCall can use its own timestamp and hand it to the accept screen.
        interceptCallBean.setUserId(incomingNotification.getSponsorId());
        interceptCallBean.setUserInfo(incomingNotification.getUserInfo());
        interceptCallBean.setIsScreenOn(isScreenOn);
        interceptCallBean.setForeground(isForeground);
        interceptCallBean.setCallScene(incomingNotification.getNotifDesc());
        interceptCallBean.setIncomingNotification(incomingNotification);
        interceptedCalls.add(interceptCallBean);

        // Only a background app gets a system notification; a foreground one relies on the list
        // and a later resume. The title is the caller nickname from the JSON user info, or the app
        // name when that JSON is empty, malformed or has an empty nickname.
        if(!isForeground){
            SendCallCustomParam sendCallCustomParam = parseCustomParam(incomingNotification.getUserInfo());
            String nickName = "";
            if (sendCallCustomParam != null && !StringUtils.isEmpty(sendCallCustomParam.nickname)) {
                nickName = sendCallCustomParam.nickname;
            } else {
                nickName = MiChatApplication.instance().getResources().getString(R.string.app_name);
            }
            showCallSdkNotification(nickName,callType,callId,incomingNotification);
        }

    }

    /**
     * 保存TRTC来电信息
     *
     * @param callModel 来电信息
     */
    public static void saveTrtcIncoming(CallModel callModel, int isScreenOn, boolean isForeground) {
        Logger2.d("保存TRTC来电信息--roomid= " + callModel.aVRoomID + "---isScreenOn= " + isScreenOn + "---isForeground= " + isForeground);
        if (interceptedCalls == null) {
            interceptedCalls = new ArrayList<>();
        }
        InterceptCallBean interceptCallBean = new InterceptCallBean();
        interceptCallBean.setCallVersion("TRTC");
        interceptCallBean.setCallType(callModel.callType);
        // callDate is stored as the timestamp. The resume and ring checks subtract it from a
        // seconds clock and multiply by 1000, so it is treated as seconds.
        interceptCallBean.setTimestamp(callModel.callDate);
        // The room id serves as the call id, and later as the notification id and PendingIntent
        // request code.
        interceptCallBean.setCallId(callModel.aVRoomID);
        interceptCallBean.setUserId(callModel.sender);
        interceptCallBean.setUserInfo(callModel.CustomParam);
        interceptCallBean.setIsScreenOn(isScreenOn);
        interceptCallBean.setForeground(isForeground);
        interceptCallBean.setCallScene(callModel.callScene);
        interceptCallBean.setCallModel(callModel);
        interceptedCalls.add(interceptCallBean);

        if(!isForeground){
            SendCallCustomParam sendCallCustomParam = parseCustomParam(callModel.CustomParam);
            String nickName = "";
            if (sendCallCustomParam != null && !StringUtils.isEmpty(sendCallCustomParam.nickname)) {
                nickName = sendCallCustomParam.nickname;
            } else {
                nickName = MiChatApplication.instance().getResources().getString(R.string.app_name);
            }
            // callType 1 gives the voice text; every other value gets the video text.
            showTrtcNotification(nickName,callModel.callType == 1 ? "有新的语音来电":"有新的视频来电",callModel);
        }

    }

    /**
     * Returns null for an empty string, and also when Gson throws on malformed JSON, after logging
     * the message. Callers then fall back to the app name.
     */
    private static SendCallCustomParam parseCustomParam(String customParam) {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(customParam))
                return gson.fromJson(customParam, SendCallCustomParam.class);
            return null;
        } catch (Exception e) {
            Logger2.e(e.getMessage());
            return null;
        }
    }

    /**
     * 清空截停的电话并取消对应的通知
     * @param id 通知id
     */
    public static void clearNotification(int id){
        // Empties the whole list, not just the entry for id, and cancels only the notification
        // with that id. With a null list neither happens.
        if(interceptedCalls != null){
            interceptedCalls.clear();
            notificationManager = (NotificationManager) MiChatApplication.instance().getSystemService(MiChatApplication.instance().NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        }
    }

    /** The call callId was accepted or ended: the intercepted calls go and its notification too (CallSessionController's name). */
    public static void cleanAcceptCallList(int callId) {
        // Passing callId cancels that call's notification, which the save methods posted under the
        // same id.
        clearNotification(callId);
    }

    /** True while the running TRTC call shares the screen. */
    public boolean isScreenShare() {
        // Reads the shared CallConfig flag. returnToForeground also checks this flag and does
        // nothing while sharing.
        return CallConfig.isScreenShare;
    }

    /** Ends the screen share of the running call. */
    public void stopScreenShare() {
        CallConfig.isScreenShare = false;
    }

    /**
     * 有截停的电话时，处理屏幕解锁或应用回到前台
     */
    public void onScreenEvent(String statu) {
        // Nothing is done while no call is saved, and any status other than the two below is
        // ignored. statu must not be null while calls are saved, because equals is called on it.
        if(interceptedCalls != null && interceptedCalls.size() > 0){
            // On screen_on the resume is posted one second later through mHandler. By then the
            // list may have been cleared, which resumeLatestCall checks.
            if(statu.equals("screen_on")){
                Logger2.d("screen_on 屏幕解锁");
                //屏幕解锁时，延迟处理锁屏期间截停的电话
                mHandler.sendEmptyMessageDelayed(0,1000);
            }else if(statu.equals("onActivityStarted")){
                // An activity start resumes at once, on the calling thread.
                Logger2.d("onActivityStarted 应用回到前台");
                resumeLatestCall();
            }
        }
    }


    /**
     * 唤醒最新的电话
     */
    private void resumeLatestCall(){
        // The newest entry is read but not removed, so a later event can resume it again. Each
        // launch below is skipped when its target activity is already reported running.
        int size = interceptedCalls == null ? 0 : interceptedCalls.size();
        // Only the newest saved call is handled, and older entries are ignored. Nothing happens
        // when the list has been cleared in the meantime.
        if (interceptedCalls == null || interceptedCalls.isEmpty()) {
            return;
        }
        InterceptCallBean interceptCallBean = interceptedCalls.get(size -1);
        int callId = interceptCallBean.getCallId();
        int callType = interceptCallBean.getCallType();
        String userId = interceptCallBean.getUserId();
        String userInfo = interceptCallBean.getUserInfo();
        interceptCallBean.getTimestamp();
        String callScene = interceptCallBean.getCallScene();
        interceptCallBean.getIsScreenOn();
        interceptCallBean.isForeground();
        String callVersion = interceptCallBean.getCallVersion();

        //读取保存的与服务器的时间差，用于校准当前时间
        PreferenceStore sp = new PreferenceStore(PreferenceStore.commonKey);
        // The stored offset to server time is added to a seconds clock. -98765 is the default that
        // marks it as absent, and then the local clock is used alone. For example, local 1000 s
        // with offset 5 gives nowTime 1005.
        long callModelTimeDifference = sp.getLong("KEY_TX_TIMESTAMP_DIFFERENCE", -98765L );
        long nowTime = 0;
        if (callModelTimeDifference != -98765L) {
            nowTime =  System.currentTimeMillis()/1000  + callModelTimeDifference;
        } else {
            nowTime =  System.currentTimeMillis()/1000;
        }

        // callVersion is the tag set by the save methods. Anything other than TRTC takes the
        // CALLSDK branch.
        if(callVersion.equals("TRTC")){
            CallModel callModel = interceptCallBean.getCallModel();
            if(!StringUtils.isEmpty(callScene) && callScene.equals(PickerDialogFactory.matchVideoType)){
                // Match-video TRTC calls are relaunched only when they are video (callType 2) and
                // under 10 s old. With nowTime 1005, callDate 998 gives 7000 ms < 10000 and
                // launches; callDate 990 gives 15000 ms and does nothing.
                if ((nowTime - callModel.callDate) * 1000L < fastDialTimeout  && callType == 2) {
                    Logger2.d("trtc 速配 拉起通话");
                    if(!AppUtils.isActivityRunning(MiChatApplication.instance(), TRTCMatchVideoCallActivity.class.getName())){
                        CallLauncher.startBeingMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callModel);
                    }

                }
            }else{
                // Ordinary TRTC calls use the 40 s limit. Type 2 opens the video screen and any
                // other type opens the audio screen.
                if ((nowTime - callModel.callDate) * 1000L < ringTimeout) {
                    if(callType == 2){
                        Logger2.d("trtc 其他 拉起视频通话");
                        if(!AppUtils.isActivityRunning(MiChatApplication.instance(), TRTCVideoCallActivity.class.getName())){
                            CallLauncher.startBeingVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callModel);
                        }

                    }else {
                        Logger2.d("trtc 其他 拉起语音通话");
                        if(!AppUtils.isActivityRunning(MiChatApplication.instance(), TRTCAudioCallActivity.class.getName())){
                            CallLauncher.startBeingAudioCall(ActivityTaskManager.getInstance().getCurrentContext(), callModel);
                        }
                    }
                }
            }
        }else {
            ILVIncomingNotification incomingNotification = interceptCallBean.getIncomingNotification();
            if (!StringUtils.isEmpty(callScene) && callScene.equals(PickerDialogFactory.matchVideoType)) {
                // CALLSDK calls need a positive call id. Their age is measured from the SDK
                // notification's own timestamp rather than the saved one, in seconds like nowTime.
                if (callId > 0 && ((nowTime - incomingNotification.getTimeStamp()) * 1000L) < fastDialTimeout) {
                    Logger2.d("callsdk 速配 拉起语音通话");
                    if(!AppUtils.isActivityRunning(MiChatApplication.instance(), IliveMatchVideoCallActivity.class.getName())){
                        CallLauncher.acceptMatchVideoCall(ActivityTaskManager.getInstance().getCurrentContext(), callId, incomingNotification, -1);
                        // sessionSeq is set only when a launch actually happens: 2 after the match
                        // and video screens, 1 after the audio screen.
                        MiChatApplication.sessionSeq = 2;
                    }
                }
            }else{
                // Here type 1 opens the audio screen and any other type opens the video screen,
                // passing the saved user id, user info and scene.
                if (callId > 0 && ((nowTime - incomingNotification.getTimeStamp()) * 1000L) < ringTimeout) {
                    if (1 == callType) {
                        Logger2.d("callsdk 其他 拉起视频通话");
                        if(!AppUtils.isActivityRunning(MiChatApplication.instance(), CallAudioActivity.class.getName())){
                            CallLauncher.launchAudioCallIncoming(ActivityTaskManager.getInstance().getCurrentContext(), callId, userId, userInfo, callScene, -1);
                            MiChatApplication.sessionSeq = 1;
                        }
                    } else {
                        Logger2.d("callsdk 其他 拉起语音通话");
                        if(!AppUtils.isActivityRunning(MiChatApplication.instance(), CallVideoActivity.class.getName())){
                            CallLauncher.launchVideoCallIncoming(ActivityTaskManager.getInstance().getCurrentContext(), callId, userId, userInfo, callScene, -1);
                            MiChatApplication.sessionSeq = 2;
                        }
                    }
                }
            }
        }
    }



    /**
     * 锁屏时检查最新截停的电话，未超时则响铃
     */

    public static void checkCallWhenScreenLocked(){
        // Unlike resumeLatestCall, this only plays the waiting ring for the newest saved call. It
        // launches nothing and uses the local clock without the server offset.
        if(interceptedCalls != null && interceptedCalls.size() > 0){
            Logger2.d("锁屏检查话单信息");
            int size = interceptedCalls.size();
            InterceptCallBean interceptCallBean = interceptedCalls.get(size -1);
            int callId = interceptCallBean.getCallId();
            long timestamp = interceptCallBean.getTimestamp();
            String callScene = interceptCallBean.getCallScene();
            String callVersion = interceptCallBean.getCallVersion();

            if(callVersion.equals("TRTC")){
                CallModel callModel = interceptCallBean.getCallModel();
                if(!StringUtils.isEmpty(callScene) && callScene.equals(PickerDialogFactory.matchVideoType)){
                    // TRTC ages come from callDate in seconds. The match-video check here does not
                    // look at callType.
                    if ((System.currentTimeMillis() / 1000  - callModel.callDate) * 1000L < fastDialTimeout) {
                        SoundPlayer.play(SoundPlayer.calledWaitRes);
                        Logger2.d("trtc 速配 响铃");
                    }
                }else{
                    if ((System.currentTimeMillis() / 1000 - callModel.callDate) * 1000L < ringTimeout) {
                        SoundPlayer.play(SoundPlayer.calledWaitRes);
                        Logger2.d("trtc 其他 响铃");
                    }
                }
            }else {
                if (!StringUtils.isEmpty(callScene) && callScene.equals(PickerDialogFactory.matchVideoType)) {
                    // CALLSDK ages subtract the saved timestamp directly from currentTimeMillis,
                    // so it is compared as milliseconds: a call saved 5000 ms ago gives 5000 <
                    // 10000 and rings.
                    if (callId > 0 && (System.currentTimeMillis() - timestamp) < fastDialTimeout) {
                        SoundPlayer.play(SoundPlayer.calledWaitRes);
                        Logger2.d("callsdk 速配 响铃");
                    }
                }else{
                    if (callId > 0 && (System.currentTimeMillis() - timestamp) < ringTimeout) {
                        SoundPlayer.play(SoundPlayer.calledWaitRes);
                        Logger2.d("callsdk 其他 响铃");
                    }
                }
            }

        }
    }


    /**
     * Posts a notification under id callId whose tap opens the accept screen built by
     * CallLauncher. callType 1 means audio and any other value means video.
     */
    public static void showCallSdkNotification(String title,int callType,int callId,ILVIncomingNotification incomingNotification) {
        Logger2.d("展示CALLSDK通话 通知栏信息");
        Notification.Builder builder = new Notification.Builder(MiChatApplication.instance());
        String contentText;
        Intent intent;
        if(callType == 1){
            contentText = "有新的语音来电";
            intent = CallLauncher.buildAcceptAudioIntent(MiChatApplication.instance(), callId, incomingNotification,-1);
        }else{
            contentText = "有新的视频来电";
            intent = CallLauncher.buildAcceptVideoIntent(MiChatApplication.instance(), callId, incomingNotification,-1);
        }
        // The launcher category, MAIN action and task flags make a tap bring the app's task
        // forward and reorder an existing instance of the target activity to the front.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Using callId as the request code keeps one PendingIntent per call, and
        // FLAG_UPDATE_CURRENT replaces its extras when the same call is posted again.
        PendingIntent contentIntent = PendingIntent.getActivity(MiChatApplication.instance(), callId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setTicker(title + ":" + contentText)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.mm.michat.R.drawable.app_logo);

        // Notification channels apply from Android O onward. This method does not create the
        // channel itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }


        notificationManager = (NotificationManager) MiChatApplication.instance().getSystemService(MiChatApplication.instance().NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Auto-cancel removes the notification once it is tapped; otherwise clearNotification
        // cancels it by id.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(callId, notification);
    }

    /**
     * Builds the same notification as the CALLSDK one, but the intent targets the TRTC screens
     * directly. The room id serves as both notification id and request code.
     */
    public static void showTrtcNotification(String title,String contentText, CallModel callModel) {
        Logger2.d("展示TRTC通话 通知栏信息");
        Notification.Builder builder = new Notification.Builder(MiChatApplication.instance());

        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Only types 1 and 2 set a target activity on the intent.
        if(callModel.callType == 1){
            intent.setComponent(new ComponentName(MiChatApplication.instance().getPackageName(), TRTCAudioCallActivity.class.getName()));
        }else if(callModel.callType == 2){
            intent.setComponent(new ComponentName(MiChatApplication.instance().getPackageName(), TRTCVideoCallActivity.class.getName()));
        }
        // The extras carry the scene, type 0 and the whole CallModel under beingcall_user_model,
        // for the call screen to read.
        intent.putExtra("callScene",callModel.callScene);
        intent.putExtra("type", 0);
        intent.putExtra("beingcall_user_model", callModel);
        // setFlags leaves NEW_TASK as the only flag, unlike the CALLSDK intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(MiChatApplication.instance(), callModel.aVRoomID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentTitle(title)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setTicker(title + ":" + contentText)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(com.mm.michat.R.drawable.app_logo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }

        notificationManager = (NotificationManager) MiChatApplication.instance().getSystemService(MiChatApplication.instance().NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(callModel.aVRoomID, notification);
    }

    /**
     * Runs when the app comes back to the foreground. If the current screen is not one of those
     * listed below, and neither screen share nor a live show is active, it reopens a call screen
     * that ActivityTaskManager still reports as showing.
     */
    public void returnToForeground(Context context, String curActivityName) {
        Logger2.d("检查后台回到前台");
        if(!CallConfig.isScreenShare && !LiveConstants.isLiveShowing &&
                !curActivityName.equals(TRTCVideoCallActivity.class.getName())&&
                !curActivityName.equals(TRTCAudioCallActivity.class.getName())&&
                !curActivityName.equals(GiftShopActivity.class.getName())&&
                !curActivityName.equals(PayMoneyActivity.class.getName())&&
                !curActivityName.equals(PayOrderInfoActivity.class.getName())&&
                !curActivityName.equals(FastActivity2.class.getName())&&
                !curActivityName.equals(CommonHintDialog.class.getName())&&
                !curActivityName.equals(H5PayActivity.class.getName()) &&
                !curActivityName.equals(CallVideoActivity.class.getName()) &&
                !curActivityName.equals(CallAudioActivity.class.getName()) &&
                !curActivityName.equals(IliveMatchVideoCallActivity.class.getName()) &&
                !curActivityName.equals(TRTCMatchVideoCallActivity.class.getName())){
            Logger2.d("检查后台回到前台2");
            // The four ordinary call screens are tried in order, and only the first one showing is
            // started.
            if(ActivityTaskManager.getInstance().isActivityShowing(TRTCVideoCallActivity.class.getName())){
                context.startActivity(new Intent(context, TRTCVideoCallActivity.class));
            }else if(ActivityTaskManager.getInstance().isActivityShowing(TRTCAudioCallActivity.class.getName())){
                context.startActivity(new Intent(context, TRTCAudioCallActivity.class));
            }else if(ActivityTaskManager.getInstance().isActivityShowing(CallVideoActivity.class.getName())){
                context.startActivity(new Intent(context, CallVideoActivity.class));
            }else if(ActivityTaskManager.getInstance().isActivityShowing(CallAudioActivity.class.getName())){
                context.startActivity(new Intent(context, CallAudioActivity.class));
            }
            // The two match-video checks are separate ifs, so each can start its screen in
            // addition to one from the chain above.
            if(ActivityTaskManager.getInstance().isActivityShowing(IliveMatchVideoCallActivity.class.getName())){
                context.startActivity(new Intent(context, IliveMatchVideoCallActivity.class));
            }if(ActivityTaskManager.getInstance().isActivityShowing(TRTCMatchVideoCallActivity.class.getName())){
                context.startActivity(new Intent(context, TRTCMatchVideoCallActivity.class));
            }

        }

    }
}
