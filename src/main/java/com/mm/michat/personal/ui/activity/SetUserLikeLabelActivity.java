package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Picks the labels the user likes in others (extra "labeltext": the current ones, "a|b|c"). The
 * labels offered are those the system parameters give for the other sex; "确定" sends the
 * selection (joined by "|") and returns it as "labeltext", "跳过" closes without saving.
 */
public class SetUserLikeLabelActivity extends MichatBaseActivity {

    public FlowLayout labelflowlayout;
    public LinearLayout llTitle;
    public RelativeLayout rlContent;
    public TextView rbCommit;
    public TextView tvSkip;

    private final List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rbCommit.setText("确定");
        tvSkip.setText("跳过");
        String current = getIntent().getStringExtra("labeltext");
        if (!StringUtils.isEmpty(current)) {
            selected.addAll(Arrays.asList(current.split("[|]")));
        }
        List<String> offered = "2".equals(UserSession.getSex()) ? MiChatApplication.chatTypeListExtra : MiChatApplication.chatTypeListBackup;
        for (final String label : offered) {
            final LabelTextviewForUserinfo chip = new LabelTextviewForUserinfo(this);
            chip.setText(label);
            showState(chip, selected.contains(label));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.contains(label)) {
                        selected.remove(label);
                    } else {
                        selected.add(label);
                    }
                    showState(chip, selected.contains(label));
                }
            });
            labelflowlayout.addView(chip);
        }
    }

    private void showState(TextView chip, boolean on) {
        chip.setTextColor(on ? Color.parseColor("#ff5b8c") : Color.parseColor("#666666"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                finish();
                break;
            case R.id.rb_commit:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        final String labels = StringUtils.join("|", selected);
        AccountApi.getInstance().updateLikeLabel(labels, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.postShortToast(StringUtils.isEmpty(message) ? "保存成功" : message);
                Intent data = new Intent();
                data.putExtra("labeltext", labels);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(message);
            }
        });
    }
}
