/*
 * Holds one chat message: ids, content parts, sender id and nickname, sequence and random numbers,
 * a flag, a status, creation and update times, and a direction. There is no constructor and no
 * checking, so numbers start at 0 and strings at null until they are set. Most fields are public
 * and also have plain getters and setters, and both ways read and write the same field.
 */
package unnamed;

public class MessageRecord {
    /**
     * This field is package-private, so code outside this package reaches it only through get_id
     * and set_id.
     */
    long _id;

    public int messageType;
    public String msg_id;
    public String contentText; // 文本内容
    public String contentTitle;
    public String contentExtra;
    public String contentMeta;
    public String contentUrl;

    public String user_id;

    public String user_nickname;
    public long msg_seq;
    public long rand;
    public int messageFlag;
    public int status;

    //消息时间
    public long createTime;
    //消息更新时间
    public long updateTime;
    //消息方向 (MessageDirection: send / receive)
    public String direction;

    /**
     * This is the only accessor for direction; there is no getter, so reads go through the public
     * field.
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }
    public long get_id() {
        return _id;
    }

    /**
     * The id is overwritten without any check, so 0 or a negative value is stored as given.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getRand() {
        return rand;
    }

    public void setRand(long rand) {
        this.rand = rand;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long msg_seq) {
        this.msg_seq = msg_seq;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getContentExtra() {
        return contentExtra;
    }

    public void setContentExtra(String contentExtra) {
        this.contentExtra = contentExtra;
    }

    public String getContentMeta() {
        return contentMeta;
    }

    public void setContentMeta(String contentMeta) {
        this.contentMeta = contentMeta;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(int messageFlag) {
        this.messageFlag = messageFlag;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
