/*
 * Turns an IM message into the app's message object, choosing the class by the kind of one
 * element. It also reads the first custom element's ext and data bytes as UTF-8 text, either to
 * classify the message or to parse it. create looks only at the element at the given index.
 * getFilterCode, parseCallType and the two readers look only at the first custom element, whatever
 * its index. getFilterCode checks the ext first, so a call signal gets its own code before the
 * generic payload type is read.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

/**
 * Wraps IM messages in the app's message classes and reads the type code of their custom payload.
 */
public class ChatMessageFactory {

    /**
     * The message for the element at index: custom → CustomMessage, group tip → GroupTipsMessage,
     * text → ReplyChatMessage, anything else a plain ChatMessage. Null for a null message or a
     * missing element.
     */
    public static ChatMessage create(TIMMessage message, long index) {
        if (message == null) {
            return null;
        }
        // The long index is cast to int before the lookup. Only a custom element's message keeps
        // the index; the other kinds are built from the whole message.
        TIMElem elem = message.getElement((int) index);
        if (elem == null) {
            return null;
        }
        TIMElemType type = elem.getType();
        if (type == TIMElemType.Custom) {
            return new CustomMessage(message, (int) index);
        } else if (type == TIMElemType.GroupTips) {
            return new GroupTipsMessage(message);
        } else if (type == TIMElemType.Text) {
            return new ReplyChatMessage(message);
        }
        return new ChatMessage(message);
    }

    /**
     * The type code of the message's custom payload (MessageJsonUtils.getMessageType), -1 when it
     * has none. A TRTC call signal (ext "CallNotification_TRTC") is 10001 for a voice call (CallType
     * 1, TrtcCloudWrapper) and 10002 otherwise (CallVideoController).
     */
    public static int getFilterCode(TIMMessage message) {
        if (MessageTypes.CALL_NOTIFICATION_TRTC.equals(getCustomExt(message))) {
            // A call type of 1001 maps to 10001, and any other call type maps to 10002.
            return MessageJsonUtils.getCallType(getCustomData(message)) == 1001 ? 10001 : 10002;
        }
        return MessageJsonUtils.getMessageType(getCustomData(message));
    }

    static String getCustomExt(TIMMessage message) {
        // Stops at the first custom element. A null message, or one without custom elements,
        // yields an empty string.
        for (int i = 0; message != null && i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMCustomElem) {
                byte[] ext = ((TIMCustomElem) elem).getExt();
                return ext == null ? "" : new String(ext, Charset.forName("UTF-8"));
            }
        }
        return "";
    }

    /**
     * The call notice carried in the custom payload, or null when it is not one.
     */
    public static CallMessageType parseCallType(TIMMessage message) {
        String data = getCustomData(message);
        // An empty payload (no message, no custom element or empty data) returns null without
        // calling Gson. A malformed payload is caught below and also yields null.
        if (data.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(data, CallMessageType.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static String getCustomData(TIMMessage message) {
        if (message == null) {
            return "";
        }
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMCustomElem) {
                byte[] data = ((TIMCustomElem) elem).getData();
                return data == null ? "" : new String(data, Charset.forName("UTF-8"));
            }
        }
        return "";
    }
}
