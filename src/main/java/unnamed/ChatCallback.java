/*
 * Callback pair that delivers received chat entities, or an error message with its numeric code.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

public interface ChatCallback {

    /***
     * 接收消息
     *
     */
    void onChatMessage(ChatEntity chatMessage);


    /***
     * 出错时回调
     */
    void onError(String msg, int code, String m);
}
