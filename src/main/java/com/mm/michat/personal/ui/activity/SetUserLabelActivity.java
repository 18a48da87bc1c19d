package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
 * Picks the labels that describe the user (extra "labeltext": the current labels, "a|b|c"). The
 * labels offered are those the system parameters give for the user's sex; tapping one selects or
 * unselects it, "保存" sends the selection (joined by "|") and returns it as "labeltext".
 */
public class SetUserLabelActivity extends MichatBaseActivity {

    public TextView tcLabelcount;
    public FlowLayout labelflowlayout;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivTopback;
    public TextView tvRight;

    private final List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("我的标签");
        tvRight.setText("保存");
        String current = getIntent().getStringExtra("labeltext");
        if (!StringUtils.isEmpty(current)) {
            selected.addAll(Arrays.asList(current.split("[|]")));
        }
        List<String> offered = "2".equals(UserSession.getSex()) ? MiChatApplication.chatTypeListBackup : MiChatApplication.chatTypeListExtra;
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
                    showCount();
                }
            });
            labelflowlayout.addView(chip);
        }
        showCount();
    }

    private void showState(TextView chip, boolean on) {
        chip.setTextColor(on ? Color.parseColor("#ff5b8c") : Color.parseColor("#666666"));
    }

    private void showCount() {
        tcLabelcount.setText("已选择" + selected.size() + "个");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_label;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        final String labels = StringUtils.join("|", selected);
        AccountApi.getInstance().updateLabel(labels, new DataCallback<String>() {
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
