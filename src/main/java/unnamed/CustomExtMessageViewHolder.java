/*
 * A text message row that overrides onBubbleClick so a bubble tap goes to
 * systemNoticeClickListener; when that listener is null, the tap does nothing.
 */
package unnamed;

import android.view.View;

/**
 * System notice row (assistant and system messages): the notice text; a tap goes to the system notice listener.
 */
public class CustomExtMessageViewHolder<MESSAGE extends ChatMessage3> extends TextMessageViewHolder<MESSAGE> {

    public CustomExtMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBubbleClick(ChatMessage3 message) {
        if (systemNoticeClickListener != null) {
            systemNoticeClickListener.onSystemNoticeClick(message);
        }
    }
}
