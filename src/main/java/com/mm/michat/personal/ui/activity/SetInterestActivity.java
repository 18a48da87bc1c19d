/*
 * A one-line profile editor: onCreate fills the title, hint, length filter and counter from label
 * and maxLength, then preloads the "content" extra. Saving trims the text, rejects it when empty,
 * writes it under field() and finishes with the text as the result. Subclasses change only the
 * hook methods and the layout.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.EditText;

import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Edits the own 兴趣爱好 (extra "content": the current text). "保存" sends it as the profile field
 * "interest" (AccountApi.updateFieldValue) and returns it as "content" to the profile page.
 */
public class SetInterestActivity extends MichatBaseActivity {

    /**
     * Default limit, read through maxLength so subclasses can replace it.
     */
    private static final int MAX_LENGTH = 30;

    public EditText etInput;
    public TextView tvMaxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(label(), R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("保存", R.color.TitleBarTextColorPrimary);
        titleBar.showRightButton();
        etInput.setHint("请输入" + label());
        // The filter cuts typed, pasted or preloaded text beyond maxLength characters, so the
        // counter never goes past its limit.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength())});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLength();
            }
        });
        String current = getIntent().getStringExtra("content");
        if (!StringUtils.isEmpty(current)) {
            etInput.setText(current);
            // Puts the cursor after the preloaded text.
            etInput.setSelection(etInput.getText().length());
        }
        // Draws the counter for the starting state, for example "0/30" when no text is preloaded.
        showLength();
    }

    protected void showLength() {
        // Counts the raw text, spaces included: "abc " shows "4/30", although the saved text would
        // be "abc".
        tvMaxLength.setText(etInput.getText().length() + "/" + maxLength());
    }

    /** What the other one-line profile editors change: the field's name, its length and the profile field saved. */
    protected String label() {
        return "兴趣爱好";
    }

    protected int maxLength() {
        return MAX_LENGTH;
    }

    protected String field() {
        return "interest";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_interest;
    }

    @Override
    public void right_1_click() {
        // Input of only whitespace trims to empty and gets the same prompt as an empty field.
        final String text = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtil.showShortToastCenter(this, "请输入" + label());
            return;
        }
        AccountApi.getInstance().updateFieldValue(field(), text, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.postShortToast("保存成功");
                Intent data = new Intent();
                data.putExtra("content", text);
                // The trimmed text is what the caller gets back as "content".
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }
}
