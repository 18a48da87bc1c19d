/*
 * Passes every text change to an optional EmojiTextWatcherBase, and passes size changes and chosen
 * context-menu items to single optional listeners. Setting the parser runs it once over the whole
 * current text, so text entered before the parser existed is also handled. Each override calls the
 * superclass first, so the listeners see the state after the field has handled the event.
 */
package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import unnamed.EmojiTextWatcherBase;

/**
 * The chat input field. Typed or inserted text goes through the emoticon parser, which draws
 * emoticon tags ("[微笑]") as images; size changes and context-menu actions (cut, copy, paste) are
 * reported to the listeners set on it.
 */
public class EmoticonsEditText extends AppCompatEditText {

    /** Reports size changes of the field (e.g. when a line is added). */
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /** Reports the context-menu item (android.R.id.paste …) chosen in the field. */
    public interface OnTextContexListener {
        void onTextContextMenuItem(int id);
    }

    /** Host of an emoticon panel that is told when the panel closes. */
    public interface EmoticonEditListener {
        void onEmoticonsClosed();
    }

    /** Host of an emoticon panel that is told when the panel is dismissed. */
    public interface EditTextListener {
        void onDismissEmoticons();
    }

    /**
     * Null until setEmoticonParser is called; until then, text changes are passed on without
     * parsing.
     */
    private EmojiTextWatcherBase emoticonParser;
    private OnSizeChangedListener onSizeChangedListener;
    private OnTextContexListener onTextContexListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier parser; passing null stops the parsing of later changes.
     */
    public void setEmoticonParser(EmojiTextWatcherBase parser) {
        this.emoticonParser = parser;
        if (parser != null && getText() != null) {
            // Reports the whole text as newly inserted (start 0, nothing removed, full length
            // added), so the parser covers all of it.
            parser.onTextChanged(this, getText(), 0, 0, getText().length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (emoticonParser != null) {
            emoticonParser.onTextChanged(this, text, start, lengthBefore, lengthAfter);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    public void setOnTextContexListener(OnTextContexListener listener) {
        this.onTextContexListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener is told of every id, whether or not the superclass handled it, and the
        // superclass's result is returned unchanged.
        boolean handled = super.onTextContextMenuItem(id);
        if (onTextContexListener != null) {
            onTextContexListener.onTextContextMenuItem(id);
        }
        return handled;
    }
}
