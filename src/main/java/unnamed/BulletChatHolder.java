/*
 * Holds one BullectChatBean, readable through the public field or through getBulletChat.
 */
package unnamed;

import com.mm.michat.zego.bean.BullectChatBean;

public class BulletChatHolder {
    public BullectChatBean bulletChat;

    public BulletChatHolder(BullectChatBean bulletChat) {
        this.bulletChat = bulletChat;
    }

    public BullectChatBean getBulletChat() {
        return  bulletChat;
    }
}
