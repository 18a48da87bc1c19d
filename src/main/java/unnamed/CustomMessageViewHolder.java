/*
 * A text message row that overrides onBubbleClick so a bubble tap goes to selectListener.onSelect;
 * when that listener is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

/**
 * Custom message row (gift, card, location, game …): its preview text; a tap goes to the select listener.
 */
public class CustomMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {

    public CustomMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBubbleClick(ChatMessage3 message) {
        if (selectListener != null) {
            selectListener.onSelect(message);
        }
    }
}
