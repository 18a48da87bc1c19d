/*
 * Fills the level screen once from the session values when initView runs. initView reads every
 * view field it touches, so those fields must already be bound before it is called.
 */
package com.mm.michat.zego.ui;

import android.view.View;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.LiveRoomUtils;
import unnamed.UserSession;

/**
 * The signed-in user's level (我的等级): head, nickname and level from the session. The level
 * table (progress to the next level, privileges, how to rise) has no call in the code, so the
 * progress stays at 0 and no page is shown. The check button opens the level explanation.
 */
public class MyGradeActivity extends MichatBaseActivity {
    public CircleImageView cir_head;
    public TextView tv_name;
    public TextView tv_mine_level;
    public TextView tv_level_progress;
    public TextView tv_remark;
    public HorizontalProgressBarWithNumber progressNumber;
    public MagicIndicator magic_indicator;
    public CustomViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_grade;
    }

    @Override
    protected void initView() {
        LiveRoomUtils.loadImage(UserSession.getHeadpho(), cir_head);
        tv_name.setText(UserSession.getNickname());
        tv_mine_level.setText(UserSession.getLevel());
        // Set explicitly to 0 because nothing in this class ever supplies a progress value.
        progressNumber.setProgress(0);
        // GONE rather than INVISIBLE, so the empty tab strip takes no space in the layout.
        magic_indicator.setVisibility(View.GONE);
    }

    /**
     * Only rb_check does anything; a click from any other id falls through with no effect.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.rb_check) {
            startActivity(new android.content.Intent(this, GradeExplainActivity.class));
        }
    }
}
