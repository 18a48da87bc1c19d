package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Picture message row: the picture (thumbnail, else the large picture); a tap goes to the item click listener (open the picture).
 */
public class ImageMessageViewHolder<MESSAGE extends ChatMessage3> extends BaseMessageHolder {
    protected final boolean isSender;
    protected TextView dateText;
    protected ImageView avatarImage;
    protected ImageButton resendButton;
    protected ImageView photoImage;

    public ImageMessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        this.isSender = isSender;
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        photoImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(Object data) {
        final ChatMessage3 message = (ChatMessage3) data;
        String uri = message.getLocation() != null && !message.getLocation().isEmpty() ? message.getLocation() : message.getDescription();
        loadImage(photoImage, uri);
        bindCommon(message, photoImage);
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(message);
                }
            }
        });
    }

    /** Date, avatar (tap: avatar listener) and, for a failed sent message, the resend button. */
    @SuppressWarnings("unchecked")
    protected void bindCommon(final ChatMessage3 message, View content) {
        if (dateText != null) {
            dateText.setText(TextFormatter.format(message.getTimestamp()));
        }
        if (avatarImage != null) {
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
                    return true;
                }
            });
        }
    }

    protected void loadImage(ImageView view, String uri) {
        if (uri == null || uri.isEmpty()) {
            view.setImageResource(R.drawable.michat_picture_not_found);
        } else if (options != null) {
            options.loadImage(view, uri);
        } else {
            ImageLoader.with(view.getContext()).load(uri).placeholder(R.drawable.michat_picture_not_found).into(view);
        }
    }
}
