/*
 * Callback receiving either a TIMMessage list or an int with a String on error.
 */
package unnamed;

import com.tencent.TIMMessage;

import java.util.List;

public interface MessageCallback {
    void onMessages( List<TIMMessage> paramList);
    void onError(int paramInt, String paramString);
}
