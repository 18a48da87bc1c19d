/*
 * Pairs a chat entity with a mutable boolean flag; the no-argument constructor leaves the entity
 * null and the flag false until the setters run.
 */
package unnamed;

import com.mm.michat.liveroom.model.ChatEntity;

public class ChatEntityItem {

	private ChatEntity chatEntity;

	private boolean flag;

	public ChatEntityItem() {
	}

	public ChatEntityItem(ChatEntity chatEntity, boolean flag) {
		this.chatEntity = chatEntity;
		this.flag = flag;
	}

	public ChatEntity getChatEntity() {
		return chatEntity;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setChatEntity(ChatEntity chatEntity) {
		this.chatEntity = chatEntity;
	}
}
