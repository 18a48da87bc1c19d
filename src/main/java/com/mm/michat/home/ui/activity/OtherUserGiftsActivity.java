/*
 * Lists the gifts a user received in a four-column grid. initView reads the extras, sets the title
 * and builds the adapter, whose rows are OtherGiftsViewHolder; initData then fetches the gifts
 * once for that userid. The fetch replaces the adapter contents, shows the grid's empty state for
 * a null or empty list and shows its error state on failure. OtherUserGiftsActivity2 reuses this
 * grid and adapter for its search results.
 */
package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

import butterknife.ButterKnife;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.PreferenceStore;
import unnamed.StringUtils;

/**
 * The gifts a user received (profile → 礼物): picture, name and count of each gift, four per
 * row. Extras: "userid", "nickname".
 */
public class OtherUserGiftsActivity extends MichatBaseActivity {
    public EasyRecyclerView easyrectclerviewGift;
    /**
     * Read from the extra in initView, then passed to the gift request in initData and used by
     * subclasses.
     */
    String userid;
    BaseRecyclerAdapter<OtherUserInfoGifts> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initView() {
        userid = getIntent().getStringExtra("userid");
        String nickname = getIntent().getStringExtra("nickname");
        // Without a nickname the title is only "收到的礼物"; otherwise the nickname is put in front of
        // it.
        setTitle(StringUtils.isEmpty(nickname) ? "收到的礼物" : nickname + "收到的礼物");
        adapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        new GiftApi2().getOtherUserGifts(userid, 0, "", new DataCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                // Cleared before filling, so a repeated load never doubles the rows.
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

    /** One received gift: picture, the "new"/tag badge (gifttag_url + mark + ".png"), name and count. */
    public class OtherGiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        public ImageView roundimageview;
        public ImageView ivNewgift;
        public TextView tvGiftname;
        public TextView rbGiftnum;

        OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            ImageLoader.with(getContext()).load(data.url).into(roundimageview);
            String giftTagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");
            // The badge needs a mark that is neither empty nor "0", plus a configured gifttag_url.
            // For example, mark "2" loads gifttag_url + "2.png".
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0") && !StringUtils.isEmpty(giftTagUrl)) {
                ImageLoader.with(getContext()).load(giftTagUrl + data.mark + ".png").into(ivNewgift);
                ivNewgift.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly because holders are reused across rows; without this, a badge
                // left over from an earlier gift would stay on screen.
                ivNewgift.setVisibility(View.GONE);
            }
            tvGiftname.setText(data.name);
            rbGiftnum.setText("x" + data.num);
            // An empty num hides the count instead of showing a bare "x".
            rbGiftnum.setVisibility(StringUtils.isEmpty(data.num) ? View.GONE : View.VISIBLE);
        }
    }
}
