/*
 * Starts an invite call after a server-side check and reports call status. startCall refuses while
 * a session runs, closes any live room through an EventBus RoomCloseInfo, then sends inviteCall
 * through AccountApi and hands the result to a BeforeCallCheckListener, mapping some error codes
 * to extra navigation or toasts. The singleton from getInstance also holds enabled and mode, which
 * setConfig sets together.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.liveroom.constants.LiveConstants;
import org.greenrobot.eventbus.EventBus;

public class CallManager2 {

    String TAG = getClass().getSimpleName();

    /**
     * Receives the outcome of the inviteCall request in startCall; some failures reach neither
     * method, as traced in onFail.
     */
    public interface BeforeCallCheckListener {
        void onSuccess(String data);

        void onFail(int error, String message);
    }

    public static InviteCalledUserInfo inviteInfo;

    private static CallManager2 instance;

    private boolean enabled = false;
    /**
     * Static, so setConfig on the singleton changes what getMode returns for every caller.
     */
    private static int mode = 0;

    public boolean isEnabled() {
        return enabled;
    }

    /** True while an invite call is up (CallSessionController's name for isEnabled). */
    public boolean isQavCalling() {
        return isEnabled();
    }

    public static int getMode() {
        return mode;
    }

    public void setConfig(boolean enabled, int mode) {
        this.enabled = enabled;
        this.mode = mode;
    }

    public static CallManager2 getInstance() {
        if (instance == null) {
            synchronized (CallManager2.class) {
                if (instance == null) {
                    instance = new CallManager2();
                }
            }
        }
        return instance;
    }

    /**
     * @param type          通话类型
     * @param toUserid      对端用户ID
     * @param callCheckCall 发起通话回调
     */
    public void startCall(final Context context, final int type, final String toUserid, String calleduser_sloganId, int source, BeforeCallCheckListener callCheckCall) {

        // Any sessionSeq other than 0 means a call is running; the listener is not called in that
        // case.
        if (MiChatApplication.sessionSeq != 0) {
            ToastUtil.postShortToast("正在通话中,须结束当前通话!");
            return;
        }

        // An empty target also returns before any request or callback.
        if (StringUtils.isEmpty(toUserid)) {
            return;
        }
        // Posted before the request, so a live room closes even if the invite then fails.
        EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));

        String calltype = "N";
        // Type 1000 is the video case, as the bind-phone branch below shows, and is sent as Y;
        // every other type sends N.
        if (type == 1000) {
            calltype = "Y";
        }

        String calledUserId = toUserid;
        String calleduser_sloganid = calleduser_sloganId;
        String calleduser_slogan = "";
        int call_source = source;

        final BeforeCallCheckListener callCheckCallback = callCheckCall;

        // The slogan text is always sent empty; only the slogan id comes from the caller.
        new AccountApi().inviteCall(UserSession.getUserid(), calledUserId, calleduser_sloganid, calltype, calleduser_slogan, call_source, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {

                if (callCheckCallback != null) {
                    callCheckCallback.onSuccess(data);
                } else {
                    Logger2.i(TAG, "onSuccess---callCheckCallback=null");
                }
                // Set after the callback, so listener code inside onSuccess still sees the
                // previous OTHER_USER_ID.
                CallNotifier.OTHER_USER_ID = toUserid;
            }

            @Override
            public void onFail(int error, String message) {
                Logger2.d(message);
                Log.i(TAG, " remote getBeforCallCheck error = ");

                if (callCheckCallback != null) {
                    // For -5 the message is parsed into a CallCheckResult and only its message
                    // reaches the listener; if parsing yields null the listener is not called.
                    if (error == -5) {
                        CallCheckResult result = MessageJsonUtils.parseCallCheckResult(message);
                        if (result != null) {
                            callCheckCallback.onFail(error, result.getMessage());
                        }
                    } else {
                        callCheckCallback.onFail(error, message);
                    }
                } else {
                    Logger2.i(TAG, "onFail---callCheckCallback=null");
                }
                // This dispatch runs whether or not a listener was given.
                if (error == -8) {
                    LiveRoomUtils.handleLiveJsonMessage(context, message);
                } else if (error == -9) {
                    try {
                        // Opens the bind-phone page with makevideo for type 1000 and makeaudio
                        // otherwise; if handling throws, a toast asks the user to bind a phone
                        // instead.
                        if (type == 1000) {// 视频
                            UrlHandler.handleUrl("in://bindmobile?type=makevideo",
                                    ActivityTaskManager.getInstance().getCurrentContext());
                        } else {
                            UrlHandler.handleUrl("in://bindmobile?type=makeaudio",
                                    ActivityTaskManager.getInstance().getCurrentContext());
                        }

                    } catch (Exception e) {
                        ToastUtil.postShortToast("请先绑定手机");
                    }

                } else {
                    // Every other code, -5 included, is parsed again: with no action the content
                    // shows as a long toast, and with an action the message is opened as a link
                    // unless the code is -5, so for -5 with an action only the listener hears of
                    // it.
                    CallCheckResult result = MessageJsonUtils.parseCallCheckResult(message);
                    if (result != null) {
                        if (result.getAction() == null) {
                            ToastUtil.postLongToast(result.getContent());
                        } else {
                            if (error != -5) {
                                // 处理跳转
                                UrlHandler.handleUrl(result.getMessage(), context);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上报通话状态
     */
    public void reportCallStatus(int scene, String user_id, String call_desc) {
        // Fire and forget: both outcomes are only logged and nothing reaches the caller.
        new AccountApi().requestCallStatus(scene, user_id, call_desc, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.d("data=" + data);
            }

            @Override
            public void onFail(int error, String message) {
                Logger2.d("error=" + error + "---message=" + message);
            }
        });
    }

}
