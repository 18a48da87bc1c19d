/*
 * Row holder for a GuardPrivilegeEntity: it picks where the icon comes from, writes the name and
 * remark, and shows the detail arrow only when there is detail text.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.GuardPrivilegeEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One guard (守护) privilege row: icon (local resId, else res_url), name, remark and a detail arrow.
 */
public class GuardPrivilegeViewHolder extends BaseViewHolder2<GuardPrivilegeEntity> {
    public ImageView iv_img;
    public TextView tv_privilege_name;
    public TextView tv_privilege_remark;
    public ImageView iv_detail;

    public GuardPrivilegeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_guard_privilege);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GuardPrivilegeEntity data) {
        // A non-zero resId wins and the url is ignored; only a resId of 0 falls back to loading
        // res_url.
        if (data.getResId() != 0) {
            iv_img.setImageResource(data.getResId());
        } else {
            LiveRoomUtils.loadImage(data.getRes_url(), iv_img);
        }
        tv_privilege_name.setText(data.getPrivilege_name());
        tv_privilege_remark.setText(data.getPrivilege_remark());
        // TextUtils.isEmpty treats null and "" the same, so either one hides the arrow; setting
        // the visibility both ways keeps a reused row from showing an old arrow.
        iv_detail.setVisibility(TextUtils.isEmpty(data.getPrivilege_detail()) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
