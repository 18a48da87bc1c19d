/*
 * Row holder for one GiftBean of GiftsListsInfo: the name and price are written as text, and the
 * gift picture url, plus the mark url when there is one, go to LiveRoomUtils.loadImage.
 */
package com.mm.michat.liveroom.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One gift of the giving-gift panel: picture, name, price and its corner mark (shown when the gift
 * has a mark url).
 */
public class GivingGifViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
    public TextView tv_giftname;
    public TextView tv_giftprice;
    public ImageView iv_gift;
    public ImageView iv_mark;
    public RelativeLayout item_layout;

    public GivingGifViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_giving_gif);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GiftsListsInfo.GiftBean data) {
        tv_giftname.setText(data.name);
        tv_giftprice.setText(data.price);
        LiveRoomUtils.loadImage(data.url, iv_gift);
        // Both branches set the visibility because holders are reused: a row that once showed a
        // mark must hide it when it is bound to a gift whose mark is null or empty.
        if (TextUtils.isEmpty(data.mark)) {
            iv_mark.setVisibility(View.GONE);
        } else {
            iv_mark.setVisibility(View.VISIBLE);
            LiveRoomUtils.loadImage(data.mark, iv_mark);
        }
    }
}
