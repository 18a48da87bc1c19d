/*
 * Keeps a heartbeat going for one call at a time. startHeartTimer stores the friend id, room id
 * and CallHeart, builds a C2C ChatService sender and starts a Timer. Each tick posts message 0 to
 * a main-looper Handler, which runs sendHeartMessage on the main thread. Each heartbeat sends a
 * custom IM message through the sender and posts a JSON copy through AccountApi. The timer and
 * sender are static, so they are shared by the whole process; stopHeartTimer only acts when its
 * callId matches the stored one.
 */
package unnamed;

import android.text.TextUtils;
import android.os.Handler;
import android.os.Message;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CallHeartManager {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile CallHeartManager instance = null;

    /**
     * Null means no heartbeat is running; scheduleHeartTimer replaces it, and stopHeartTimer and
     * cancelHeartTimer clear it.
     */
    public static Timer heartTimer;

    /**
     * Rebuilt by each startHeartTimer for the current friend; sendMessage creates it on demand if
     * it is still null.
     */
    public static ChatService sender;

    CallHeart callHeart = new CallHeart();

    Handler handler;

    {
        // Bound to the main looper, so Timer-thread ticks become main-thread calls; what == 0
        // means send one heartbeat.
        handler = new Handler(MiChatApplication.instance().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        sendHeartMessage();
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    /**
     * userId and callId identify the current call, used both to drop repeat starts and to match
     * stop requests.
     */
    private String userId = "";

    private int callId = 0;

    private CallHeartManager() {
    }

    /**
     * 单例
     *
     * @return CallHeartManager 对象
     */
    public static CallHeartManager getInstance() {
        // Second null check inside the lock keeps two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (CallHeartManager.class) {
                if (instance == null) {
                    instance = new CallHeartManager();
                }
            }
        }
        return instance;
    }


    /**
     * 开启心跳定时器
     */
    public synchronized void startHeartTimer(CallHeart callHeart) {
        Logger2.d("CallHeartTimer", "startHeartTimer--callId= " + callHeart.AVRoomID);
        // A repeat start for the same friend and room while the timer runs keeps it instead of
        // restarting it.
        if (heartTimer != null && TextUtils.equals(userId, callHeart.friendid) && callId == callHeart.AVRoomID) {
            Logger2.d("CallHeartTimer", "startHeartTimer 重复请求");
            return;
        }

        // State is stored before the empty-id check, so an empty friend id still replaces the
        // current call.
        this.callHeart = callHeart;
        this.userId = callHeart.friendid;
        this.callId = callHeart.AVRoomID;
        if (StringUtils.isEmpty(userId)) {
            Logger2.d("CallHeartTimer", "心跳发送userid为空");
            CallLogger.warn("CallHeartTimer", "心跳发送userid为空，心跳消息没有发送");
            // Stops any timer left from the previous call, so no heartbeat runs while the stored
            // friend id is empty.
            cancelHeartTimer();
            return;
        }
        // The sender is built before scheduling so the first tick, 2 seconds later, already has
        // one.
        initSender(userId);
        scheduleHeartTimer();
    }

    /**
     * 15秒定时器
     */
    public synchronized void scheduleHeartTimer() {
        // Cancelling first keeps at most one Timer alive; each schedule call starts a new Timer
        // thread.
        cancelHeartTimer();

        heartTimer = new Timer();
        // Example: scheduled at t=0 s, heartbeats go out at 2 s, 17 s, 32 s and so on until
        // cancelled.
        heartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                Logger2.i("CallHeartTimer", "send calling heart");
            }
        }, 2000, 15000);//延迟2秒后开始执行定时器// 每隔15秒调用一次run()
    }

    /**
     * 结束定时器
     */
    public synchronized void stopHeartTimer(int callId) {
        String TAG = "CallHeartTimer";
        // A stop for a different room is ignored, so a late stop from an older call cannot end the
        // current heartbeat.
        if (callId == this.callId) {
            Logger2.d(TAG, "stopHeartTimer--callId= " + callId);
            if (heartTimer != null) {
                heartTimer.cancel();
                heartTimer = null;
            } else {
                Logger2.d(TAG, "heartTimer == null");
            }
        } else {
            Logger2.d(TAG, "stopHeartTimer----callId不一致=" + callId);
        }
    }

    /**
     * 结束定时器
     **/
    private synchronized void cancelHeartTimer() {
        String TAG = "CallHeartTimer";
        Logger2.d(TAG, "stopHeartTimer---callId=" + callId);
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        } else {
            Logger2.d(TAG, "heartTimer == null");
        }
    }

    private synchronized void initSender(String userId) {
        Logger2.d("CallHeartTimer", "userid == " + userId);
        sender = new ChatService(userId, TIMConversationType.C2C);
    }

    /**
     * Runs on the main thread through the handler and is not synchronized, so it reads whatever
     * call state was last stored.
     */
    public void sendHeartMessage() {
        if(callHeart == null){
            Logger2.d("CallHeartTimer", "callHeart为null 心跳消息没有发送");
            CallLogger.warn("CallHeartTimer", "callHeart为null，心跳消息没有发送");
            return;
        }
        ChatMessage heartMsg = new CustomMessage(callHeart);
        // buildHeartJson returns an empty string on error, and sendMessage then skips the HTTP
        // post but still sends the IM message.
        sendMessage(heartMsg, buildHeartJson(heartMsg.getTimMessage(),userId,callHeart));

    }


    private void sendMessage(ChatMessage message, String callBackJson) {
        if (sender == null) {
            // Fallback for when the static sender was never built or was cleared.
            initSender(userId);
        }
        sender.sendCallHeartMessage(message, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                ChatMessage message = (ChatMessage) data;
                onSendSuccess(message);
            }

            public void onSendSuccess(ChatMessage successMessage) {
                Logger2.debug("sendMessage onSuccess" + successMessage);
            }

            @Override
            public void onFail(int i, String s) {
                Logger2.debug("sendMessage failed " + " error = " + i + " msessage = " + s);
            }
        });

        // Both callbacks below ignore their results, so a failed post is not retried or logged.
        if (!StringUtils.isEmpty(callBackJson)) {
            AccountApi accountApi = new AccountApi();
            accountApi.postHeartJson(callBackJson, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {

                }

                @Override
                public void onFail(int i, String s) {

                }
            });
        }
    }

    /**
     * @param message  自定义IM消息
     * @param friendId 好友Id
     * @return 心跳json，异常时返回空字符串
     */
    private String buildHeartJson(TIMMessage message,String friendId, CallHeart callHeart) {
        try {
            JSONObject object = new JSONObject();
            object.put("From_Account", UserSession.getUserid());
            object.put("To_Account", friendId);
            object.put("MsgTime", message.timestamp());
            // Fixed UserAction code sent with every heartbeat.
            object.put("UserAction", 136);
            // Uses the stored callId, which startHeartTimer set from the same CallHeart's
            // AVRoomID.
            object.put("AVRoomID", callId);
            object.put("CallScene", callHeart.CallScene);
            Logger2.d(object.toString());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.d(e.getMessage());
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        // Reached only after an exception, so callers test for an empty string.
        return "";
    }
}
