// Replacement (small, working) for the app's backend, IM side: hands what the backend pushes (a call invite,
// as a TRTC call signal) to the IM replacement in this process (stubs/tencent-im, TIMManager.deliverMessage) as one custom message.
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
        if (json.contains("\"trtcappid\"")) {
            // a call signal (a CallModel with its TRTC keys) goes out tagged as the callers' apps tag theirs (TrtcCloudWrapper)
            elem.setExt("CallNotification_TRTC".getBytes(StandardCharsets.UTF_8));
        }
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().deliverMessage(fromUserId, toUserId, message);
    }
}
