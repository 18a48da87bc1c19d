/*
 * Callback for a voice message upload: one overload receives the typed result, and the other
 * receives a status and text; each is paired with the message bean.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;

public interface VoiceMessageCallback<T> {
    void uploadVoice(T message, MessageVoiceBean msgBean);
    void uploadVoice(int statu,String msg,MessageVoiceBean message);
}
