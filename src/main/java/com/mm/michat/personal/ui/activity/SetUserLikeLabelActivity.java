/*
 * Keeps SetUserLabelActivity's onCreate, chip toggling and save, and overrides only its hooks.
 * showTitle fills this layout's two buttons, offered swaps the two label lists, showCount does
 * nothing, and send calls updateLikeLabel.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.UserSession;

/**
 * Picks the labels the user likes in others (extra "labeltext": the current ones, "a|b|c"). The
 * labels offered are those the system parameters give for the other sex; "确定" sends the
 * selection (joined by "|") and returns it as "labeltext", "跳过" closes without saving. The
 * picking and saving are SetUserLabelActivity's.
 */
public class SetUserLikeLabelActivity extends SetUserLabelActivity {

    public LinearLayout llTitle;
    public RelativeLayout rlContent;
    public TextView rbCommit;
    public TextView tvSkip;

    @Override
    protected void showTitle() {
        // Called from the parent's onCreate after binding. The parent's tvCentertitle and tvRight
        // are not set here.
        rbCommit.setText("确定");
        tvSkip.setText("跳过");
    }

    /** The labels offered for the other sex. */
    @Override
    protected List<String> offered() {
        // The reverse of the parent's choice for the same session sex.
        return "2".equals(UserSession.getSex()) ? MiChatApplication.chatTypeListExtra : MiChatApplication.chatTypeListBackup;
    }

    /** This page shows no count. */
    @Override
    protected void showCount() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label;
    }

    @Override
    protected void send(String labels, DataCallback<String> callback) {
        AccountApi.getInstance().updateLikeLabel(labels, callback);
    }
}
