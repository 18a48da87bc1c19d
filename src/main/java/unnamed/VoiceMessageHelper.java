/*
 * Sends voice messages through ChatMessageSender and stores a sent voice message locally as two
 * rows. saveVoiceRecord fills a ChatMessage3 for the message table and a MessageRecord for the
 * conversation record from the same bean, and the two rows share its target id, message id,
 * sequence and timestamp.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.entity.CustomMessage;

public class VoiceMessageHelper {

    /**
     * Created lazily by getInstance on its first call; the field is public, so other code can also
     * assign it directly.
     */
    public static VoiceMessageHelper instance;

    public static VoiceMessageHelper getInstance() {
        if (instance == null) {
            instance = new VoiceMessageHelper();
        }
        return instance;
    }

    /**
     * 发送语音消息
     *
     * @param messageVoiceBean:语音消息
     */
    void sendVoice(MessageVoiceBean messageVoiceBean) {
        ChatMessageSender.getInstance().sendVoiceBean(messageVoiceBean);
    }

    /**
     * The bean's file path goes into the label while localPath is stored separately; every saved
     * voice message gets createdAt 1, status VALUE_3, level 1 and score 0.
     */
    public void saveVoiceRecord(MessageVoiceBean messageVoiceBean, String localPath) {
        ChatMessage3 chatMessage3 = new ChatMessage3();
        MessageRecord messageRecord = new MessageRecord();
        chatMessage3.setDirection(MessageDirection.SEND);
        messageRecord.setDirection(MessageDirection.RECORD_SEND);
        chatMessage3.setUser_id(messageVoiceBean.getTarget_id());
        chatMessage3.setMsg_id(messageVoiceBean.getMsg_id());
        chatMessage3.setMsg_rand(messageVoiceBean.getMsg_rand());
        chatMessage3.setMsg_seq(messageVoiceBean.getMsg_sel());
        chatMessage3.setTimestamp(messageVoiceBean.getTimestamp());
        chatMessage3.setSignature(CustomMessage.voiceMsgLabel);
        chatMessage3.setDesrc("");
        chatMessage3.setStatus(ConstantValues.VALUE_3);
        chatMessage3.setLevel(1);
        chatMessage3.setCreatedAt(1L);
        chatMessage3.setScore(0);
        chatMessage3.setPriority(MessageSender.PRIORITY_DEFAULT);
        chatMessage3.setLabel(messageVoiceBean.getFilePath());
        chatMessage3.setDuration(messageVoiceBean.getDuration());
        chatMessage3.setLocalPath(localPath);
        MessageDao.insertRecord(chatMessage3);

        messageRecord.set_id(0L);
        messageRecord.setUser_id(messageVoiceBean.getTarget_id());
        messageRecord.setMsg_id(messageVoiceBean.getMsg_id());
        messageRecord.setMsg_seq(messageVoiceBean.getMsg_sel());
        messageRecord.setCreateTime(messageVoiceBean.getTimestamp());
        // The conversation record carries the same voice label as the message row's signature,
        // with empty meta and a message flag of 0.
        messageRecord.setContentExtra(CustomMessage.voiceMsgLabel);
        messageRecord.setContentMeta("");
        messageRecord.setMessageFlag(0);
        ConversionDao.saveRecord(messageRecord);

    }

}
