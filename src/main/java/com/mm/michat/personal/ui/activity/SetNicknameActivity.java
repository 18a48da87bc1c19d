/*
 * Reuses SetInterestActivity's editing and saving and changes only its hooks: the layout, the
 * label, the 10-character limit and the field "nickname". showLength here shows or hides a clear
 * icon instead of a length.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * Edits the own 昵称 (extra "content": the current text). "保存" sends it as the profile field
 * "nickname" (AccountApi.updateFieldValue) and returns it as "content" to the profile page.
 */
public class SetNicknameActivity extends SetInterestActivity {

    public ImageView clearNumberImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The clear icon must already be bound when the parent's onCreate returns, or the listener
        // below cannot be set.
        super.onCreate(savedInstanceState);
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the field. The icon's visibility changes only in showLength, so it hides
                // when that next runs.
                etInput.setText("");
            }
        });
    }

    @Override
    protected void showLength() {
        // The clear icon is visible only while etInput holds at least one character.
        clearNumberImageView.setVisibility(etInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    protected String label() {
        return "昵称";
    }

    @Override
    protected int maxLength() {
        return 10;
    }

    @Override
    protected String field() {
        return "nickname";
    }
}
