/*
 * Turns bracketed emoji codes into image spans. As an input watcher, onTextChanged rescans the
 * text from the edit point to the end. It first drops the old DrawableSpans there, then looks each
 * match up in EmojiMapping to get a drawable resource id. The static replaceEmojis does the same
 * for any Spannable: it either hands each hit to a callback or places the span itself through
 * setEmojiSpan. The per-instance emojiSize is read once from the first EditText seen and reused
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ConstantConditions")
public class EmojiInputWatcher extends EmojiTextWatcherBase {

    /**
     * Matches an opening bracket, then one or more ASCII letters, digits or CJK ideographs, then a
     * closing bracket, so empty brackets "[]" never match.
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");
    /**
     * Marks an emoji size not yet looked up, and in setEmojiSpan it asks for the drawable's own
     * intrinsic size.
     */
    public static final int NO_VALUE = -1;

    private int emojiSize = NO_VALUE;

    public static Matcher matchEmoji(CharSequence input) {
        return EMOJI_PATTERN.matcher(input);
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence charSequence, int start, int before, int count) {
        emojiSize = emojiSize == NO_VALUE ? ActivityUtil.getEmojiSize(editText) : emojiSize;
        // 清除现有spans
        clearSpans(editText.getText(), start, charSequence.toString().length());

        // Positions from this matcher are relative to the substring, so start is added back: with
        // start 4 and "[ok]" found at 0..4, the span covers 4..8.
        Matcher matcher = EmojiInputWatcher.matchEmoji(charSequence.toString().substring(start, charSequence.toString().length()));
        if (matcher != null) {
            while (matcher.find()) {
                try {
                    String emojiText = matcher.group();
                    // an unknown emoji name fails here and is only logged
                    int num = EmojiMapping.emojiMap.get(emojiText).intValue();
                    if (num > 0) {
                        setEmojiSpan(editText.getContext(), editText.getText(), num, emojiSize,
                                start + matcher.start(), start + matcher.end());
                    }
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }
    }

    public static Spannable replaceEmojis(Context context, Spannable spannable, CharSequence s, int size, EmojiSpanCallback callback, int offsize) {
        Matcher matcher = matchEmoji(s);
        if (matcher != null) {
            while (matcher.find()) {
                String emojiText = matcher.group();
                Integer num = EmojiMapping.emojiMap.get(emojiText);
                if (num != null) {
                    // Without a callback, a hit is shifted by offsize, so a match at 2..6 with
                    // offsize 10 spans 12..16. The callback instead gets unshifted positions and
                    // the id as text, even when the id is not positive.
                    if (callback != null) {
                        callback.apply(context, spannable, num + "", size,
                                matcher.start(), matcher.end());
                    } else if (num > 0) {
                        int startIndex = matcher.start() + offsize;
                        int endIndex = matcher.end() + offsize;
                        setEmojiSpan(context, spannable, num, size, startIndex, endIndex);
                    }
                }
            }
        }
        return spannable;
    }

    private void clearSpans(Spannable spans, int start, int charEnd) {
        // When the edit point is the end of the text there is nothing after it to clear.
        if (start == charEnd) {
            return;
        }
        DrawableSpan[] imageSpans = spans.getSpans(start, charEnd, DrawableSpan.class);
        if (imageSpans != null) {
            for (int i = 0; i < imageSpans.length; i++) {
                spans.removeSpan(imageSpans[i]);
            }
        }
    }

    public static void setEmojiSpan(Context context, Spannable spannable, int res, int size, int start, int end) {
        Drawable drawable = getDrawable(context, res);
        if (drawable != null) {
            int sizeWidth;
            if (size == NO_VALUE) {
                size = drawable.getIntrinsicHeight();
                sizeWidth = drawable.getIntrinsicWidth();
            } else {
                sizeWidth = size;
            }

            drawable.setBounds(0, 0, size, sizeWidth);
            spannable.setSpan(new DrawableSpan(drawable), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /** The drawable of an emoticon by resource id. */
    static Drawable getDrawable(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

}
