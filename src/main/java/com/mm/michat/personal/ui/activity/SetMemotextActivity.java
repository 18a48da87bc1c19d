/*
 * Reuses the interest editor with its own layout, label, field name and a longer limit.
 */
package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * Edits the own 个性签名 (extra "content": the current text). "保存" sends it as the profile field
 * "memotext" (AccountApi.updateFieldValue) and returns it as "content" to the profile page.
 */
public class SetMemotextActivity extends SetInterestActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_memotext;
    }

    @Override
    protected String label() {
        return "个性签名";
    }

    @Override
    protected int maxLength() {
        // Used by both the filter and the counter, which then reads, for example, "12/50".
        return 50;
    }

    @Override
    protected String field() {
        return "memotext";
    }
}
