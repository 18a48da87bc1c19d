/*
 * Reuses the whole text-row binding of TextMessageViewHolder and only sends a bubble tap to the
 * link listener instead of the item listener.
 */
package unnamed;

import android.view.View;

/**
 * Text row of the special and link kinds: the text; a tap on the bubble opens the link (link listener).
 */
public class TextAltMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {

    public TextAltMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBubbleClick(ChatMessage3 message) {
        // With no link listener set, the tap does nothing.
        if (linkClickListener != null) {
            linkClickListener.onLinkClick(message);
        }
    }
}
