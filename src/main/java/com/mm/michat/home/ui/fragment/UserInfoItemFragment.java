/*
 * Fills a profile page from one OtherUserInfoReqParam passed as an argument. initView reads it
 * along with the gift tag URL, sets up two four-column grids and the two "more" links, then calls
 * showInfo. showInfo turns each fact into a shown or hidden row and builds the label and
 * evaluation chips. MyselfUserInfoActivity's static helpers draw the gift and honor rows, which
 * the own-profile page also uses. The holders here are subclasses of that activity's holders.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;

/**
 * A profile page with the user's facts: birthday, city, work and marriage, the lady's voice and
 * video prices, labels and evaluations, and the gift and honor rows (each title opens the full
 * list). Argument "userinfo": the fetched OtherUserInfoReqParam.
 */
public class UserInfoItemFragment extends MichatBaseFragment {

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
    public TextView tvSoundprice;
    public TextView tvVideoprice;
    public LinearLayout llLadyPrice;
    public FlowLayout otherlabelinfo;
    public LinearLayout layoutLabelinfo;
    public FlowLayout otherevaluateinfo;
    public LinearLayout layoutEvaluateinfo;
    public SuperTextView stvMoregifts;
    public EasyRecyclerView easyrectclerviewGift;
    public LinearLayout layoutGifts;
    public SuperTextView stvMorehonors;
    public EasyRecyclerView easyrectclerviewHonors;
    public LinearLayout layoutHonors;

    /**
     * Comes from the "userinfo" argument. It is null when the arguments are missing, and then
     * showInfo is skipped.
     */
    private OtherUserInfoReqParam userInfo;
    /**
     * Read from the system settings store in initView, before any gift holder is made; each
     * GiftsViewHolder passes it to its parent's constructor.
     */
    private String giftTagUrl = "";
    private BaseRecyclerAdapter<OtherUserInfoGifts> giftAdapter;
    private BaseRecyclerAdapter<OtherUserInfoHonors> honorAdapter;

    public static UserInfoItemFragment newInstance(OtherUserInfoReqParam userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", userInfo);
        UserInfoItemFragment fragment = new UserInfoItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_user_info_item;
    }

    @Override
    protected void initView() {
        userInfo = getArguments() == null ? null : (OtherUserInfoReqParam) getArguments().getParcelable("userinfo");
        giftTagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");
        giftAdapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // Four gifts per grid row; the honors grid below uses the same column count.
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
        stvMoregifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read userInfo at tap time, so they use the same object that
                // showInfo drew.
                UserInfoNavigator.openGifts(getContext(), userInfo.userid, userInfo.nickname, userInfo.isexclusivegift);
            }
        });
        stvMorehonors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openHonors(getContext(), userInfo.userid, userInfo.medalsList);
            }
        });
        if (userInfo != null) {
            showInfo(userInfo);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }

    /**
     * An empty value hides the whole row; otherwise the row is shown with the value.
     */
    private void showRow(LinearLayout row, TextView text, String value) {
        if (StringUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            text.setText(value);
        }
    }

    void showInfo(OtherUserInfoReqParam info) {
        showRow(llBirthday, tvBirthday, info.birthday);
        // The interest row is always hidden. The area that follows is cut after its first 市:
        // "A省B市C区" gives "A省B市", and an area without 市 is shown whole.
        llInterest.setVisibility(View.GONE);
        // Only up to the city ("市") is shown.
        showRow(llCity, tvCity, info.area != null && info.area.contains("市") ? info.area.substring(0, info.area.indexOf("市") + 1) : info.area);
        showRow(llWork, tvWork, info.work);
        // 1 and 3 single, 2 married, 4 dating; empty is kept secret.
        String married = "2".equals(info.married) ? "已婚" : "4".equals(info.married) ? "恋爱中"
                : ("1".equals(info.married) || "3".equals(info.married)) ? "单身" : "保密";
        // Any value other than 1 to 4, not only an empty one, falls to 保密, so this row is always
        // shown.
        showRow(llMarried, tvMarried, married);

        // Prices show only for sex "2". A price of "0" or an empty price leaves its text blank;
        // otherwise a value such as "30" is followed by a space and pricedesc.
        if ("2".equals(info.sex)) {
            llLadyPrice.setVisibility(View.VISIBLE);
            tvSoundprice.setText(StringUtils.isEmpty(info.soundprice) || "0".equals(info.soundprice) ? "" : info.soundprice + " " + info.pricedesc);
            tvVideoprice.setText(StringUtils.isEmpty(info.videoprice) || "0".equals(info.videoprice) ? "" : info.videoprice + " " + info.pricedesc);
        } else {
            llLadyPrice.setVisibility(View.GONE);
        }

        // Old chips are removed first, so a second showInfo call does not add them twice.
        otherlabelinfo.removeAllViews();
        if (!StringUtils.isEmpty(info.label)) {
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // Labels are separated by "|".
            for (String label : info.label.split("[|]")) {
                // split takes a regex, so "|" sits inside a character class. On its own, "|" would
                // match the empty string and split between every character. "a|b" gives two chips.
                LabelTextviewForUserinfo labelView = new LabelTextviewForUserinfo(getContext());
                labelView.setText(label);
                otherlabelinfo.addView(labelView);
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        otherevaluateinfo.removeAllViews();
        if (info.evalList != null && !info.evalList.isEmpty()) {
            layoutEvaluateinfo.setVisibility(View.VISIBLE);
            for (OtherUserEvalInfo item : info.evalList) {
                LabelTextviewForUserinfo evalView = new LabelTextviewForUserinfo(getContext());
                // Each evaluation reads as its name followed by the count in brackets, so num 3
                // shows as "(3)" after the name.
                evalView.setText(item.name + "(" + item.num + ")");
                otherevaluateinfo.addView(evalView);
            }
        } else {
            layoutEvaluateinfo.setVisibility(View.GONE);
        }

        // A gifthide value of "1" is passed to the shared helper as true, and any other value as
        // false.
        MyselfUserInfoActivity.showGifts(info, TextUtils.equals("1", info.gifthide), layoutGifts, giftAdapter, stvMoregifts);
        MyselfUserInfoActivity.showHonors(info, layoutHonors, honorAdapter, stvMorehonors);
    }

    /** One received gift, as on my own profile. */
    public class GiftsViewHolder extends MyselfUserInfoActivity.GiftsViewHolder {
        public GiftsViewHolder(ViewGroup parent) {
            // As an inner class, this holder reads the fragment's giftTagUrl when it is created.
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
