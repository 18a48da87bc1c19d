/*
 * Holds a public tag string, a static cancel-message bean field and a static handleMessage method
 * that takes a TIMMessage and performs no action with it.
 */
package unnamed;

import com.mm.michat.chat.bean.CustomCancelMsgBean;
import com.tencent.TIMMessage;

public class EmptyPlaceholder2 {
    public static String TAG = "\u6cde\u56fe\u8fab\u8151\u80fd\u4f9b\u6266\u7597";
    static CustomCancelMsgBean cancelMsgBean;

    public static void handleMessage(TIMMessage msg) {}
}
