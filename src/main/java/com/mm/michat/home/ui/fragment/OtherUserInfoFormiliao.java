/*
 * Fills a profile page from one OtherUserInfoReqParam passed in the constructor. onCreateView
 * binds the views and registers the root with the shared pager. initView sets up two four-column
 * grids, calls showInfo, and then registers the root again and resets that position's height, so
 * the pager measures the filled page. showInfo decides visibility field by field: empty values
 * hide their rows, and sex "2" picks the lady's blocks over the man's. The gift tag address read
 * from preferences must be set before any gift holder is created, because each holder takes it at
 * construction.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.widget.MyViewPager;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;

/**
 * First page ("资料") of the viewed user's profile pager in UserinfoFragment: VIP badges, age,
 * height, bust and ID badges, signature, labels, birthday, city, work and marriage, the lady's
 * prices, charm, response rate and rating or the man's charm and wealth, and the gift and honor
 * rows (each opening its full list). Like its sibling pages it takes the request param, the pager
 * and its own position in the constructor and registers its view with the pager for the height.
 */
@SuppressLint("ValidFragment")
public class OtherUserInfoFormiliao extends MichatBaseFragment {

    public SuperTextView stvMoregifts;
    public EasyRecyclerView easyrectclerviewGift;
    public LinearLayout layoutGifts;
    public SuperTextView stvMorehonors;
    public EasyRecyclerView easyrectclerviewHonors;
    public LinearLayout layoutHonors;
    public LinearLayout layoutLabelinfo;
    public FlowLayout otherLabelinfo;
    public ImageView ivBluecarmen;
    public ImageView ivGoldcarmen;
    public ImageView ivPurplecarmen;
    public ImageView ivRedCarmen;
    public RoundButton rbLadyAge;
    public RoundButton rbManAge;
    public RoundButton rbWc;
    public RoundButton rbHeigh;
    public RoundButton rbID;
    public TextView tvMemotext;
    public TextView tvBirthday;
    public LinearLayout llBirthday;
    public TextView tvInterest;
    public LinearLayout llInterest;
    public TextView tvCity;
    public LinearLayout llCity;
    public TextView tvWork;
    public LinearLayout llWork;
    public TextView tvMarried;
    public LinearLayout llMarried;
    public LinearLayout llLadyPrice;
    public TextView tvSoundprice;
    public TextView tvVideoprice;
    public TextView tvLadycharm;
    public RelativeLayout rlLadycharm;
    public TextView tvLadyresponseRate;
    public RelativeLayout rlLadyresponseRate;
    public TextView tvLadyassess;
    public RelativeLayout rlLadyassess;
    public LinearLayout llLadyParams;
    public TextView tvMancharm;
    public RelativeLayout rlMancharm;
    public TextView tvManplute;
    public RelativeLayout rlManplute;
    public LinearLayout llManParams;
    public LinearLayout llUserparams;

    /**
     * Held by reference from the constructor; when it is null, showInfo is skipped and clicks do
     * nothing.
     */
    OtherUserInfoReqParam param;
    /**
     * The shared pager that measures each page by the view registered for its position.
     */
    MyViewPager viewPager;
    int position;
    View rootView;
    Unbinder unbinder;
    /**
     * Starts empty and is filled in initView; gift holders created after that receive the stored
     * value.
     */
    String giftTagUrl = "";
    BaseRecyclerAdapter<OtherUserInfoGifts> giftAdapter;
    BaseRecyclerAdapter<OtherUserInfoHonors> honorAdapter;

    public OtherUserInfoFormiliao(OtherUserInfoReqParam param, MyViewPager viewPager, int position) {
        this.param = param;
        this.viewPager = viewPager;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getContentView's layout; binding must follow so the fields point
        // into that root.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Registers the root early so the pager has a view for this position even before initView
        // fills it.
        viewPager.setObjectForPosition(rootView, position);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No null check: this relies on onCreateView having bound the views.
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_otheruserinfo_formiliao;
    }

    @Override
    protected void initView() {
        // Read before the adapters are built, so every GiftsViewHolder is constructed with the
        // stored tag address.
        giftTagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");
        giftAdapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // Gifts show four to a row; honors below use the same grid.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewGift.setAdapter(giftAdapter);
        honorAdapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewHonors.setAdapter(honorAdapter);
        if (param != null) {
            showInfo(param);
        }
        // Re-registers and resets height after showInfo, because showing or hiding rows changes
        // the page's height.
        viewPager.setObjectForPosition(rootView, position);
        viewPager.resetHeight(position);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }

    void showInfo(OtherUserInfoReqParam result) {
        // Passes whether gifthide equals "1" as a flag; a null gifthide counts as not "1".
        MyselfUserInfoActivity.showGifts(result, TextUtils.equals("1", result.gifthide), layoutGifts, giftAdapter, stvMoregifts);
        MyselfUserInfoActivity.showHonors(result, layoutHonors, honorAdapter, stvMorehonors);

        // Without vipInfo the four badges keep whatever visibility the layout gives them.
        if (result.vipInfo != null) {
            ivGoldcarmen.setVisibility("Y".equals(result.vipInfo.yellow) ? View.VISIBLE : View.GONE);
            ivBluecarmen.setVisibility("Y".equals(result.vipInfo.blue) ? View.VISIBLE : View.GONE);
            ivPurplecarmen.setVisibility("Y".equals(result.vipInfo.purple) ? View.VISIBLE : View.GONE);
            ivRedCarmen.setVisibility("Y".equals(result.vipInfo.red) ? View.VISIBLE : View.GONE);
        }

        // Clearing first keeps labels from piling up if showInfo runs again.
        otherLabelinfo.removeAllViews();
        if (!StringUtils.isEmpty(result.label)) {
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // Labels are separated by "|".
            for (String item : result.label.split("[|]")) {
                LabelTextviewForUserinfo labelView = new LabelTextviewForUserinfo(getContext());
                labelView.setText(item);
                otherLabelinfo.addView(labelView);
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(result.height)) {
            rbHeigh.setText("身高:" + result.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else rbHeigh.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(result.usernum)) {
            rbID.setText("ID:" + result.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else rbID.setVisibility(View.GONE);
        tvMemotext.setText(StringUtils.isEmpty(result.memotext) ? "这个人很懒，什么都没有留下~" : result.memotext);

        if (!StringUtils.isEmpty(result.birthday)) {
            tvBirthday.setText(result.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else llBirthday.setVisibility(View.GONE);
        // The interest row is always hidden; tvInterest is never filled.
        llInterest.setVisibility(View.GONE);
        // An area such as 广东省深圳市南山区 shows as 广东省深圳市, cut after the first 市; an area without 市
        // shows whole.
        if (!StringUtils.isEmpty(result.area)) {
            // Only up to the city ("市") is shown.
            tvCity.setText(result.area.contains("市") ? result.area.substring(0, result.area.indexOf("市") + 1) : result.area);
            llCity.setVisibility(View.VISIBLE);
        } else llCity.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(result.work)) {
            tvWork.setText(result.work);
            llWork.setVisibility(View.VISIBLE);
        } else llWork.setVisibility(View.GONE);
        // 1 and 3 single, 2 married, 4 dating; empty is kept secret.
        if ("2".equals(result.married)) {
            tvMarried.setText("已婚");
        } else if ("4".equals(result.married)) {
            tvMarried.setText("恋爱中");
        } else if ("1".equals(result.married) || "3".equals(result.married)) {
            tvMarried.setText("单身");
        } else {
            tvMarried.setText("保密");
        }

        // A null or "0" age shows an empty badge rather than hiding it.
        String age = result.age != null && !result.age.equals("0") ? result.age : "";
        // Any sex other than "2", including null, gets the man's layout.
        if (!"2".equals(result.sex)) {
            rbWc.setVisibility(View.GONE);
            llLadyParams.setVisibility(View.GONE);
            llLadyPrice.setVisibility(View.GONE);
            rbLadyAge.setVisibility(View.GONE);
            rbManAge.setVisibility(View.VISIBLE);
            rbManAge.setText(age);
            llManParams.setVisibility(View.VISIBLE);
            tvMancharm.setText(StringUtils.isEmpty(result.charmvalue) ? "0.0" : result.charmvalue);
            tvManplute.setText(StringUtils.isEmpty(result.plutevalue) ? "***" : result.plutevalue);
        } else {
            llLadyParams.setVisibility(View.VISIBLE);
            llLadyPrice.setVisibility(View.VISIBLE);
            rbManAge.setVisibility(View.GONE);
            rbLadyAge.setVisibility(View.VISIBLE);
            rbLadyAge.setText(age);
            llManParams.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(result.wc)) {
                rbWc.setText("胸围：" + result.wc);
                rbWc.setVisibility(View.VISIBLE);
            } else rbWc.setVisibility(View.GONE);
            // An empty or "0" price turns INVISIBLE rather than GONE, so the other price keeps its
            // place in the row; pricedesc is appended after a space.
            if (!StringUtils.isEmpty(result.videoprice) && !result.videoprice.equals("0")) {
                tvVideoprice.setText(result.videoprice + " " + result.pricedesc);
                tvVideoprice.setVisibility(View.VISIBLE);
            } else tvVideoprice.setVisibility(View.INVISIBLE);
            if (!StringUtils.isEmpty(result.soundprice) && !result.soundprice.equals("0")) {
                tvSoundprice.setText(result.soundprice + " " + result.pricedesc);
                tvSoundprice.setVisibility(View.VISIBLE);
            } else tvSoundprice.setVisibility(View.INVISIBLE);
            tvLadycharm.setText(StringUtils.isEmpty(result.charmvalue) ? "0.0" : result.charmvalue);
            // responseRate is a fraction: "0.876" shows 88%.
            tvLadyresponseRate.setText(StringUtils.isEmpty(result.responseRate) ? "0%" : Math.round(Float.valueOf(result.responseRate) * 100) + "%");
            // An empty or "0" rating still sets the text to "0.0" but hides the row while keeping
            // its space.
            if (!StringUtils.isEmpty(result.assess) && !result.assess.equals("0")) {
                tvLadyassess.setText(result.assess);
                rlLadyassess.setVisibility(View.VISIBLE);
            } else {
                tvLadyassess.setText("0.0");
                rlLadyassess.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onViewClicked(View view) {
        // Both targets need the viewed user's id, so nothing opens without param.
        if (param == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_moregifts:
                UserInfoNavigator.openGifts(getContext(), param.userid, param.nickname, param.isexclusivegift);
                break;
            case R.id.stv_morehonors:
                UserInfoNavigator.openHonors(getContext(), param.userid, param.medalsList);
                break;
        }
    }

    /** One received gift, as on my own profile. */
    public class GiftsViewHolder extends MyselfUserInfoActivity.GiftsViewHolder {
        public GiftsViewHolder(ViewGroup parent) {
            super(parent, giftTagUrl);
        }
    }

    /** One honor, as on my own profile. */
    public class HonorsViewHolder extends MyselfUserInfoActivity.HonorsViewHolder {
        public HonorsViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
