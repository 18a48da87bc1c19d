/*
 * Takes offered and send from SetUserLikeLabelActivity and brings back a title and a counter. The
 * parent's onCreate calls showTitle, which fills the centre title and the right button, and
 * showCount, which shows the number chosen followed by a unit.
 */
package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * The labels the user likes in others, on a page with its own title bar (extra "labeltext": the
 * current ones, "a|b|c"), as SetUserLikeLabelActivity picks them: the labels the system parameters
 * give for the other sex, the number chosen shown; "保存" sends the selection joined by "|"
 * (AccountApi.updateLikeLabel) and returns it as "labeltext". The views it binds are
 * SetUserLabelActivity's.
 */
public class SetUserLikeLabelActivity2 extends SetUserLikeLabelActivity {

    @Override
    protected boolean hasTitleBar() {
        // The title bar is part of this page's own layout.
        return false;
    }

    @Override
    protected void showTitle() {
        tvCentertitle.setText("喜欢的标签");
        tvRight.setText("保存");
    }

    @Override
    protected void showCount() {
        tcLabelcount.setText("已选择" + selected.size() + "个标签");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_like_label2;
    }
}
