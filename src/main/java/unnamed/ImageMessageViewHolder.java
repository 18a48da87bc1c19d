/*
 * Binds a picture message row: picks the image source, hands it to the inherited loader and common
 * binding, and sends taps on the picture to onBubbleClick.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * Picture message row: the picture (thumbnail, else the large picture); a tap goes to the item click listener (open the picture).
 */
public class ImageMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {
    protected ImageView photoImage;

    public ImageMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        photoImage = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_photo);
    }

    @Override
    public void bind(Object data) {
        final ChatMessage3 message = (ChatMessage3) data;
        // Location wins when non-empty; a null or empty location falls back to the description.
        String uri = message.getLocation() != null && !message.getLocation().isEmpty() ? message.getLocation() : message.getDescription();
        loadImage(photoImage, uri);
        bindCommon(message, photoImage);
        // Set on every bind, so a recycled row reports the message it currently shows.
        photoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick(message);
            }
        });
    }
}
