/*
 * Static entry points over the emoticon code: parseText runs the inherited replaceEmojis on a
 * spannable, and setText hands a plain string to EmoticonHelper; neither keeps any state.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.widget.TextView;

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
        // The result is the Spannable that replaceEmojis returns.
        return replaceEmojis(context, spannable, text, size, callback, 0);
    }

    /** Shows text with its emoticon tags drawn as images. */
    public static void setText(TextView textView, String text) {
        EmoticonHelper.setEmoticonText(textView, text);
    }
}
