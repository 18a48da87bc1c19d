/*
 * Sets up the feedback form once ButterKnife has filled the view fields. The content box is capped
 * at MAX_LENGTH characters, and a counter under it follows every edit. The contact box shows its
 * clear button only while it holds text. Both reactions come from TextWatcher callbacks built on
 * SimpleWatcher. The clear button works by emptying the contact box, and that empty text makes its
 * watcher hide the button again.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The feedback form (in://feedback): the text with its length count, and a contact field with a
 * button that clears it. The code names no request that takes feedback (ApiPaths has none), so
 * the form is filled here and goes nowhere; sending it is left until such a request exists.
 */
public class FeedbackActivity extends MichatBaseActivity {

    /**
     * The input filter and the counter text both use this value, so the counter's limit always
     * matches what the box accepts.
     */
    private static final int MAX_LENGTH = 200;

    public EditText etContent;
    public TextView tvMaxLength;
    public EditText etContact;
    public ImageView clearNumberImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("意见反馈", R.color.TitleBarTextColorPrimary);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etContent.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included; with 15 characters typed the
                // counter reads "15/200".
                tvMaxLength.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Set by hand because the watcher fires only on changes, not on the empty starting text.
        tvMaxLength.setText("0/" + MAX_LENGTH);
        clearNumberImageView.setVisibility(View.GONE);
        etContact.addTextChangedListener(new SimpleWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearNumberImageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContact.setText("");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
