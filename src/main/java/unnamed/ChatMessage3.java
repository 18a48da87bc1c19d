/*
 * Mutable message record whose fields do double duty: several accessors read or write a field
 * under another name, so setDuration writes createdAt, getContent reads summary, getType reads
 * signature, getUrl reads description and getAvRoomId reads mode. Writing through either name
 * therefore changes what the other returns. Three key methods join a field with MessageDao
 * constants. updateExpired compares two times with ReceiptCache.EXPIRE_INTERVAL and stores the
 * result in the protected flag that isExpired reports.
 */
package unnamed;

public class ChatMessage3 {
    public int priority;
    public int position;
    public int index;
    public int mode;
    public long _id;
    public String tag;
    public String label;
    public String remark;
    public String signature;
    public String user_id;
    public double weight;
    public String title;
    public String subtitle;
    public String avatar;
    public String msg_id;
    public long msg_rand;
    public long msg_seq;
    public String summary;
    public String desrc;
    public int status;
    public long updatedAt;
    public long createdAt;
    public int level;
    public int score;
    public int rank;
    public String location;
    public String description;
    /**
     * Within this class only updateExpired writes this flag, and it is false until that method
     * runs.
     */
    protected boolean expired;
    public long videoDuration;

    /**
     * setPayload keeps the caller's array itself, so later changes to that array show up here too.
     */
    public byte[] payload;
    public String note;
    public String extra;
    public String alias;
    /**
     * updateExpired does not read this field, because its parameter of the same name shadows it.
     */
    public long timestamp;
    public boolean muted;


    public String getNote() {
        return note;
    }
    public void setNote(String v) {
        this.note = v;
    }
    public String getExtra() {
        return extra;
    }
    public void setExtra(String v) {
        this.extra = v;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String v) {
        this.alias = v;
    }




    public long get_id() {
        return _id;
    }

    public void set_id(long v) {
        this._id = v;
    }


    public double getWeight() {
        return weight;
    }

    public void setWeight(double v) {
        this.weight = v;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String v) {
        this.title = v;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String v) {
        this.subtitle = v;
    }

    /**
     * Plain concatenation: a user_id of "42" gives TABLE_PREFIX followed by "42". A null user_id
     * gives the prefix followed by the text "null".
     */
    public String getUserKey() {
        return MessageDao.TABLE_PREFIX + user_id;
    }

    /**
     * Appends MP3_SUFFIX to label; as in getUserKey, a null label yields "null" plus the suffix.
     */
    public String getLabelKey() {
        return label + MessageDao.MP3_SUFFIX;
    }

    /**
     * The same pattern with signature and MP4_SUFFIX; signature is also the value getType returns.
     */
    public String getSignatureKey() {
        return signature + MessageDao.MP4_SUFFIX;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String v) {
        this.avatar = v;
    }

    /**
     * The message type (MessageDirection.SEND, SENT_VOICE, MSG_TYPE_VIDEO …); kept in avatar, which
     * MessageDao stores as the msg_type column.
     */
    public void setDirection(String direction) {
        // Overwrites any avatar set earlier, since both names share one field.
        this.avatar = direction;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String v) {
        this.user_id = v;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String v) {
        this.msg_id = v;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long v) {
        this.msg_rand = v;
    }

    public long getMsg_seq() {
        return msg_seq;
    }

    public void setMsg_seq(long v) {
        this.msg_seq = v;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long v) {
        this.timestamp = v;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String v) {
        this.summary = v;
    }

    public String getDesrc() {
        return desrc;
    }

    public void setDesrc(String v) {
        this.desrc = v;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int v) {
        this.status = v;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int v) {
        this.level = v;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long v) {
        this.updatedAt = v;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long v) {
        this.createdAt = v;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int v) {
        this.score = v;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int v) {
        this.rank = v;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String v) {
        this.location = v;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String v) {
        this.description = v;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String v) {
        this.tag = v;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String v) {
        this.label = v;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String v) {
        this.remark = v;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String v) {
        this.signature = v;
    }

    public long getVideo_duration() {
        return videoDuration;
    }

    /**
     * The accessor names use video_duration while the field they read and write is videoDuration.
     */
    public void setVideo_duration(long v) {
        this.videoDuration = v;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int v) {
        this.priority = v;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int v) {
        this.position = v;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int v) {
        this.index = v;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int v) {
        this.mode = v;
    }

    // expired once the gap between the two times exceeds the allowed interval
    public void updateExpired(long nowMs, long timestamp) {
        // Example: nowMs 10000 and timestamp 4000 give a gap of 6000, which counts as expired only
        // if 6000 is greater than EXPIRE_INTERVAL. A gap exactly equal to the interval stays
        // unexpired. The flag is computed once per call and is not kept current as time passes.
        expired = (nowMs - timestamp > ReceiptCache.EXPIRE_INTERVAL);
    }
    /**
     * Returns the result of the last updateExpired call, or false if that method was never called.
     */
    public boolean isExpired() {
        return expired;
    }

    public void setPayload(byte[] v) {
        this.payload = v;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * The call room id of a call record message; it is kept in mode (stored as custom_ext3).
     */
    public int getAvRoomId() {
        // Shares mode with getMode and setMode, so calling setMode changes the room id this
        // returns.
        return mode;
    }

    /**
     * The text of a text message (kept as its summary).
     */
    public String getContent() {
        // setSummary is the writer for this value; the class has no separate content field.
        return summary;
    }

    /** Local copy of a recorded voice file (not stored in the message table). */
    private String localPath;

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Only this pair touches localPath, so it stays null unless it is set here.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Length of a voice message; the message table keeps it in the voice_duration column, which is
     * read back into createdAt.
     */
    public void setDuration(long duration) {
        // Overwrites createdAt, so after this call getCreatedAt returns the duration rather than a
        // creation time.
        this.createdAt = duration;
    }

    /** The same as setDuration. */
    public void setVoiceDuration(long duration) {
        setDuration(duration);
    }

    /**
     * The row's label ("[语音]", "[名片消息]", "[位置信息]" …, CustomMessage's labels), kept in
     * signature.
     */
    public String getType() {
        // There is no setter of its own: setSignature writes the value, and getSignatureKey builds
        // on the same field.
        return signature;
    }

    /**
     * The large picture of a received picture message (own pictures keep their link in title).
     */
    public String getUrl() {
        // The value is written by setDescription and also returned by getDescription.
        return description;
    }

    /** The state of a card or location row: 0 when it shows the chat partner's own info. */
    public int state;
}
