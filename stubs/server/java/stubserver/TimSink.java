// Replacement (small, working) for the app's backend, IM side: hands what the backend pushes (a gift arriving, a call
// invite) to the IM replacement in this process (stubs/tencent-im, TIMManager.deliverMessage) as one custom message.
package stubserver;

import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;

public class TimSink implements StubServer.ImSink {

    @Override
    public void deliver(String toUserId, String fromUserId, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        elem.setDesc(json);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().deliverMessage(fromUserId, toUserId, message);
    }
}
