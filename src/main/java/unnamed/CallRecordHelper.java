/*
 * Turns call outcomes into one-to-one chat messages to the peer and supplies room numbers for new
 * calls. sendCallResult and sendCallRecord wrap the outcome in a CustomMessage, and
 * sendRefuseMessage wraps the quick reply in a CallTipMessage. All three hand off to send, which
 * drops the message when the target id is empty and otherwise sends it through a new ChatService.
 * A failed send is only logged.
 */
package unnamed;

import android.app.Activity;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;

import java.util.Random;

/**
 * The chat-side traces of a TRTC call: the call's result or record as a call message in the chat
 * with the peer (record type 1000 video, 1001 voice), a quick reply that declines a ringing call,
 * and a fresh room number for a call this side places.
 */
public class CallRecordHelper {
    /**
     * One generator shared by every room number this class hands out.
     */
    private static final Random random = new Random();

    /** A call that never connected: its end code (131 cancelled, 132 no answer, 133 rejected, 135 busy). */
    public static void sendCallResult(int recordType, int reason, String targetId) {
        send(targetId, new CustomMessage(recordType, String.valueOf(reason)));
    }

    /** A call that connected: its duration text and length in seconds. */
    public static void sendCallRecord(int recordType, String durationText, String targetId, int roomId, int callType, int seconds) {
        send(targetId, new CustomMessage(recordType, durationText, roomId, callType, seconds));
    }

    /** A positive room number for a new call. */
    public static int generateRoomId() {
        // nextInt(Integer.MAX_VALUE - 1) gives 0 to MAX_VALUE - 2, so adding 1 yields 1 to
        // MAX_VALUE - 1: never zero or negative, and the addition can't overflow.
        return random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    /**
     * Declines the ringing call with a text: the text goes to the caller tagged "can't answer now"
     * (tag 1), the call is rejected and the screen closes.
     */
    public static void sendRefuseMessage(Activity activity, String callerId, String text, TrtcCloudWrapper controller) {
        send(callerId, new CallTipMessage(text, 1));
        // With no controller the reply is still sent and the screen still closes; only the reject
        // step is skipped.
        if (controller != null) {
            controller.reject();
        }
        activity.finish();
    }

    private static void send(String targetId, ChatMessage message) {
        // With an empty target id there is no conversation to open, so the message is dropped
        // without notice.
        if (StringUtils.isEmpty(targetId)) {
            return;
        }
        // A fresh C2C ChatService is built for every send, and success needs no follow-up.
        new ChatService(targetId, TIMConversationType.C2C).sendMessage(message, new DataCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {
            }

            @Override
            public void onFail(int error, String message) {
                // The caller is never told of a failure, so a lost call message is not sent again.
                Logger2.d("CallRecordHelper", "send failed " + error + " " + message);
            }
        });
    }
}
