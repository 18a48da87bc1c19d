/*
 * Row holder for one FansMedalEntity: LiveRoomUtils.getMedalIcon maps the medal value to the
 * resource id given to setImageResource, and the fans group name goes into the text view.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.FansMedalEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One fans medal (FansMedalActivity): the medal icon of its level and the fans group name.
 */
public class FansMedalViewHolder extends BaseViewHolder2<FansMedalEntity> {
    public ImageView iv_fans_medal;
    public TextView tv_fans_name;

    public FansMedalViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_fans_medal);
        // The view fields are assigned only through this binding, so it must run in the
        // constructor, before setData reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FansMedalEntity data) {
        iv_fans_medal.setImageResource(LiveRoomUtils.getMedalIcon(data.getFans_medal()));
        tv_fans_name.setText(data.getFans_name());
    }
}
