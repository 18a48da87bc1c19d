/*
 * Builds an editor capped at MAX_LENGTH characters, with a counter that updates on every change,
 * pre-filled with the passed message when editing. Both the title and the action sent to the
 * server depend only on whether the "id" extra is present. On success the screen sets RESULT_OK;
 * on failure it stays open and keeps the text.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.List;

import unnamed.DataCallback;
import unnamed.ItemBean;
import unnamed.SettingsApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Writes one greeting (a text sent to say hello). With the extras "id" and "message" it edits that
 * greeting (SettingsApi.manageItems "save"), otherwise it adds a new one ("add"); then it closes
 * and the greeting list reloads.
 */
public class AddGreetingActivity extends MichatBaseActivity {

    /**
     * Used by both the input filter and the counter text, so changing it changes both.
     */
    private static final int MAX_LENGTH = 50;

    public EditText etContent;
    public TextView tvMaxLength;
    public RoundButton rvCommit;

    private String greetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        greetId = getIntent().getStringExtra("id");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(StringUtils.isEmpty(greetId) ? "添加招呼语" : "编辑招呼语", R.color.TitleBarTextColorPrimary);
        // The filter blocks input past 50 characters, including pasted text, so the counter never
        // goes above 50/50.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMaxLength.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        String message = getIntent().getStringExtra("message");
        if (!StringUtils.isEmpty(message)) {
            // setText also passes through the length filter, so a longer passed message is cut to
            // 50 characters. The cursor is then placed at its end.
            etContent.setText(message);
            etContent.setSelection(etContent.getText().length());
        }
        // Needed because the watcher fired only if a message was set above; with no message the
        // counter starts at 0/50.
        tvMaxLength.setText(etContent.getText().length() + "/" + MAX_LENGTH);
        rvCommit.setText("保存");
        rvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Trimmed first, so text made only of spaces counts as empty and is refused.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShortToastCenter(this, "请输入招呼语");
            return;
        }
        int[] ids = null;
        if (!StringUtils.isEmpty(greetId)) {
            // The id extra is a string; StringUtils.toInt turns it into the one-element id array
            // the API takes.
            ids = new int[]{StringUtils.toInt(greetId)};
        }
        // Example: opened with id "7", it sends "save" with ids [7]; opened without an id, it
        // sends "add" with null ids.
        new SettingsApi().manageItems(ids == null ? "add" : "save", content, ids, new DataCallback<List<ItemBean>>() {
            @Override
            public void onSuccess(List<ItemBean> items) {
                ToastUtil.postShortToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 gets a fixed network-failure text; any other code shows the server's
                // message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_greeting;
    }
}
