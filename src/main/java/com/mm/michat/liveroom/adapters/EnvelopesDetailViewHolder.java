/*
 * Row holder for one HongbaoBean of RedEnvelopesEntity: setData passes the head picture url and
 * the circle view to LiveRoomUtils.loadImage, then writes the nickname and the amount as text.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One red envelope in the detail list: the sender's head, name and the amount.
 */
public class EnvelopesDetailViewHolder extends BaseViewHolder2<RedEnvelopesEntity.DataBean.HongbaoBean> {
    public CircleImageView cir_head;
    public TextView tv_name;
    public TextView tv_money;

    public EnvelopesDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_envelopes_detail);
        // The public view fields are assigned only through this binding, so it must run here,
        // before any setData call reads them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RedEnvelopesEntity.DataBean.HongbaoBean data) {
        LiveRoomUtils.loadImage(data.getHeadpho(), cir_head);
        tv_name.setText(data.getNickname());
        tv_money.setText(String.valueOf(data.getNum()));
    }
}
