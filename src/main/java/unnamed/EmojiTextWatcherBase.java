/*
 * Subclasses get the edit field with TextWatcher-style arguments: start, the replaced length
 * before, and the inserted count.
 */
package unnamed;

import android.widget.EditText;

/**
 * Watches the text of an edit field as it changes, to turn emoticon codes into pictures.
 */
public abstract class EmojiTextWatcherBase {

    public abstract void onTextChanged(EditText editText, CharSequence text, int start, int before, int count);
}
