/*
 * Reads honor, userid and honorid from the arguments in initView, hides the honors list and gift
 * list sections, and draws at once when an honor was passed. Otherwise loadLazyData fetches it by
 * id and draws it on success, and a failure is only shown as a toast. showHonors is the single
 * drawing path for both cases. It derives the picture, the owner count, the expiry, the lit badge
 * and the status line from the honor's string fields. The nested holder binds one gift row, but
 * nothing in this class attaches an adapter that would use it.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.widget.RoundImageView;

import butterknife.ButterKnife;
import unnamed.AccountApi;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * One honor (medal) of a user: its picture (the lit one when owned), name, how many users have
 * it, the expiry and the progress towards it. Given the honor it shows it at once; given only the
 * honor id it loads it (AccountApi.fetchMedalHonors).
 */
public class HonorsDetailFragment extends MichatBaseFragment {
    public ImageView ivHonors;
    public TextView tv_geted_num;
    public TextView tv_gift_update;
    public TextView tvHonorsname;
    public TextView tv_onceget;
    public TextView tvHint;
    public TextView tv_expirytime;
    public TextView tvAward;
    public TextView tv_honors_list_name;
    public TextView tv_honors_line2;
    public TextView tv_honors_line3;
    public LinearLayout layout_honors_smallhead1;
    public LinearLayout layout_honors_smallhead2;
    public LinearLayout layout_honors_smallhead3;
    public RoundImageView iv_honors_smallhead1;
    public RoundImageView iv_honors_smallhead2;
    public RoundImageView iv_honors_smallhead3;
    public TextView iv_honors_small_name1;
    public TextView iv_honors_small_name2;
    public TextView iv_honors_small_name3;
    public ProgressBar honors_small_process1;
    public ProgressBar honors_small_process2;
    public ProgressBar honors_small_process3;
    public LinearLayout layout_honors_list_total;
    public LinearLayout layout_honors_list_top;
    public LinearLayout layout_honors_list;
    public LinearLayout layout_honors_list_null;
    public RelativeLayout ll_honorsinfos_head;
    public LinearLayout llHonorsinfos;
    public LinearLayout ll_honorsinfos_down;
    public EasyRecyclerView easyrectclerviewHonorsGiftinfo;

    /**
     * Filled from the arguments in initView. honor is also replaced by the fetched result, so it
     * is the shared marker of whether there is anything to draw.
     */
    OtherUserInfoHonors honor;
    String userid;
    String honorid;

    /**
     * Pass either a full honor or only its id. userid is the owner whose medal is fetched when
     * only the id is given.
     */
    public static HonorsDetailFragment newInstance(OtherUserInfoHonors honor, String userid, String honorid) {
        Bundle args = new Bundle();
        args.putParcelable("honor", honor);
        args.putString("userid", userid);
        args.putString("honorid", honorid);
        HonorsDetailFragment fragment = new HonorsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_honorsdetail;
    }

    @Override
    public void initView() {
        // Needs the bundle from newInstance; without arguments, getArguments() is null and these
        // reads throw.
        honor = getArguments().getParcelable("honor");
        userid = getArguments().getString("userid");
        honorid = getArguments().getString("honorid");
        // Both sections start hidden, and nothing in this class shows them again.
        layout_honors_list_total.setVisibility(View.GONE);
        easyrectclerviewHonorsGiftinfo.setVisibility(View.GONE);
        // Given an honor, the page is drawn now, and loadLazyData then skips the request because
        // honor is not null.
        if (honor != null) {
            showHonors(honor);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
        // Fetches only when no honor was passed and an id exists. With neither, the page keeps the
        // layout defaults.
        if (honor == null && !TextUtils.isEmpty(honorid)) {
            new AccountApi().fetchMedalHonors(userid, honorid, new DataCallback<OtherUserInfoHonors>() {
                @Override
                public void onSuccess(OtherUserInfoHonors data) {
                    // Kept so that a later loadLazyData sees a non-null honor and does not fetch
                    // again.
                    honor = data;
                    showHonors(data);
                }

                @Override
                public void onFail(int errCode, String errorStr) {
                    // A failed fetch only toasts the server message; the views keep their layout
                    // defaults.
                    ToastUtil.postShortToast(errorStr);
                }
            });
        }
    }

    public void showHonors(OtherUserInfoHonors item) {
        // A null item draws nothing. tvHonorsname stands for all the bound views: while it is null
        // the views are not bound, so drawing is skipped.
        if (item == null || tvHonorsname == null) {
            return;
        }
        // Only the exact string "1" counts as owned; null, "0" or anything else does not.
        boolean own = "1".equals(item.is_own);
        // The lit picture is used only when the honor is owned and image_owner is not empty. An
        // owned honor with an empty image_owner falls back to image.
        String image = own && !StringUtils.isEmpty(item.image_owner) ? item.image_owner : item.image;
        ImageLoader.with(getContext()).load(image).dontAnimate().into(ivHonors);
        tvHonorsname.setText(item.name);
        // For example, usercount "12" shows "12人已获得"; an empty count leaves the line blank.
        tv_geted_num.setText(StringUtils.isEmpty(item.usercount) ? "" : item.usercount + "人已获得");
        // Shown only when the expiry is not empty, and hidden otherwise, so a recycled view never
        // keeps an old value.
        if (!StringUtils.isEmpty(item.expirytime)) {
            tv_expirytime.setVisibility(View.VISIBLE);
            tv_expirytime.setText(item.expirytime);
        } else {
            tv_expirytime.setVisibility(View.GONE);
        }
        tv_onceget.setVisibility(own ? View.VISIBLE : View.GONE);
        // The text is the same every time; only the visibility above decides whether the lit badge
        // appears.
        tv_onceget.setText("已点亮");
        // Owned with ishide "1" gives "已隐藏展示", owned otherwise gives "展示中", and not owned shows
        // progress. For example, percent "40" gives "完成进度 40%".
        tvHint.setText(own ? ("1".equals(item.ishide) ? "已隐藏展示" : "展示中") : "完成进度 " + item.percent + "%");
        // The update line is always hidden.
        tv_gift_update.setVisibility(View.GONE);
    }

    /** One gift row of the honor's gift list (easyrectclerviewHonorsGiftinfo): picture, name, count. */
    public class HonorsGiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
        public CircleImageView civGift;
        public TextView tvGiftcount;
        public TextView tvGiftname;

        /**
         * Inflates item_honors_onceget_gift and binds this holder's views through ButterKnife,
         * which finds the matching holder ViewBinder.
         */
        public HonorsGiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_honors_onceget_gift);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean gift) {
            ImageLoader.with(getContext()).load(gift.url).dontAnimate().into(civGift);
            tvGiftname.setText(gift.name);
            // For example, count "3" shows "x3"; an empty count shows nothing.
            tvGiftcount.setText(StringUtils.isEmpty(gift.count) ? "" : "x" + gift.count);
        }
    }
}
