/*
 * Shows a video message as its cover picture in the chat row and forwards taps on the cover to the
 * bubble click handling with the bound message.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * Video message row: the video cover; a tap goes to the item click listener (play the video).
 */
public class VideoMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {
    protected ImageView photoImage;

    public VideoMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        photoImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
    }

    @Override
    public void bind(Object data) {
        final ChatMessage3 message = (ChatMessage3) data;
        // The message's subtitle is used as the image URI of the cover.
        String uri = message.getSubtitle();
        loadImage(photoImage, uri);
        bindCommon(message, photoImage);
        // A new listener is set on every bind, so a recycled row always opens the message it shows
        // now.
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick(message);
            }
        });
    }
}
