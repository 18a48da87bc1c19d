/*
 * Routes a call request through CallManager2's pre-call check and, on success, opens the matching
 * call screen through CallLauncher, passing the peer's profile as JSON. The static fields are
 * shared state for matched calls. applyCheckResult sets maxCallTime, which startCall falls back to
 * when the check carries no positive call time. markCallStart and resetCallFlags stamp and clear
 * the call's timing. buildCallContent serialises a CallModel for the signal and changes the model
 * it is given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.trtc.model.CallModel;

/**
 * Starts a video (1000) or voice (1001) call to a user from a screen (a user page, a short video,
 * a blind-date room, a chat): the backend's pre-call check first, then the call screen of the
 * engine the check names (TRTC for call version 1, the call SDK otherwise); a check that fails
 * for want of coins opens the quick-pay sheet. Also keeps the last check result of a matched call
 * and builds the call signal sent to the other side.
 */
public class ChatRouter {

    public static final int TYPE_VIDEO = 1000;
    public static final int TYPE_AUDIO = 1001;

    private static final Gson GSON = new Gson();

    /** The last pre-call check result of a matched call, and when that call was started. */
    public static CallCheckResult lastCheckResult;
    public static int maxCallTime;
    public static long callStartTime;

    public static void startCall(final Context context, final int type, final String userid, final String scene,
                                 String sloganId, String nickname, String headpho) {
        SendCallCustomParam other = new SendCallCustomParam();
        other.userid = userid;
        other.nickname = nickname;
        other.headpho = headpho;
        // The peer's id, nickname and avatar travel to the call screen as this JSON string.
        final String otherUserInfo = GSON.toJson(other);
        int source = StringUtils.toInt(sloganId);
        CallManager2.getInstance().startCall(context, type, userid, sloganId, source, new CallManager2.BeforeCallCheckListener() {
            @Override
            public void onSuccess(String data) {
                CallCheckResult check = MessageJsonUtils.parseCallCheckResult(data);
                // A missing check, or a call time of zero or less, falls back to maxCallTime, the
                // value last set by applyCheckResult (0 if never set). Example: a check time of 0
                // with maxCallTime 300 gives 300.
                int callTime = check != null && check.getCallTime() > 0 ? check.getCallTime() : maxCallTime;
                // With no parsed check, the tips, price and origin become empty strings and the
                // non-TRTC launcher is used.
                String calledTips = check == null ? "" : check.getToPromptContent();
                String price = check == null ? "" : check.getCallPrice();
                String from = check == null ? "" : check.getCallFrom();
                // Only call version 1 carries the TRTC app id and both sides' user ids and
                // signatures. Any other version, or no check at all, goes to the other launchers.
                if (check != null && check.getCallVersion() == 1) {
                    // Only TYPE_AUDIO is treated as voice; any other type, not just TYPE_VIDEO,
                    // opens a video call.
                    if (type == TYPE_AUDIO) {
                        CallLauncher.startTrtcAudioCall(context, check.getTrtcAppid(), check.getTrtcInitiativeUserid(), check.getTrtcInitiativeUsersign(),
                                check.getTrtcPassivityUserid(), check.getTrtcPassivityUsersign(), userid, otherUserInfo, callTime, scene, calledTips, price, from);
                    } else {
                        CallLauncher.startTrtcVideoCall(context, check.getTrtcAppid(), check.getTrtcInitiativeUserid(), check.getTrtcInitiativeUsersign(),
                                check.getTrtcPassivityUserid(), check.getTrtcPassivityUsersign(), userid, otherUserInfo, callTime, scene, calledTips, price, from);
                    }
                } else if (type == TYPE_AUDIO) {
                    CallLauncher.startAudioCall(context, userid, otherUserInfo, callTime, scene, calledTips, -1, price, from);
                } else {
                    CallLauncher.startVideoCall(context, userid, otherUserInfo, callTime, scene, calledTips, -1, price, from);
                }
            }

            @Override
            public void onFail(int error, String message) {
                if (error == -5 && context instanceof FragmentActivity) {
                    // the refusal's link (in://fastpay?pay_type=…&data=…): the quick-pay sheet parses its query
                    new FastFragment(context, message.substring(message.indexOf("?") + 1)).show(((FragmentActivity) context).getSupportFragmentManager());
                } else if (!StringUtils.isEmpty(message) && context instanceof Activity) {
                    // a refusal comes as the reply's body (AccountApi.inviteCall): its content is shown
                    ApiResponse2 reply = ApiRequest2.parseResponse(message);
                    // The parsed content is shown only when the reply's errno equals the error
                    // code received; otherwise the raw message is toasted. A context that is not
                    // an Activity gets no feedback.
                    ToastUtil.postShortToast(reply.getErrno() == error ? reply.getContent() : message);
                }
            }
        });
    }

    /**
     * openChat, openVideoCall and openChatRoom are identical entry points that call startCall with
     * the same arguments.
     */
    public static void openChat(Context context, int type, String userid, String scene, String sloganId, String nickname, String headpho) {
        startCall(context, type, userid, scene, sloganId, nickname, headpho);
    }

    public static void openVideoCall(Context context, int type, String userid, String scene, String sloganId, String nickname, String headpho) {
        startCall(context, type, userid, scene, sloganId, nickname, headpho);
    }

    public static void openChatRoom(Context context, int type, String userid, String scene, String sloganId, String nickname, String headpho) {
        startCall(context, type, userid, scene, sloganId, nickname, headpho);
    }

    // ---------------------------------------------------------------- matched call

    public static void saveCheckResult(CallCheckResult result) {
        lastCheckResult = result;
    }

    /** A new call: the talking flags of the previous one are cleared. */
    public static void resetCallFlags() {
        CallNotifier.isTalking = false;
        CallNotifier.isInCall = false;
        CallNotifier.callDuration = 0;
    }

    /** The call's longest length comes from the check. */
    public static void applyCheckResult(CallCheckResult result) {
        // A null result, or a call time of zero or less, keeps the previous maxCallTime rather
        // than clearing it.
        if (result != null && result.getCallTime() > 0) {
            maxCallTime = result.getCallTime();
        }
    }

    public static void markCallStart() {
        // Wall-clock milliseconds, so subtracting this from a later currentTimeMillis gives the
        // call's elapsed time.
        callStartTime = System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- call signal

    /** The JSON of a call signal: the call model with the action and the call time. */
    public static String buildCallContent(String userid, int action, CallModel callModel, int callTime) {
        // The passed model is modified: its userAction stays set to this action after the call
        // returns.
        callModel.userAction = action;
        JsonObject json = GSON.toJsonTree(callModel).getAsJsonObject();
        // addProperty replaces any field of the same name already produced from the model, so
        // callTime and target always hold these arguments.
        json.addProperty("callTime", callTime);
        json.addProperty("target", userid);
        return json.toString();
    }
}
