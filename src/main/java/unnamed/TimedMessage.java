/*
 * Builds a TIMMessage with two elements, the text first and the tagging custom element second, and
 * sets its priority. The summary is the message content as ChatMessage gives it.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMTextElem;

/**
 * Text message that carries a tag for the receiver: a text element, then a custom element whose
 * desc is the tag (the receiving call screen, for example, reads desc "1" as "can't answer now").
 * A positive priority sends it with high priority.
 */
public class TimedMessage extends ChatMessage {

    public TimedMessage(String desc, String text, long priority) {
        timMessage = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        timMessage.addElement(textElem);
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setDesc(desc);
        timMessage.addElement(customElem);
        // Only a value above zero raises the priority: 1 gives High, while 0 or -1 gives Normal.
        timMessage.setPriority(priority > 0 ? TIMMessagePriority.High : TIMMessagePriority.Normal);
    }

    @Override
    public String getSummary() {
        return getContent();
    }
}
