/*
 * Both constructors pass straight to MessageBody, one without a tag and one with it;
 * CallRecordHelper.sendRefuseMessage uses the tagged form with tag 1.
 */
package unnamed;

/**
 * Text message sent from a call screen (quick replies to a ringing call, call tips); tag 1 tells
 * the caller's screen that the callee can't answer now.
 */
public class CallTipMessage extends MessageBody {

    public CallTipMessage(String text) {
        super(text);
    }

    public CallTipMessage(String text, int tag) {
        super(text, tag);
    }
}
