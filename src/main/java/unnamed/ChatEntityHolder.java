/*
 * Wraps a single ChatEntity in an object; getEntity returns the same public field.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

public class ChatEntityHolder {
    public ChatEntity entity;

    public ChatEntityHolder(ChatEntity entity) {
        this.entity = entity;
    }

    public ChatEntity getEntity() {
        return entity;
    }
}
