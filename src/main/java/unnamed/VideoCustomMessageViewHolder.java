/*
 * Adds nothing to VideoMessageViewHolder; the constructor only passes the view and the sender side
 * on.
 */
package unnamed;

import android.view.View;

/**
 * Row of a video sent as a custom message: the cover; a tap goes to the item click listener.
 */
public class VideoCustomMessageViewHolder<MESSAGE extends ChatMessage3> extends VideoMessageViewHolder<MESSAGE> {

    public VideoCustomMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }
}
