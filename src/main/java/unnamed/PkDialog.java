/*
 * Shows an incoming PK invitation, sends one answer back through LiveRoomMessageSender, then
 * closes. The accept button, the refuse button and the optional countdown all lead into answer().
 * Its answered flag lets only the first of them send anything. closeDialog() stops the timer and
 * dismisses, and it is also the way to close the dialog without answering.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.chat.entity.ChatMessage;

import com.mm.michat.R;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;

/**
 * The PK invitation an anchor receives (anchor-link message type 0): the inviter's head and name,
 * the PK length and a countdown of the invitation's timeOut seconds. Accept answers the inviter
 * with type 10, refuse (or the countdown running out) with type 2. closeDialog() closes it when the
 * inviter cancels (type 6). mode is the kind of invitation shown (3: an anchor PK invitation).
 */
public class PkDialog extends Dialog {

    private final AnchorLinkMsgEntity entity;
    private final int mode;
    /**
     * Null when timeOut is not positive, and after closeDialog has run.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the first answer, so a double tap or a click that races the countdown's finish sends
     * nothing more.
     */
    private boolean answered;

    public PkDialog(Context context, int themeResId, int mode, AnchorLinkMsgEntity entity) {
        super(context, themeResId);
        this.mode = mode;
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_invite);
        // Touching outside does not close it. The dialog's cancelable setting is left at its
        // default.
        setCanceledOnTouchOutside(false);
        ImageView head = (ImageView) findViewById(R.id.iv_head);
        TextView name = (TextView) findViewById(R.id.tv_name);
        TextView time = (TextView) findViewById(R.id.tv_time);
        final TextView countdown = (TextView) findViewById(R.id.tv_count_down);
        LiveRoomUtils.loadImage(entity.getHeadpho(), head);
        name.setText(entity.getNickname());
        // Integer division by 60 comes before the minutes suffix is added. For example, a pkTime
        // of 300 shows 5 and 90 shows 1.
        time.setText(entity.getPkTime() / 60 + "分钟");
        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(10);
            }
        });
        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(2);
            }
        });
        // With a timeOut of 0 or less there is no timer, so the invitation stays open until a
        // button is pressed or closeDialog() is called.
        if (entity.getTimeOut() > 0) {
            // timeOut is in seconds; multiplying by 1000L keeps the product a long. For example,
            // 15 gives 15000 ms with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(entity.getTimeOut() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: 14999 ms shows 14s.
                    countdown.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Running out counts as a refusal, so the inviter still gets type 2.
                    answer(2);
                }
            };
            countDownTimer.start();
        }
    }

    private void answer(int type) {
        if (answered) {
            return;
        }
        answered = true;
        // The send result only reaches the log, and the dialog does not wait for it.
        LiveRoomMessageSender.getInstance().sendAnchorLinkMessage(entity, type, new ChatMessageCallback() {
            @Override
            public void onChatMessage(ChatMessage chatMessage) {
                CallLogger.log("PkDialog", "answered pk invitation type = " + mode);
            }

            @Override
            public void onFail(int code, String reason) {
                CallLogger.log("PkDialog", "pk answer failed " + code + " " + reason);
            }
        });
        // Closes straight after handing the message off, whether or not the send later succeeds.
        closeDialog();
    }

    /**
     * Can run more than once. The timer is cancelled and nulled on the first call, and dismiss
     * runs only while the dialog is showing. When it is called from outside, answered stays false
     * and no answer is sent.
     */
    public void closeDialog() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
