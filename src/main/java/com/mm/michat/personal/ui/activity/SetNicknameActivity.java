package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Edits the own 昵称 (extra "content": the current text). "保存" sends it as the profile field
 * "nickname" (AccountApi.updateFieldValue) and returns it as "content" to the profile page.
 */
public class SetNicknameActivity extends MichatBaseActivity {

    private static final int MAX_LENGTH = 10;

    public EditText etInput;
    public ImageView clearNumberImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("昵称", R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("保存", R.color.TitleBarTextColorPrimary);
        titleBar.showRightButton();
        etInput.setHint("请输入昵称");
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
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
            etInput.setSelection(etInput.getText().length());
        }
        showLength();
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });
    }

    private void showLength() {
        clearNumberImageView.setVisibility(etInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void right_1_click() {
        final String text = etInput.getText().toString().trim();
        if (StringUtils.isEmpty(text)) {
            ToastUtil.showShortToastCenter(this, "请输入昵称");
            return;
        }
        AccountApi.getInstance().updateFieldValue("nickname", text, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.postShortToast("保存成功");
                Intent data = new Intent();
                data.putExtra("content", text);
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
