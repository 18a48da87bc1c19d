/*
 * Bundles one outgoing message with what is needed to send it: a type code with text, an optional
 * video or voice bean, a payment object, and a file path. Each constructor fills one combination
 * and leaves the other fields at their defaults: null beans and msgPay, type 0, and text at its
 * initial value. The setters let any field be changed afterwards.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.model.MsgPay;

public class SendPayload{
    private ChatMessage3 message;
    private int type;
    /**
     * Starts as an empty string, so constructors without a text parameter still leave getText
     * non-null.
     */
    private String text = "";
    private MessageVideoBean videoBean;
    private MessageVoiceBean voiceBean;

    private String filePath;
    private MsgPay msgPay;

    /**
     * Video form: type, text and video bean are set, while voiceBean and msgPay stay null.
     */
    public SendPayload(ChatMessage3 message, int type, String text, MessageVideoBean videoBean, String filePath) {
        this.message = message;
        this.type = type;
        this.text = text;
        this.videoBean = videoBean;
        this.filePath = filePath;
    }

    /**
     * Voice form: the same as the video form, with a voice bean in place of the video bean.
     */
    public SendPayload(ChatMessage3 message, int type, String text, MessageVoiceBean voiceBean, String filePath) {
        this.message = message;
        this.type = type;
        this.text = text;
        this.voiceBean = voiceBean;
        this.filePath = filePath;
    }

    /**
     * Typed text message with a file path and no media bean or payment.
     */
    public SendPayload(ChatMessage3 message, int type, String text, String filePath) {
        this.message = message;
        this.type = type;
        this.text = text;
        this.filePath = filePath;
    }

    /**
     * The payment forms leave type at 0 and text at its initial value; this one also attaches a
     * video bean.
     */
    public SendPayload(ChatMessage3 message, MsgPay msgPay, MessageVideoBean videoBean, String filePath) {
        this.message = message;
        this.msgPay = msgPay;
        this.videoBean = videoBean;
        this.filePath = filePath;
    }

    /**
     * Payment form with a voice bean; videoBean stays null.
     */
    public SendPayload(ChatMessage3 message, MsgPay msgPay, MessageVoiceBean voiceBean, String filePath) {
        this.message = message;
        this.msgPay = msgPay;
        this.voiceBean = voiceBean;
        this.filePath = filePath;
    }

    /**
     * Payment form with no media bean.
     */
    public SendPayload(ChatMessage3 message, MsgPay msgPay, String filePath) {
        this.message = message;
        this.msgPay = msgPay;
        this.filePath = filePath;
    }

    /**
     * Minimal form: only the message and file path are set, and every other field keeps its
     * default.
     */
    public SendPayload(ChatMessage3 message, String filePath) {
        this.message = message;
        this.filePath = filePath;
    }

    public MessageVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(MessageVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public MessageVoiceBean getVoiceBean() {
        return voiceBean;
    }

    public void setVoiceBean(MessageVoiceBean voiceBean) {
        this.voiceBean = voiceBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public MsgPay getMsgPay() {
        return msgPay;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    public ChatMessage3 getMessage() {
        return message;
    }

    public void setMessage(ChatMessage3 message) {
        this.message = message;
    }
}
