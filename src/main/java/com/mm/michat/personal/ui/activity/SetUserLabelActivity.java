/*
 * onCreate reads the current selection from the extra, builds one chip per offered label, and
 * keeps selected in step with the taps, redrawing the counter through showCount after each change.
 * Subclasses replace showTitle, offered, showCount, send and the layout. save, reached from
 * onViewClicked, joins selected and passes it to send. The result goes back only after the server
 * accepts it.
 */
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
import unnamed.ApiRequest2;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Picks the labels that describe the user (extra "labeltext": the current labels, "a|b|c"). The
 * labels offered are those the system parameters give for the user's sex; tapping one selects or
 * unselects it, "保存" sends the selection (joined by "|") and returns it as "labeltext".
 * SetUserLikeLabelActivity (and its SetUserLikeLabelActivity2) picks the labels liked in others
 * this way: it sets its own texts, offered labels, count and save call.
 */
public class SetUserLabelActivity extends MichatBaseActivity {

    public TextView tcLabelcount;
    public FlowLayout labelflowlayout;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public ImageView ivTopback;
    public TextView tvRight;

    /**
     * Ordered first as in the extra, then in tap order. Labels from the extra that are not offered
     * stay in the list, so they are counted and saved again.
     */
    protected final List<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after binding so that subclasses can fill their own title views.
        showTitle();
        String current = getIntent().getStringExtra("labeltext");
        if (!StringUtils.isEmpty(current)) {
            selected.addAll(Arrays.asList(current.split("[|]")));
        }
        for (final String label : offered()) {
            final LabelTextviewForUserinfo chip = new LabelTextviewForUserinfo(this);
            chip.setText(label);
            showState(chip, selected.contains(label));
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the label's membership, then recolours the chip and the
                    // count.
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

    protected void showTitle() {
        tvCentertitle.setText("我的标签");
        tvRight.setText("保存");
    }

    /** The labels offered for the user's sex. */
    protected List<String> offered() {
        // A session sex of "2" takes chatTypeListBackup, and any other value takes
        // chatTypeListExtra. SetUserLikeLabelActivity reverses this choice.
        return "2".equals(UserSession.getSex()) ? MiChatApplication.chatTypeListBackup : MiChatApplication.chatTypeListExtra;
    }

    private void showState(TextView chip, boolean on) {
        chip.setTextColor(on ? Color.parseColor("#ff5b8c") : Color.parseColor("#666666"));
    }

    protected void showCount() {
        tcLabelcount.setText("已选择" + selected.size() + "个");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_label;
    }

    /**
     * Serves every layout in the family: tv_skip and rb_commit belong to the like-label page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
            case R.id.tv_skip:
                finish();
                break;
            case R.id.tv_right:
            case R.id.rb_commit:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Joins in list order. For example, selecting a and then c gives "a|c".
        final String labels = StringUtils.join("|", selected);
        send(labels, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // The server's content text, if there is one, replaces the default toast.
                String content = ApiRequest2.parseResponse(message).getContent();
                ToastUtil.postShortToast(StringUtils.isEmpty(content) ? "保存成功" : content);
                Intent data = new Intent();
                data.putExtra("labeltext", labels);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the page stays open with the selection intact.
                ToastUtil.postShortToast(message);
            }
        });
    }

    protected void send(String labels, DataCallback<String> callback) {
        AccountApi.getInstance().updateLabel(labels, callback);
    }
}
