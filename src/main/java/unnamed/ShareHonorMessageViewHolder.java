/*
 * Keeps the text message row's binding and changes only the bubble tap, which passes the message
 * to the select listener without calling the parent's onBubbleClick.
 */
package unnamed;

import android.view.View;

/**
 * Shared honour (medal) row: its preview text; a tap goes to the select listener.
 */
public class ShareHonorMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {

    public ShareHonorMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBubbleClick(ChatMessage3 message) {
        // With no listener set, a tap does nothing.
        if (selectListener != null) {
            selectListener.onSelect(message);
        }
    }
}
