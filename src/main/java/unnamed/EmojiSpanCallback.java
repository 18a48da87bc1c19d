/*
 * Receives each matched tag with its range start to end in spannable and a size, so the
 * implementer attaches its own span.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;

/**
 * Takes over drawing one matched emoticon tag (emoji is its code as text) in spannable.
 */
public interface EmojiSpanCallback {
    void apply(Context context, Spannable spannable, String emoji, int size, int start, int end);
}
