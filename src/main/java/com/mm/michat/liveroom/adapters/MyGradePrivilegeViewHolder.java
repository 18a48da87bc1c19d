/*
 * Row holder for a GuardPrivilegeEntity on the grade page: the icon, the name, and
 * privilege_remark as the text of the round button.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.GuardPrivilegeEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One privilege of the user's grade on MyGradeFragment: icon, name, and the remark (the level that
 * unlocks it) on the round badge. Uses the privilege model of the guard page (GuardPrivilegeEntity).
 */
public class MyGradePrivilegeViewHolder extends BaseViewHolder2<GuardPrivilegeEntity> {
    public ImageView iv_img;
    public TextView tv_privilege_name;
    public RoundButton rb_guard;

    public MyGradePrivilegeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_grade_privilege);
        // The view fields are assigned only through this binding, so it must run before setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GuardPrivilegeEntity data) {
        // A non-zero resId is used directly, and only a resId of 0 falls back to loading res_url.
        if (data.getResId() != 0) {
            iv_img.setImageResource(data.getResId());
        } else {
            LiveRoomUtils.loadImage(data.getRes_url(), iv_img);
        }
        tv_privilege_name.setText(data.getPrivilege_name());
        // privilege_detail is not shown in this row.
        rb_guard.setText(data.getPrivilege_remark());
    }
}
