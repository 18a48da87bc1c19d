/*
 * Row holder that shows a GuardPrivilegeEntity as an experience course: the icon, privilege_name
 * as the course name and privilege_detail as its detail.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.GuardPrivilegeEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One way to gain grade experience on MyGradeFragment: icon, name and detail. The code names no
 * course model; the rows reuse the name/detail/icon model of the privilege rows (GuardPrivilegeEntity).
 */
public class MyGradeCourseViewHolder extends BaseViewHolder2<GuardPrivilegeEntity> {
    public ImageView iv_img;
    public TextView tv_course_name;
    public TextView tv_detail;

    public MyGradeCourseViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_my_grade_course);
        // The view fields are assigned only through this binding, so it must run before setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GuardPrivilegeEntity data) {
        // This follows the same icon rule as the privilege rows: a non-zero resId is used
        // directly, and only a resId of 0 loads res_url.
        if (data.getResId() != 0) {
            iv_img.setImageResource(data.getResId());
        } else {
            LiveRoomUtils.loadImage(data.getRes_url(), iv_img);
        }
        tv_course_name.setText(data.getPrivilege_name());
        // privilege_remark is not shown in this row.
        tv_detail.setText(data.getPrivilege_detail());
    }
}
