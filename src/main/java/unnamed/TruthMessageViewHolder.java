/*
 * Renders one truth-question chat message row, sent or received, from a ChatMessage3 whose
 * description holds a JSON object. The adapter calls bind, which hands the message to bindMessage.
 * A revoked message gets a one-line notice. Any other message has its description parsed by
 * parseBean, gets one tappable reply view per entry of its ct array through bindContent and
 * createTagView, and has its date, avatar, charge, read and resend state set. Tapping a reply view
 * posts a TruthMessageWrapper on the default EventBus, and applyStyle sizes the avatar and date
 * from a ChatItemStyle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.bean.TruthMessageSendBean;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 真心话  消息 ViewHolder
 */
public class TruthMessageViewHolder<MESSAGE extends ChatMessage3> extends BaseMessageHolder implements ChatMessageAdapter2.ItemBinder {

    /**
     * Set on each bind to whether the message score is positive; the read marker on sent rows
     * depends on it.
     */
    protected boolean hasScore;
    /**
     * Starts from the constructor argument, but bindMessage overwrites it from the message level
     * before use.
     */
    protected boolean isSend = false;
    protected TextView txtIsRead;
    protected TextView txtCharge;
    protected TextView txtDate;
    protected CircleImageView avatar;
    protected TextView txtDisplayName;
    protected ImageButton btnResend;
    protected TextView txtRevoke;
    private TextView txtSendAnswerFirst;
    protected LinearLayout sendLayout;
    protected AlxUrlTextView tvSendFailedMessage;
    protected RelativeLayout recvLayout;
    private TextView txtTruthTips;
    private TextView txt_title;          //标题
    private LinearLayout contentLayout;  //内容区
    private LinearLayout totalLayout;

    /**
     * Pixel sizes for reply views, computed from dp on the first createTagView call; zero means
     * not yet computed.
     */
    private int topMargin = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;

    // 点击后把 tag 中的真心话数据作为事件发出
    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag that isn't a TruthMessageSendBean throws ClassCastException, which is caught
            // and printed, so that click posts nothing.
            try {
                TruthMessageSendBean tag = (TruthMessageSendBean) v.getTag();
                if (tag != null) {
                    EventBus.getDefault().post(new TruthMessageWrapper(tag));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void bind(Object data) {
        // The adapter passes untyped data; this cast to the message type lets bindMessage work on
        // its fields.
        MESSAGE message = (MESSAGE) data;
        bindMessage(message);
    }

    /**
     * isSend picks which layout is looked up: send rows find sendLayout and the failure text,
     * receive rows find recvLayout, and the other field stays null.
     */
    public TruthMessageViewHolder(View itemView, boolean isSend) {
        super(itemView);
        this.isSend = isSend;
        txtIsRead = (TextView) itemView.findViewById(R.id.txt_isread);
        txtCharge = (TextView) itemView.findViewById(R.id.txt_charge);
        txtDate = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatar = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        txtDisplayName = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        btnResend = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        txtRevoke = (TextView) itemView.findViewById(R.id.michat_tv_revoke);
        txtSendAnswerFirst = (TextView) itemView.findViewById(R.id.tv_truth_send_answer_first);
        if (isSend) {
            sendLayout = (LinearLayout) itemView.findViewById(R.id.send_layout1);
            tvSendFailedMessage = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);

        } else {
            recvLayout = (RelativeLayout) itemView.findViewById(R.id.recv_layout1);
        }
        txtTruthTips = (TextView) itemView.findViewById(R.id.michat_tv_truth_tips);
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.linear_content_truth);
        totalLayout = (LinearLayout) itemView.findViewById(R.id.linear_content_truth_total);
    }

    public void bindMessage(final MESSAGE message) {
        try {
            // Direction is taken from the message at bind time: a level above zero marks it as
            // sent.
            this.isSend = (message.level> 0);
            boolean haswechat = (message.getScore() > 0) ? true : false;
            hasScore = haswechat;
            // A revoked message shows only the notice; the matching bubble layout is hidden and no
            // content is parsed.
            if (message.getStatus() == MessageStatus.REVOKED)// 撤回消息显示状态
            {
                txtRevoke.setVisibility(View.VISIBLE);
                if (txtDate != null) {
                    // The date shows only when isExpired is true, and is formatted from the
                    // timestamp.
                    txtDate.setVisibility((message.isExpired()) ? View.VISIBLE : View.GONE);
                    txtDate.setText(TextFormatter.format(message.getTimestamp()));
                }

                if (isSend) {
                    sendLayout.setVisibility(View.GONE);
                    txtRevoke.setText("你撤回了一条消息");
                } else {
                    // For received messages a non-empty description replaces the default notice
                    // text.
                    if(message.getDesrc().equals("")){
                        txtRevoke.setText("对方撤回了一条消息");
                    }else {
                        txtRevoke.setText(message.getDesrc());
                    }
                    recvLayout.setVisibility(View.GONE);
                }
            }
            else{
                // Undoes what a revoked message bound earlier into this recycled row.
                if (txtRevoke != null && txtRevoke.getVisibility() == View.VISIBLE)
                    txtRevoke.setVisibility(View.GONE);

                //第一次提示
                if(txtSendAnswerFirst != null){
                    // Hidden first, then shown again below only when the parsed st is 0; parseBean
                    // leaves st at 0 when the key is missing.
                    txtSendAnswerFirst.setVisibility(View.GONE);
                }
                // The description is read as a JSON object with keys tt, id, ct, cr, in and st.
                TruthMessageSendBean truthMessageSendBean = parseBean(message.getDesrc());
                if(truthMessageSendBean != null){
                    bindContent(truthMessageSendBean);
                    if(truthMessageSendBean.st == 0 && txtSendAnswerFirst != null){
                        txtSendAnswerFirst.setVisibility(View.VISIBLE);
                    }
                }
                if (txtDate != null) {
                    txtDate.setVisibility((message.isExpired())?View.VISIBLE: View.GONE);
                    txtDate.setText(TextFormatter.format(message.getTimestamp()));
                    AppUtils2.getInstance().applyTo(txtDate, message);
                }
                if (isSend) {
                    // The bubble may have been hidden by a revoked message bound earlier into this
                    // row.
                    if (sendLayout.getVisibility() == View.GONE) {
                        sendLayout.setVisibility(View.VISIBLE);
                    }
                    AvatarLoader.loadUserAvatar(UserSession2.getCurrentUserId(), this.avatar);
                    // The read marker needs both a positive score and status 2.
                    if (hasScore && message.getStatus() == 2) {
                        txtIsRead.setVisibility(View.VISIBLE);
                    } else {
                        txtIsRead.setVisibility(View.GONE);
                    }
                } else {
                    AvatarLoader.loadUserAvatar(message.getUser_id(), this.avatar);
                    txtIsRead.setVisibility(View.GONE);
                    if (recvLayout.getVisibility() == View.GONE) {
                        recvLayout.setVisibility(View.VISIBLE);
                    }
                }
                // A weight above 0.0001 gets a leading plus sign; a negative weight, or a positive
                // one not above 0.0001, is shown as its own string, and zero hides the label.
                if (message.getWeight() != 0) {
                    if (message.getWeight() > 0.0001){
                        txtCharge.setText("+" +message.getWeight());
                    } else{
                        txtCharge.setText("" +message.getWeight());
                    }
                    txtCharge.setVisibility(View.VISIBLE);
                } else{
                    txtCharge.setVisibility(View.GONE);
                }
                if (!isSend) {
                    if (txtDisplayName != null)
                    {
                        txtDisplayName.getVisibility();
                    }
                } else {
                    // The listener captures this message, so it is replaced on every bind
                    // so a recycled row never retries an older message, failed or long pending.
                    btnResend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (messageAction != null)
                                messageAction.onMessageResend(message);
                        }
                    });
                    // Status 1 shows resend only while TextFormatter.isRecent holds for the
                    // timestamp, status 2 hides both views, and status 3 always shows resend; any
                    // other status leaves both views as an earlier bind set them.
                    switch (message.getStatus()) {
                        case 1:
                            if (TextFormatter.isRecent(message.getTimestamp()))
                                btnResend.setVisibility(View.VISIBLE);
                            else
                                btnResend.setVisibility(View.GONE);
                            tvSendFailedMessage.setVisibility(View.GONE);
                            break;
                        case 2:
                            btnResend.setVisibility(View.GONE);
                            tvSendFailedMessage.setVisibility(View.GONE);
                            break;
                        case 3:
                            btnResend.setVisibility(View.VISIBLE);
                            // The failure note shows only for priorities from 120001 up to 120099,
                            // except 120004 and 120005, and only with a non-empty note; for
                            // example 120010 with a note shows it, while 0, 120004 or 120100 hide
                            // it.
                            int priority = message.getPriority();
                            switch (priority) {
                                case 0:
                                    tvSendFailedMessage.setVisibility(View.GONE);
                                    break;
                                default:
                                    if (priority >= 120001 && priority < 120100) {
                                        if (priority != 120004 && priority != 120005) {
                                            if (!StringUtils.isEmpty(message.getNote())) {
                                                tvSendFailedMessage.setVisibility(View.VISIBLE);
                                                tvSendFailedMessage.setText(message.getNote());
                                            } else {
                                                tvSendFailedMessage.setVisibility(View.GONE);
                                            }
                                        } else {
                                            tvSendFailedMessage.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tvSendFailedMessage.setVisibility(View.GONE);
                                    }
                            }
                    }

                }

                // Returning true consumes the long press, so no click follows it; like the other
                // listeners it is set on every bind so it holds the current message.
                totalLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemLongClickListener != null)
                            itemLongClickListener.onItemLongClick(message);
                        return true;
                    }
                });

                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageAction3 != null)
                            messageAction3.onAvatarClick(message);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void applyStyle(ChatItemStyle chatItemStyle) {
        // Sent rows take the style's bubble background and padding; received rows show the display
        // name only for layout type 1.
        if(isSend){
            chatItemStyle.applyBubbleBackground();
            chatItemStyle.applyBubblePadding();
        } else {
            if(chatItemStyle.getLayoutType() == 1 && txtDisplayName != null)
                txtDisplayName.setVisibility(View.VISIBLE);
        }
        txtDate.setTextSize(chatItemStyle.getTextSize());
        txtDate.setTextColor(chatItemStyle.getTextColor());
        // Avatar size comes from the style, replacing whatever size the layout set.
        ViewGroup.LayoutParams params = avatar.getLayoutParams();
        params.width = chatItemStyle.getAvatarWidth();
        params.height = chatItemStyle.getAvatarHeight();
        avatar.setLayoutParams(params);
    }

    /**
     * Builds one fixed-size, single-line reply view showing bean.cr as read at call time, or
     * returns null if building fails.
     */
    private TextView createTagView(int position, final TruthMessageSendBean bean) {
        TextView textView = null;
        try {
            textView = new TextView(mContext);
            textView.setText("" + bean.cr);
            textView.setBackgroundResource(R.drawable.bg_common_select_radius16);
            textView.setTextColor(mContext.getResources().getColor(R.color.text_ff333333));
            textView.setTextSize(14);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Computed once per holder and reused for every later reply view.
            if(topMargin == 0) {
                topMargin = DisplayUtils2.dp2px(mContext, 8);
            }
            if(itemWidth == 0) {
                itemWidth = DisplayUtils2.dp2px(mContext, 180);
            }
            if(itemHeight == 0) {
                itemHeight = DisplayUtils2.dp2px(mContext, 32);
            }
            LinearLayout.LayoutParams linearLayoutManager = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            linearLayoutManager.topMargin = topMargin;
            textView.setLayoutParams(linearLayoutManager);
            textView.setGravity(Gravity.CENTER);
            // The reply text is stored in its own tag because the bean in the second tag is shared
            // and keeps changing as bindContent loops.
            textView.setTag(R.id.tag_truth_msg_first, bean.cr);
            textView.setTag(R.id.tag_truth_msg_second, bean);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The posted bean carries only the reply text; its other fields stay at
                        // their defaults.
                        String reply = (String) v.getTag(R.id.tag_truth_msg_first);
                        TruthMessageSendBean sendBean = new TruthMessageSendBean();
                        sendBean.cr = reply;
                        EventBus.getDefault().post(new TruthMessageWrapper(sendBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return textView;
    }

    public CircleImageView getAvatar() {
        return avatar;
    }

    //初始化内容
    public void bindContent(TruthMessageSendBean sendBean){
        if(sendBean == null){
            return;
        }
        try {
            if(txt_title != null){
                // A null or empty tt clears the title rather than leaving a previous row's text.
                txt_title.setText(TextUtils.isEmpty(sendBean.tt)?"":sendBean.tt);
            }
            // A ct that is not a JSON array throws and is caught below, and an empty array
            // returns; in both cases the old reply views stay in place.
            JSONArray jsonArray = new JSONArray(sendBean.ct);
            if(jsonArray == null || jsonArray.length() <= 0){
                return;
            }
            if(contentLayout != null && contentLayout.getChildCount() > 0){
                contentLayout.removeAllViews();
            }
            // The same bean is reused: in and cr are set to the index and string before each view
            // is built, so for ct ["a","b"] the two views read a and b, and the bean ends with in
            // 1 and cr b.
            for (int i = 0; i < jsonArray.length(); i++){
                sendBean.in = i;
                sendBean.cr = jsonArray.getString(i);
                TextView textView = createTagView(i, sendBean);
                // A null from createTagView is skipped, so one failed view leaves a gap rather
                // than stopping the loop.
                if(textView != null && contentLayout != null) {
                    contentLayout.addView(textView);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private TruthMessageSendBean parseBean(String desc){
        // The bean is created before parsing, so invalid JSON still returns a non-null bean with
        // default fields, and bindMessage then binds it.
        TruthMessageSendBean msgBean = null;
        try {
            msgBean = new TruthMessageSendBean();
            JSONObject jsonObject = new JSONObject(desc);
            // optString and optInt give an empty string and 0 for missing keys; the id key fills
            // tid.
            msgBean.tt = jsonObject.optString("tt");
            msgBean.tid = jsonObject.optString("id");
            msgBean.ct = jsonObject.optString("ct");
            msgBean.cr = jsonObject.optString("cr");
            msgBean.in = jsonObject.optInt("in");
            msgBean.st = jsonObject.optInt("st");
        }catch (Exception e){
            e.printStackTrace();
        }
        return msgBean;
    }
}
