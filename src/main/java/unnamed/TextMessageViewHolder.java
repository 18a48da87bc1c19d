/*
 * Binds one chat text row: bind sets the emoticon text and the bubble tap, then bindCommon fills
 * the parts every row kind shares (date, revoke line, avatar, resend button, long press) from the
 * same ChatMessage3. Subclasses change onBubbleClick or call bindCommon with their own content
 * view, and loadImage is a helper for them. The listener fields come from BaseMessageHolder.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Text message row: the text with its emoticons drawn; a tap on the bubble goes to the item click listener.
 */
public class TextMessageViewHolder<MESSAGE extends ChatMessage3> extends BaseMessageHolder {
    /**
     * Chooses between the own id and the message's user id for the avatar, and picks the fixed
     * revoke text.
     */
    protected final boolean isSender;
    protected TextView dateText;
    protected ImageView avatarImage;
    protected ImageButton resendButton;
    protected TextView messageText;
    protected TextView revokeText;

    public TextMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        this.isSender = isSender;
        // Any of these may be null when the row layout lacks that view, which is why bindCommon
        // checks each one.
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        messageText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        revokeText = (TextView) itemView.findViewById(R.id.michat_tv_revoke);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(Object data) {
        // Raw cast: data must be a ChatMessage3, or a ClassCastException is thrown.
        final ChatMessage3 message = (ChatMessage3) data;
        // Null content is shown as empty text.
        EmoticonHelper.setEmoticonText(messageText, message.getContent() == null ? "" : message.getContent());
        bindCommon(message, messageText);
        // Set on every bind, so the tap carries the message bound now and not an earlier one.
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick(message);
            }
        });
    }

    /** A tap on the bubble; each row kind hands it to its own listener. */
    @SuppressWarnings("unchecked")
    protected void onBubbleClick(ChatMessage3 message) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(message);
        }
    }

    /**
     * Date, avatar (tap: avatar listener), for a failed sent message the resend button, and for a
     * recalled one the revoke line in place of the content.
     */
    @SuppressWarnings("unchecked")
    protected void bindCommon(final ChatMessage3 message, View content) {
        if (dateText != null) {
            dateText.setText(TextFormatter.format(message.getTimestamp()));
        }
        if (revokeText != null) {
            // The revoke line and the content swap visibility on every bind, so a reused row never
            // keeps the other state.
            boolean revoked = message.getStatus() == MessageStatus.REVOKED;
            revokeText.setVisibility(revoked ? View.VISIBLE : View.GONE);
            // Own messages get a fixed text; other messages show their desrc, or a fixed default
            // when that is empty.
            revokeText.setText(isSender ? "你撤回了一条消息" : TextUtils.isEmpty(message.getDesrc()) ? "对方撤回了一条消息" : message.getDesrc());
            if (content != null) {
                content.setVisibility(revoked ? View.GONE : View.VISIBLE);
            }
        }
        if (avatarImage != null) {
            // A sent row shows the signed-in user's avatar, a received row the avatar of the
            // message's user_id.
            AvatarLoader.loadUserAvatar(isSender ? UserSession.getUserid() : message.getUser_id(), avatarImage);
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageAction3 != null) {
                        messageAction3.onAvatarClick(message);
                    }
                }
            });
        }
        if (resendButton != null) {
            // Only status ConstantValues.VALUE_3 shows the button; the listener is set either way.
            boolean failed = message.getStatus() == ConstantValues.VALUE_3;
            resendButton.setVisibility(failed ? View.VISIBLE : View.GONE);
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageAction != null) {
                        messageAction.onMessageResend(message);
                    }
                }
            });
        }
        if (content != null) {
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(message);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    protected void loadImage(ImageView view, String uri) {
        // A null or empty uri shows the not-found picture without starting any load.
        if (uri == null || uri.isEmpty()) {
            view.setImageResource(R.drawable.michat_picture_not_found);
        } else if (options != null) {
            options.loadImage(view, uri);
        } else {
            ImageLoader.with(view.getContext()).load(uri).placeholder(R.drawable.michat_picture_not_found).into(view);
        }
    }
}
