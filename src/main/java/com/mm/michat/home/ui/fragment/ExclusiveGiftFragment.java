package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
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
 * The exclusive (made-to-order) gifts a user received (argument "userid"), three a row:
 * picture, name, count and a "专属" tag (GiftApi2.getOtherUserGiftsByMode, type "exclusive"). The
 * gift list carries no givers, so the heads row of a cell stays hidden.
 */
public class ExclusiveGiftFragment extends MichatBaseFragment {
    public EasyRecyclerView easyrectclerviewGift;
    String userid;
    BaseRecyclerAdapter<OtherUserInfoGifts> adapter;

    public static ExclusiveGiftFragment newInstance(String userid) {
        ExclusiveGiftFragment fragment = new ExclusiveGiftFragment();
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
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 3));
        easyrectclerviewGift.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        new GiftApi2().getOtherUserGiftsByMode(userid, 0, "", "", "exclusive", new DataCallback<List<OtherUserInfoGifts>>() {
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
        public ImageView ivGift;
        public ImageView ivNewgift;
        public TextView txt1;
        public CircleImageView imgHead1;
        public CircleImageView imgHead2;
        public RelativeLayout layout1;
        public TextView tvGiftname;
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exclusivegift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            ImageLoader.with(getContext()).load(data.url).dontAnimate().into(ivGift);
            ivNewgift.setVisibility(StringUtils.isEmpty(data.mark) || "0".equals(data.mark) ? View.GONE : View.VISIBLE);
            txt1.setText("专属");
            layout1.setVisibility(View.GONE);
            tvGiftname.setText(data.name);
            rbGiftnum.setText("x" + data.num);
            rbGiftnum.setVisibility(StringUtils.isEmpty(data.num) ? View.GONE : View.VISIBLE);
        }
    }
}
