package unnamed;

import android.content.Context;
import android.text.Spannable;

/**
 * Emoticon parser of the chat input field and of chat bubbles: draws emoticon tags as images (the
 * input watcher's work), and parses a whole text at once for display.
 */
public class TextViewHelper extends EmojiInputWatcher {

    /**
     * Replaces the emoticon tags of text in spannable by their images of the given size (or hands
     * each match to callback).
     */
    public static Spannable parseText(Context context, Spannable spannable, CharSequence text, int size, EmojiSpanCallback callback) {
        return replaceEmojis(context, spannable, text, size, callback, 0);
    }
}
