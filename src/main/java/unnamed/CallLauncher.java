/*
 * Builds explicit Intents that open the call screens for audio, video and match-video calls, in
 * two families: the ILive screens read "FriendID", "HostId", "CallId", "CallType" and "isCall",
 * while the TRTC screens read "type", "TargetId", "trtc_*" ids and signatures, or a whole
 * CallModel. Outgoing paths set isCall or type to 1 and incoming paths set 0; ILive audio screens
 * get CallType 1 and video screens 2. Single-target helpers wrap one id in a list and delegate to
 * the list variants. The build* methods return an Intent without flags or launching it. No state
 * is kept between calls.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.call.ui.activity.IliveMatchVideoCallActivity;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCMatchVideoCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;

public class CallLauncher {
    /**
     * Starts an outgoing ILive audio call: "CallNumbers" carries every id in the list while
     * "FriendID" names one peer, and "HostId" is the local user id read from ILiveLoginManager at
     * the moment of the call.
     */
    public static void startAudioCallToList(Context context, ArrayList<String> ids, String makeUserInfo, String friendId, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom) {
        Intent intent = new Intent();
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("FriendID", friendId);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        // CallId is fixed at 0 on outgoing paths; only the accept and incoming paths pass a
        // received call id.
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("callScene", callScene);
        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("calledTips", calledTips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callFrom);
        intent.putStringArrayListExtra("CallNumbers", ids);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Puts friendId into a one-element list so that FriendID and CallNumbers agree, e.g. friendId
     * "u1" gives FriendID "u1" and CallNumbers ["u1"].
     */
    public static void startAudioCall(Context context, String friendId, String makeUserInfo, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom) {
        ArrayList<String> callNums = new ArrayList<>();
        callNums.add(friendId);
        startAudioCallToList(context, callNums, makeUserInfo, friendId, maxCallTime, callScene, calledTips, entryStatus, callPrice, callFrom);

    }

    /**
     * Starts an outgoing TRTC audio call, where type 1 marks the calling side. The app id and both
     * sides' user ids and signatures go under the trtc_ keys. The keys here are spelled
     * "MaxCallTime", "CalledTips", "CallPrice" and "CallFrom", unlike the lower-case ILive keys,
     * so the receiving activity must read these exact spellings. No entryStatus is passed on this
     * path.
     */
    public static void startTrtcAudioCall(Context context, int appId, String init_androidid, String init_androidsign, String passid, String passsign, String targetId, String otherUserInfo, int maxCallTime, String callScene, String calledTips, String callPrice, String callFrom) {
        Intent intent = new Intent(context, TRTCAudioCallActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("TargetId", targetId);
        intent.putExtra("Other_User_Info", otherUserInfo);
        intent.putExtra("MaxCallTime", maxCallTime);
        intent.putExtra("callScene", callScene);
        intent.putExtra("CalledTips", calledTips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callFrom);
        intent.putExtra("trtc_appid", appId);
        intent.putExtra("trtc_initiative_userid", init_androidid);
        intent.putExtra("trtc_initiative_usersign", init_androidsign);
        intent.putExtra("trtc_passivity_userid", passid);
        intent.putExtra("trtc_passivity_usersign", passsign);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }


    /**
     * Opens CallAudioActivity for an accepted incoming ILive call. FriendID and HostId are both
     * the notification's sponsor, not the local user as on outgoing paths. callScene comes from
     * the notification description and the peer data goes under AcceptUserInfo instead of
     * MakeUserInfo. notification must be non-null.
     */
    public static void acceptAudioCall(Context context, int callId, ILVIncomingNotification notification, int entryStatus) {

        Intent intent = new Intent();
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("callScene", notification.getNotifDesc());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);//1为呼出，0为呼入
        intent.putExtra("entryStatus", entryStatus);
        // MAIN plus LAUNCHER together with RESET_TASK_IF_NEEDED and REORDER_TO_FRONT lets Android
        // bring an existing CallAudioActivity in the task to the front instead of stacking a
        // second one.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);

    }

    /**
     * Carries the same extras as acceptAudioCall but sets no flags, action or category and starts
     * nothing, so the caller chooses how to launch it. notification is dereferenced in the log
     * line first, so it must be non-null.
     */
    public static Intent buildAcceptAudioIntent(Context context, int callId, ILVIncomingNotification notification, int entryStatus) {
        Logger.d("TokenListener", "acceptCallVideo---callId= " + callId + "--notification=  " + notification.toString());
        Intent intent = new Intent();
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("callScene", notification.getNotifDesc());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("CallId", callId);
        // This audio accept intent carries "CallType" 1, like acceptAudioCall, which sends 1 for
        // the same target.
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);//1为呼出，0为呼入
        intent.putExtra("entryStatus", entryStatus);
        return intent;
    }

    /**
     * Incoming audio path built from plain fields instead of an ILVIncomingNotification. Only
     * NEW_TASK is added here, without the reorder or reset flags that acceptAudioCall uses.
     */
    public static void launchAudioCallIncoming(Context context, int callId, String fromUserId, String userInfo, String callScene, int entryStatus) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", fromUserId);
        intent.setClass(context, CallAudioActivity.class);
        intent.putExtra("HostId", fromUserId);
        intent.putExtra("callScene", callScene);
        intent.putExtra("AcceptUserInfo", userInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);//1为呼出，0为呼入
        intent.putExtra("entryStatus", entryStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Opens the TRTC audio screen for an incoming call (type 0) and passes the whole CallModel
     * under "beingcall_user_model". For that putExtra overload to compile, CallModel must be
     * Serializable or Parcelable. model must be non-null because callScene is read from it.
     */
    public static void startBeingAudioCall(Context context,
                                           CallModel model) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The component is built from the app's own package name plus the activity class, which
        // has the same effect as setClass.
        intent.setComponent(new ComponentName(context.getPackageName(), TRTCAudioCallActivity.class.getName()));
        intent.putExtra("callScene", model.callScene);
        intent.putExtra("type", 0);
        intent.putExtra("beingcall_user_model", model);
        // setFlags replaces every earlier flag, which on this fresh Intent is the same as adding
        // NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }


    /**
     * The video counterpart of startAudioCallToList, with the same extras but CallVideoActivity as
     * target and CallType 2.
     */
    public static void startVideoCallToList(Context context, ArrayList<String> ids, String makeUserInfo, String friendId, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom) {
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", friendId);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("callScene", callScene);
        intent.putExtra("calledTips", calledTips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callFrom);
        intent.putStringArrayListExtra("CallNumbers", ids);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Wraps friendId in a one-element list before delegating, as startAudioCall does.
     */
    public static void startVideoCall(Context context, String friendId, String makeUserInfo, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom) {
        ArrayList<String> callNums = new ArrayList<>();
        callNums.add(friendId);
        startVideoCallToList(context, callNums, makeUserInfo, friendId, maxCallTime, callScene, calledTips, entryStatus, callPrice, callFrom);
    }

    /**
     * Copies the body of startVideoCallToList inline rather than delegating, because that method
     * starts the activity itself. This returns the Intent with no NEW_TASK flag.
     */
    public static Intent buildVideoCallIntent(Context context, String friendId, String makeUserInfo, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom) {
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", friendId);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("callScene", callScene);
        intent.putExtra("calledTips", calledTips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callFrom);
        ArrayList<String> callNums = new ArrayList<>();
        callNums.add(friendId);
        intent.putStringArrayListExtra("CallNumbers", callNums);
        return intent;
    }

    /**
     * Video counterpart of startTrtcAudioCall, with the same keys, type 1 and no entryStatus,
     * targeting TRTCVideoCallActivity.
     */
    public static void startTrtcVideoCall(Context context, int appId, String init_androidid, String init_androidsign, String passid, String passsign, String targetId, String otherUserInfo, int maxCallTime, String callScene, String calledTips, String callPrice, String callFrom) {
        Logger.d("TRTCVideoCallActivity", "startVideoCallSomeone");
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("TargetId", targetId);
        intent.putExtra("Other_User_Info", otherUserInfo);
        intent.putExtra("MaxCallTime", maxCallTime);
        intent.putExtra("callScene", callScene);
        intent.putExtra("CalledTips", calledTips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callFrom);
        intent.putExtra("trtc_appid", appId);
        intent.putExtra("trtc_initiative_userid", init_androidid);
        intent.putExtra("trtc_initiative_usersign", init_androidsign);
        intent.putExtra("trtc_passivity_userid", passid);
        intent.putExtra("trtc_passivity_usersign", passsign);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Accepted incoming ILive video call, with extras like acceptAudioCall but CallType 2. Before
     * launching it logs the screen-on flag and the foreground state reported by ForegroundTracker.
     */
    public static void acceptVideoCall(Context context, int callId, ILVIncomingNotification notification, int entryStatus) {
        Logger.d("TokenListener", "acceptCallVideo---callId= " + callId + "--notification=  " + notification.toString());
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("callScene", notification.getNotifDesc());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//在service中启动一个activity需要加这个flag
        Logger.d("TokenListener", "acceptCallVideo isScreenOn == " + MiChatApplication.isScreenOn);
        Logger.d("TokenListener", "acceptCallVideo isForeground == " + ForegroundTracker.getInstance().isForeground());
        context.startActivity(intent);

    }

    /**
     * Incoming video path built from plain fields, and like launchAudioCallIncoming it adds only
     * NEW_TASK.
     */
    public static void launchVideoCallIncoming(Context context, int callId, String fromUserId, String userInfo, String callScene, int entryStatus) {
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", fromUserId);
        intent.putExtra("HostId", fromUserId);
        intent.putExtra("AcceptUserInfo", userInfo);
        intent.putExtra("callScene", callScene);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);//1为呼出，0为呼入
        intent.putExtra("entryStatus", entryStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Returns the same extras as acceptVideoCall without flags, action or category, leaving the
     * launch to the caller.
     */
    public static Intent buildAcceptVideoIntent(Context context, int callId, ILVIncomingNotification notification, int entryStatus) {
        Logger.d("TokenListener", "acceptCallVideo---callId= " + callId + "--notification=  " + notification.toString());
        Intent intent = new Intent();
        intent.setClass(context, CallVideoActivity.class);
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("callScene", notification.getNotifDesc());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        return intent;
    }

    /**
     * Incoming TRTC video call (type 0) carrying the CallModel. Unlike startBeingAudioCall it also
     * adds RESET_TASK_IF_NEEDED and REORDER_TO_FRONT, so an existing TRTCVideoCallActivity in the
     * task can be brought forward.
     */
    public static void startBeingVideoCall(Context context, CallModel model) {
        Logger.d("TRTCVideoCallActivity", "startBeingVideoCall");
        Intent intent = new Intent();
        intent.setClass(context, TRTCVideoCallActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("beingcall_user_model", model);
        intent.putExtra("callScene", model.callScene);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }


    /**
     * Opens CallVideoActivity as an outgoing call (isCall 1) from an InviteCalledUserInfo. No
     * HostId, CallId or CallType extras are set, so the activity sees whatever defaults it reads
     * for them. callScene is the static PickerDialogFactory.simulatorType value.
     */
    public static void startInviteVideoCall(Context context, InviteCalledUserInfo inviteCalledUserInfo) {
        Intent intent = new Intent();
        intent.putExtra("InviteCalledUserInfo", inviteCalledUserInfo);
        intent.putExtra("callScene", PickerDialogFactory.simulatorType);
        intent.putExtra("FriendID", inviteCalledUserInfo.userId);
        intent.putExtra("isCall", 1);
        intent.setClass(context, CallVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Opens TRTCVideoCallActivity as the calling side (type 1), with TargetId taken from the
     * invite's userId and no trtc_ app id or signature extras.
     */
    public static void simulateTrtcCalledVideo(Context context, InviteCalledUserInfo inviteCalledUserInfo) {
        Logger.d("TRTCVideoCallActivity", "SimulateTrtcCalledVideo");
        Intent intent = new Intent();
        intent.putExtra("InviteCalledUserInfo", inviteCalledUserInfo);
        intent.putExtra("TargetId", inviteCalledUserInfo.userId);
        intent.putExtra("type", 1);
        intent.putExtra("callScene", PickerDialogFactory.simulatorType);
        intent.setClass(context, TRTCVideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Returns without opening anything when AppUtils.checkCallAllowed(context, "") returns true.
     * Otherwise the ready screen gets backtofront equal to CallConfig2's isMatchActive(); for
     * example, an active match gives openMatchReady(context, true).
     */
    public static void startMatchCall(Context context) {
        if (AppUtils.checkCallAllowed(context, "")) {
            return;
        }
        if (CallConfig2.getInstance().isMatchActive()) {
            openMatchReady(context, true);
        } else {
            openMatchReady(context, false);
        }
    }

    /**
     * No NEW_TASK flag is added here, unlike the other launchers, so the ready screen starts in
     * the caller's task and the context must be able to start activities without that flag.
     */
    public static void openMatchReady(Context context, boolean backtofront) {
        Intent intent = new Intent();
        intent.putExtra("backtofront", backtofront);
        intent.setClass(context, MatchVideoCallReadyActivity.class);
        context.startActivity(intent);
    }


    /**
     * Same as acceptVideoCall, including the screen and foreground logging, but targets
     * IliveMatchVideoCallActivity.
     */
    public static void acceptMatchVideoCall(Context context, int callId, ILVIncomingNotification notification, int entryStatus) {
        Logger.d("TokenListener", "acceptCallVideo---callId= " + callId + "--notification=  " + notification.toString());
        Intent intent = new Intent();
        intent.setClass(context, IliveMatchVideoCallActivity.class);
        intent.putExtra("FriendID", notification.getSponsorId());
        intent.putExtra("HostId", notification.getSponsorId());
        intent.putExtra("AcceptUserInfo", notification.getUserInfo());
        intent.putExtra("callScene", notification.getNotifDesc());
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//在service中启动一个activity需要加这个flag
        Logger.d("TokenListener", "acceptCallVideo isScreenOn == " + MiChatApplication.isScreenOn);
        Logger.d("TokenListener", "acceptCallVideo isForeground == " + ForegroundTracker.getInstance().isForeground());
        context.startActivity(intent);

    }

    /**
     * Incoming TRTC match video call carrying the CallModel, with type 0 and the reorder and reset
     * flags. Categories form a set and setAction overwrites, so the repeated category and action
     * calls leave the Intent unchanged.
     */
    public static void startBeingMatchVideoCall(Context context, CallModel model) {
        Intent intent = new Intent();
        intent.setClass(context, TRTCMatchVideoCallActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("beingcall_user_model", model);
        intent.putExtra("callScene", model.callScene);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * Outgoing ILive match video call. It is synchronized on the CallLauncher class, so concurrent
     * callers of this method and startTrtcMatchVideoCall run one at a time. Unlike the other
     * outgoing paths it takes an explicit callId and passes isCallConnect, and CallNumbers holds
     * only friendId.
     */
    public synchronized static void startMatchVideoCall(Context context, String friendId, String makeUserInfo, int callId, int maxCallTime, String callScene, String calledTips, int entryStatus, String callPrice, String callFrom, boolean isCallConnect) {
        Intent intent = new Intent();
        intent.setClass(context, IliveMatchVideoCallActivity.class);
        intent.putExtra("FriendID", friendId);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", makeUserInfo);
        intent.putExtra("CallId", callId);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", maxCallTime);
        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("callScene", callScene);
        intent.putExtra("calledTips", calledTips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callFrom);
        intent.putExtra("isCallConnect", isCallConnect);
        ArrayList<String> ids = new ArrayList<>();
        ids.add(friendId);
        intent.putStringArrayListExtra("CallNumbers", ids);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }

    /**
     * TRTC counterpart of startMatchVideoCall: it uses the same keys as startTrtcVideoCall, adds
     * the room number under "roomid" and is synchronized on the class.
     */
    public synchronized static void startTrtcMatchVideoCall(Context context, int appId, String init_androidid, String init_androidsign, String passid, String passsign, String targetId, String otherUserInfo, int Room_ID, int maxCallTime, String callScene, String calledTips, String callPrice, String callFrom) {
        Intent intent = new Intent(context, TRTCMatchVideoCallActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("TargetId", targetId);
        intent.putExtra("Other_User_Info", otherUserInfo);
        intent.putExtra("MaxCallTime", maxCallTime);
        intent.putExtra("callScene", callScene);
        intent.putExtra("CalledTips", calledTips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callFrom);
        intent.putExtra("roomid", Room_ID);
        intent.putExtra("trtc_appid", appId);
        intent.putExtra("trtc_initiative_userid", init_androidid);
        intent.putExtra("trtc_initiative_usersign", init_androidsign);
        intent.putExtra("trtc_passivity_userid", passid);
        intent.putExtra("trtc_passivity_usersign", passsign);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在service中启动一个activity需要加这个flag
        context.startActivity(intent);
    }


}
