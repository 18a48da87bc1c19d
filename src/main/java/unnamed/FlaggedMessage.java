/*
 * Wraps a local picture path in a new IM message holding one image element, and keeps the
 * original-picture flag beside it; the list summary is always the fixed picture label.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

/**
 * Picture message: one image element holding the path of the (compressed) picture; the flag says
 * whether the original picture is sent.
 */
public class FlaggedMessage extends ChatMessage {
    private final boolean original;

    public FlaggedMessage(String path, boolean original) {
        this.original = original;
        timMessage = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        timMessage.addElement(elem);
    }

    public boolean isOriginal() {
        return original;
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }
}
