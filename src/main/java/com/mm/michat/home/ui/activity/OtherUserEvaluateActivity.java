/*
 * Fetches the evaluations another user received, for the "userid" extra, and lays each one out as
 * a tag in a flow layout. Success and failure both end in showEvals, and a failure counts as an
 * empty list, so the screen always settles on either the tags or the empty hint.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.entity.OtherUserEvalInfo;

import java.util.List;

import unnamed.AccountApi;
import unnamed.DataCallback;

/**
 * The evaluation labels a user received, each with how often it was given ("name(num)"), as a
 * flow of tags; an empty hint when there are none. Extra: "userid".
 */
public class OtherUserEvaluateActivity extends MichatBaseActivity {
    public FlowLayout otherevaluateinfo;
    public ImageView ivEmpty;
    public TextView tvEmpty;
    public RelativeLayout rlEvaluateinfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserevaluate;
    }

    @Override
    protected void initView() {
        setTitle("评价");
    }

    @Override
    protected void initData() {
        super.initData();
        new AccountApi().fetchUserEvals(getIntent().getStringExtra("userid"), new DataCallback<List<OtherUserEvalInfo>>() {
            @Override
            public void onSuccess(List<OtherUserEvalInfo> data) {
                showEvals(data);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                showEvals(null);
            }
        });
    }

    private void showEvals(List<OtherUserEvalInfo> evals) {
        // Clears earlier tags first, so a second call replaces the tags instead of appending to
        // them.
        otherevaluateinfo.removeAllViews();
        // Null, which is what the failure path passes, and an empty list both show the empty hint
        // and add no tags.
        boolean empty = evals == null || evals.isEmpty();
        ivEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        // 8dp in pixels. At density 3 this is 24, which gives each tag 24px side padding, 12px top
        // and bottom padding and 12px margins all round.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (OtherUserEvalInfo item : evals) {
            TextView tag = new TextView(this);
            // A label given three times reads as its name followed by "(3)".
            tag.setText(item.name + "(" + item.num + ")");
            tag.setTextColor(Color.parseColor("#ff2281"));
            tag.setBackgroundColor(Color.parseColor("#fff0f6"));
            tag.setPadding(pad, pad / 2, pad, pad / 2);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
            otherevaluateinfo.addView(tag, params);
        }
    }
}
