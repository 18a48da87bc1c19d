/*
 * Keeps an IM session alive with a single static timer. sendKeepAlive starts the timer unless it
 * is already running. Each tick runs only while MiChatApplication.sessionSeq is 0: it may start an
 * IM login, restarts IMEventService if it is not running, and on every third tick sends a custom
 * KeepAlive C2C message to targetUserId. loginReady is shared between the tick and the
 * send-failure callback, and it decides whether the next tick logs in again.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.KeepAlive;
import com.mm.michat.impush.IMEventService;
import com.tencent.TIMConversationType;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 保持心跳
 */
public class KeepAliveManager {

    /**
     * True from startTimer until stopTimer runs. sendKeepAlive uses it to avoid scheduling a
     * second task.
     */
    private static boolean isSend = false;
    private static Timer timer;
    /**
     * Read only when startTimer schedules the task, so a change takes effect at the next start.
     */
    public static int keepAliveInterval = 1000 * 60; //  1分钟
    private static boolean loginReady = true;
    /**
     * Counts the ticks that ran while sessionSeq was 0. It is reset to 0 whenever a heartbeat is
     * sent.
     */
    private static int tickCount = 0; // 计时次数
    public static String targetUserId = "sample_user";
    private static String TAG = "\u6cde\u56fe\u8fab\u8151\u4f9b\u7597\u80fd\u6266";


    public static void sendKeepAlive() {
        try {
            if (!isSend) {
                Logger.i(TAG, "sendKeepAliveMessage开始发送");
                // Clears any leftover Timer so that startTimer always schedules on a fresh one.
                stopTimer();
                startTimer();
            } else {
                Logger.i(TAG, "sendKeepAliveMessage正在发送");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called directly, this bypasses the isSend guard and adds another task to the existing Timer.
     * The first run comes after 1000 ms, then every keepAliveInterval.
     */
    public static void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        isSend = true;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // When sessionSeq is not 0, the tick does nothing and tickCount does not advance.
                if (MiChatApplication.sessionSeq == 0) {
                    // A login happens only after a heartbeat has set loginReady to false and no
                    // session-invalid failure has set it back to true since.
                    if (!loginReady && MiChatApplication.shanyanEnabled) {
                        Logger.d(TAG, "start login im");
                        ErrorLogger.log(TAG, "start login im");
                        MiChatApplication.imReady = false;
                        ImClient.getInstance().login();
                        ErrorLogger.log("ILIVELoginService", "保持在线正在登陆LogToILVE");
                    }
                    if(!AppRestarter.isServiceRunning(MiChatApplication.instance(), IMEventService.class.getName())){
                        Logger.d("IMEventService 没有在运行");
                        MiChatApplication.instance().startIMService();
                    }else{
                        Logger.d("IMEventService 正在运行");
                    }
                    tickCount++;
                    // 每计时三次发一条心跳消息
                    if (tickCount == 3) {
                        sendMsg();
                        loginReady = false;
                        tickCount = 0;
                    }
                }
            }
        }, 1000, keepAliveInterval);
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the field is nulled and startTimer
            // creates a new one.
            timer = null;
            isSend = false;
        }
    }

    public static void sendMsg() {
        Log.i(TAG, "start sendMsg");
        // A new ChatService is built on each call, and the result arrives asynchronously through
        // the callback.
        new ChatService(targetUserId, TIMConversationType.C2C).sendC2CMessage(
                new CustomMessage(new KeepAlive()), new DataCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ChatMessage message = (ChatMessage) object;
                        Log.i(TAG, " sendMsg 1111111111");
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        Log.i(TAG, "保持在线 sendMsg error=" + code + "---message=" + desc);
                        // Only the session-invalid code sets loginReady back to true. Any other
                        // failure code is just logged.
                        if (ErrorCodes.sessionInvalidCode == code) {
                            ErrorLogger.log(TAG, "OK");
                            loginReady = true;
                            Log.i(TAG, " sendMsg ok");
                        } else {
                            ErrorLogger.log(TAG, "保持在线 sendMsg error=" + code + "---message=" + desc);
                        }
                    }

                });
    }
}
