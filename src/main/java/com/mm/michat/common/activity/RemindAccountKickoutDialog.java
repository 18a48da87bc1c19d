/*
 * getIntentData reads the two texts, and initView sets each one only when it is non-empty;
 * otherwise the TextView keeps what it already had. Taps outside and the back key are both
 * ignored, so the screen closes only through onViewClicked.
 */
package com.mm.michat.common.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ActivityTaskManager;
import unnamed.ImClient;

/**
 * Dialog-style screen shown when the account was signed out by the server (signed in on another
 * device, signature expired …): extras "title" and "content" give the texts. "重新登录" signs in
 * again with the stored session and closes; "退出" closes the app.
 */
public class RemindAccountKickoutDialog extends MichatBaseActivity {

    public TextView tvRemindtitle;
    public TextView tvRemindcontent;
    public TextView tvExit;
    public TextView tvLoginagain;

    private String title;
    private String content;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remind_kickout;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
    }

    @Override
    protected void initView() {
        super.initView();
        // Stops a tap outside the dialog window from closing it.
        setFinishOnTouchOutside(false);
        if (!TextUtils.isEmpty(title)) {
            tvRemindtitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvRemindcontent.setText(content);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginagain:
                // finish runs right after postLoginIlive returns and does not wait for the sign-in
                // result.
                ImClient.getInstance().postLoginIlive();
                finish();
                break;
            case R.id.tv_exit:
                // The activity finishes itself before asking ActivityTaskManager to exit the
                // application.
                finish();
                ActivityTaskManager.getInstance().exitApplication();
                break;
            default:
                break;
        }
    }

    /**
     * Does not call super, so Back neither closes this screen nor returns to the one below it.
     */
    @Override
    public void onBackPressed() {
        // the user must choose one of the two buttons
    }
}
