/*
 * Plain holder tying a voice file path to a user id, message id and message sequence number.
 */
package unnamed;

public class VoiceRecord {

    public String voicePath;
    public String user_id;
    public String msg_id;
    public long msg_seq;

    public VoiceRecord(String user_id, String msg_id, long msg_seq, String voicePath) {
        this.voicePath = voicePath;
        this.user_id = user_id;
        this.msg_id = msg_id;
        this.msg_seq = msg_seq;

    }
}
