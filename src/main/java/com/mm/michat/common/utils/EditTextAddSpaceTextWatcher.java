/*
 * The constructor installs a length filter and registers the watcher, so every later edit runs
 * afterTextChanged. That method strips all spaces, puts them back where isSpaceBefore places them
 * for the current SpaceType, and writes the result only when it differs. The formatting flag stops
 * that write-back from formatting again. The cursor is moved so it follows the same count of
 * non-space characters as before.
 */
package com.mm.michat.common.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Limits the length of a number typed into an EditText and groups it with spaces as the number
 * type is written (bank card 4 4 4 …, mobile 3 4 4), keeping the cursor in place. An ID card
 * number gets no spaces: the verify screens check the number exactly as it stands in the field.
 */
public class EditTextAddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        IDCardNumberType,
        bankCardNumberType,
        mobilePhoneNumberType
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.IDCardNumberType;
    private boolean formatting;

    /**
     * maxLength counts the inserted spaces: an 11-digit mobile number becomes "138 1234 5678", 13
     * characters. setFilters replaces any filters set earlier.
     */
    public EditTextAddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    /**
     * Takes effect on the next edit; text already in the field is not regrouped until then.
     */
    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (isSpaceBefore(i)) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        String formatted = sb.toString();
        // Also ends the re-entrant pass, because text that is already formatted is left untouched.
        if (!formatted.equals(s.toString())) {
            int cursor = editText.getSelectionEnd();
            // Counts non-space characters before the cursor: typing "5" after "1234" with the
            // cursor at 5 gives 5.
            int digitsBeforeCursor = s.subSequence(0, Math.min(cursor, s.length())).toString().replace(" ", "").length();
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            int pos = 0;
            int digits = 0;
            // For "1234 5", five digits have been passed at pos 6, so the cursor lands after the
            // "5", beyond the new space.
            while (pos < s.length() && digits < digitsBeforeCursor) {
                if (s.charAt(pos) != ' ') {
                    digits++;
                }
                pos++;
            }
            editText.setSelection(Math.min(pos, s.length()));
        }
    }

    /** Whether a space goes before the raw character at this index. */
    private boolean isSpaceBefore(int index) {
        switch (spaceType) {
            case mobilePhoneNumberType:
                // Puts spaces before raw indexes 3, 7, 11 and so on, giving 3-4-4; bank cards get
                // them before 4, 8, 12 and so on.
                return index == 3 || (index > 3 && (index - 3) % 4 == 0);
            case bankCardNumberType:
                return index > 0 && index % 4 == 0;
            case IDCardNumberType:
            default:
                return false;
        }
    }
}
