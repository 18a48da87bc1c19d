package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * The labels the user likes in others, on a page with its own title bar (extra "labeltext": the
 * current ones, "a|b|c"), as SetUserLikeLabelActivity picks them: the labels the system parameters
 * give for the other sex, the number chosen shown; "保存" sends the selection joined by "|"
 * (AccountApi.updateLikeLabel) and returns it as "labeltext".
 */
public class SetUserLikeLabelActivity2 extends MichatBaseActivity {

    public TextView tcLabelcount;
    public FlowLayout labelflowlayout;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivTopback;
    public TextView tvRight;

    private final List<String> selected = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("喜欢的标签");
        tvRight.setText("保存");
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
        tcLabelcount.setText("已选择" + selected.size() + "个标签");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label2;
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
