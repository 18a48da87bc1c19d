/*
 * One shared instance sets a message's status from a single send result and remembers the last
 * failure for later display.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MsgPay;

/**
 * Records the outcome of sending a message on the message: sent (VALUE_2), or failed and waiting
 * for a resend (VALUE_3), and the last failure code and text.
 */
public class MessageStatusManager {
    private static final MessageStatusManager instance = new MessageStatusManager();
    /**
     * Written only on failure, so a later success leaves the previous failure in place.
     */
    private int lastErrorCode;
    private String lastErrorDesc = "";

    public static MessageStatusManager getInstance() {
        return instance;
    }

    public void updateStatus(ChatMessage message, boolean success, int code, String desc, MsgPay pay) {
        // A null message is ignored, and the last failure is not updated.
        if (message == null) {
            return;
        }
        message.setStatus(success ? ConstantValues.VALUE_2 : ConstantValues.VALUE_3);
        if (!success) {
            lastErrorCode = code;
            lastErrorDesc = desc;
        }
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public String getLastErrorDesc() {
        return lastErrorDesc;
    }
}
