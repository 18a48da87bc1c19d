/*
 * Callback for a video message upload: one overload receives the typed result, and the other
 * receives a status and text; each is paired with the message bean.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;

public interface VideoMessageCallback<T> {
    void uploadVideo(T message, MessageVideoBean msgBean);
    void uploadVideo(int status,String msg,MessageVideoBean msgBean);
}
