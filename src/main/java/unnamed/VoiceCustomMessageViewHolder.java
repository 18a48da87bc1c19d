/*
 * Adds nothing of its own; both binding and playback are those of VoiceMessageViewHolder2, built
 * with the same view and sender flag.
 */
package unnamed;

import android.view.View;

/**
 * Row of a voice message sent as a custom message: the voice row of VoiceMessageViewHolder2.
 */
public class VoiceCustomMessageViewHolder<MESSAGE extends ChatMessage3> extends VoiceMessageViewHolder2<MESSAGE> {

    public VoiceCustomMessageViewHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
    }
}
