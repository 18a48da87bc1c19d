/*
 * Row holder for one ProductsBean of MountShopEntity: the image url goes to
 * LiveRoomUtils.loadImage, and the name and money are written as the name and price text.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.MountShopEntity;

import butterknife.ButterKnife;
import unnamed.BaseViewHolder2;
import unnamed.LiveRoomUtils;

/**
 * One mount of the mounts shop: picture, name, price and the buy button.
 */
public class MountsShopViewHolder extends BaseViewHolder2<MountShopEntity.ProductsBean> {
    public ImageView iv_img;
    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_buy;

    public MountsShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_mounts_shop);
        // The view fields are assigned only through this binding, so it must run before setData.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MountShopEntity.ProductsBean data) {
        LiveRoomUtils.loadImage(data.getUrl(), iv_img);
        tv_name.setText(data.getName());
        // tv_buy keeps the layout's text, since setData writes only the image, the name and the
        // price.
        tv_price.setText(data.getMoney());
    }
}
