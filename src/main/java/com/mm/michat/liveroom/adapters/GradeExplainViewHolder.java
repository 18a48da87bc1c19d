/*
 * Row holder for one integer level: LiveRoomUtils.getLevelBackground turns the level into the
 * badge resource, and the level is written twice as text.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One row of the grade explanation (GradeExplainActivity): the level's badge and number. The code
 * names no source for the experience and privilege texts of a level; they stay empty.
 */
public class GradeExplainViewHolder extends BaseViewHolder2<Integer> {
    public ImageView iv_grade_logo;
    public TextView tv_level;
    public TextView tv_upgrade_experience;
    public TextView tv_privilege;
    public TextView tv_level_p;

    public GradeExplainViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_grade_explain);
        // The view fields are assigned only through this binding, so it must run before setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Integer level) {
        iv_grade_logo.setImageResource(LiveRoomUtils.getLevelBackground(level));
        // For level 3, tv_level reads "Lv.3" and tv_level_p reads "3".
        tv_level.setText("Lv." + level);
        tv_level_p.setText(String.valueOf(level));
    }
}
