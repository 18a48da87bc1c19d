package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.StringUtils;

/**
 * The platform gifts a user received (argument "userid"): picture, name and count of each gift,
 * four a row (GiftApi2.getOtherUserGifts).
 */
public class PlatformGiftFragment extends MichatBaseFragment {
    public EasyRecyclerView easyrectclerviewGift;
    String userid;
    BaseRecyclerAdapter<OtherUserInfoGifts> adapter;

    public static PlatformGiftFragment newInstance(String userid) {
        PlatformGiftFragment fragment = new PlatformGiftFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initView() {
        userid = getArguments() == null ? "" : getArguments().getString("userid");
        adapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewGift.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        new GiftApi2().getOtherUserGifts(userid, 0, "", new DataCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                adapter.clear();
                if (data == null || data.isEmpty()) {
                    easyrectclerviewGift.showEmpty();
                    return;
                }
                adapter.addAll(data);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                easyrectclerviewGift.showError();
            }
        });
    }

    public static class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        public ImageView roundimageview;
        public ImageView ivNewgift;
        public TextView tvGiftname;
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            ImageLoader.with(getContext()).load(data.url).dontAnimate().into(roundimageview);
            ivNewgift.setVisibility(StringUtils.isEmpty(data.mark) || "0".equals(data.mark) ? View.GONE : View.VISIBLE);
            tvGiftname.setText(data.name);
            rbGiftnum.setText("x" + data.num);
            rbGiftnum.setVisibility(StringUtils.isEmpty(data.num) ? View.GONE : View.VISIBLE);
        }
    }
}
