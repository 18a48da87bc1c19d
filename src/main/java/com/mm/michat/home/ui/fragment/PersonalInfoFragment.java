/*
 * Shows one user's facts as page 0 of the K1 profile pager. newInstance packs the fetched
 * OtherUserInfoReqParam into the arguments. initView reads it back, builds a four-column honors
 * grid and, when data is present, calls showInfo. showInfo hands the facts, tags, rates and prices
 * to the static showFacts, which takes the views as parameters so another screen can pass its own,
 * and then fills or hides the honors row. onCreateView registers the root view with the activity's
 * pager helper.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;

/**
 * First page ("资料") of the K1 profile (OtherUserInfoActivityK1): the basic facts (age, height,
 * city, work) and the labels as tags, the introduction, charm and answer rate, the voice and video
 * prices, and the honors row that opens the full honor list. Argument "userinfo": the fetched
 * OtherUserInfoReqParam.
 */
public class PersonalInfoFragment extends MichatBaseFragment {

    public TagFlowLayout info_flow_layout;
    public TextView tv_label_text;
    public TagFlowLayout label_flow_layout;
    public TextView tv_introduce;
    public TextView tv_charm_text;
    public TextView tv_charm;
    public TextView tv_connect_text;
    public TextView tv_connect_rate;
    public TextView tv_audio_price;
    public TextView tv_video_price;
    public LinearLayout ll_audio;
    public LinearLayout ll_video;
    public TextView stvMorehonors;
    public EasyRecyclerView easyrectclerviewHonors;
    public LinearLayout layoutHonors;

    /**
     * Set only in initView from the arguments. When they are missing it is null: nothing is filled
     * in and the honors tap does nothing.
     */
    private OtherUserInfoReqParam userInfo;
    /**
     * Created in initView before showInfo runs, because showInfo fills it.
     */
    private BaseRecyclerAdapter<OtherUserInfoHonors> honorAdapter;

    /**
     * The info travels as a Parcelable in the arguments bundle, so Android restores it together
     * with the fragment.
     */
    public static PersonalInfoFragment newInstance(OtherUserInfoReqParam userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", userInfo);
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Only the K1 activity offers the pager helper; in another host, or before the helper
        // exists, the view is not registered. Position 0 is this page's place, and
        // PersonalPhotoFragment uses 1.
        if (getActivity() instanceof OtherUserInfoActivityK1 && ((OtherUserInfoActivityK1) getActivity()).getPagerHelper() != null) {
            ((OtherUserInfoActivityK1) getActivity()).getPagerHelper().setObjectForPosition(rootView, 0);
        }
        return rootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initView() {
        // A missing bundle leaves userInfo null, which skips showInfo below.
        userInfo = getArguments() == null ? null : (OtherUserInfoReqParam) getArguments().getParcelable("userinfo");
        honorAdapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewHonors.setAdapter(honorAdapter);
        // The adapter and grid are set up before this check, so the grid exists even with nothing
        // to show.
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
     * Each call appends a new LabelTextviewForUserinfo built on the layout's context, so tags
     * appear in the order they are added.
     */
    private static void addTag(TagFlowLayout layout, String text) {
        LabelTextviewForUserinfo tag = new LabelTextviewForUserinfo(layout.getContext());
        tag.setText(text);
        layout.addView(tag);
    }

    /**
     * The facts (age, height, city, work) and the labels as tags, the introduction, charm and answer
     * rate, and the voice and video prices; MyselfUserInfoActivityK1 shows its own the same way.
     */
    public static void showFacts(OtherUserInfoReqParam info, TagFlowLayout infoFlow, TextView labelText, TagFlowLayout labelFlow,
                                 TextView introduce, TextView charm, TextView connectRate,
                                 View audio, TextView audioPrice, View video, TextView videoPrice) {
        // Clearing first makes a repeated call replace the tags rather than add to the old ones.
        infoFlow.removeAllViews();
        // An age of "0" counts as unknown and gets no tag; age "25" gives the tag "25岁".
        if (!StringUtils.isEmpty(info.age) && !"0".equals(info.age)) {
            addTag(infoFlow, info.age + "岁");
        }
        if (!StringUtils.isEmpty(info.height)) {
            addTag(infoFlow, info.height + "cm");
        }
        if (!StringUtils.isEmpty(info.area)) {
            addTag(infoFlow, info.area);
        }
        if (!StringUtils.isEmpty(info.work)) {
            addTag(infoFlow, info.work);
        }

        labelFlow.removeAllViews();
        // With no labels, both the heading and the flow are hidden so no empty section remains.
        if (!StringUtils.isEmpty(info.label)) {
            labelText.setVisibility(View.VISIBLE);
            labelFlow.setVisibility(View.VISIBLE);
            // Labels are separated by "|".
            for (String label : info.label.split("[|]")) {
                // "sing|dance" yields two tags. The class [|] matches a literal bar, since a bare
                // "|" as a regex would split between every character.
                addTag(labelFlow, label);
            }
        } else {
            labelText.setVisibility(View.GONE);
            labelFlow.setVisibility(View.GONE);
        }

        // A missing introduction falls back to the fixed placeholder text; a missing charm value
        // shows "0".
        introduce.setText(StringUtils.isEmpty(info.memotext) ? "这个人很懒，什么都没有留下~" : info.memotext);
        charm.setText(StringUtils.isEmpty(info.charmvalue) ? "0" : info.charmvalue);
        // responseRate is a fraction: "0.876" shows 88%.
        connectRate.setText(StringUtils.isEmpty(info.responseRate) ? "0%" : Math.round(Float.valueOf(info.responseRate) * 100) + "%");

        // An empty price or "0" hides the whole row. Otherwise the price and the shared pricedesc
        // are joined by one space, so "30" shows as "30 " followed by pricedesc.
        if (!StringUtils.isEmpty(info.soundprice) && !"0".equals(info.soundprice)) {
            audio.setVisibility(View.VISIBLE);
            audioPrice.setText(info.soundprice + " " + info.pricedesc);
        } else {
            audio.setVisibility(View.GONE);
        }
        // Same rule for video, so either row can show without the other.
        if (!StringUtils.isEmpty(info.videoprice) && !"0".equals(info.videoprice)) {
            video.setVisibility(View.VISIBLE);
            videoPrice.setText(info.videoprice + " " + info.pricedesc);
        } else {
            video.setVisibility(View.GONE);
        }
    }

    /**
     * Called from initView once the arguments are read; it needs the bound views and honorAdapter,
     * so it must not run before initView.
     */
    void showInfo(OtherUserInfoReqParam info) {
        showFacts(info, info_flow_layout, tv_label_text, label_flow_layout, tv_introduce, tv_charm, tv_connect_rate,
                ll_audio, tv_audio_price, ll_video, tv_video_price);
        // A null or empty medal list hides the whole honors block.
        if (info.medalsList != null && !info.medalsList.isEmpty()) {
            layoutHonors.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps a repeated call from doubling the list.
            honorAdapter.clear();
            honorAdapter.addAll(info.medalsList);
            // The heading falls back to "成就" when medal_title is empty, so an empty title with a
            // count of 12 reads "成就 (12)".
            stvMorehonors.setText((TextUtils.isEmpty(info.medal_title) ? "成就" : info.medal_title) + " (" + info.medalsusercount + ")");
        } else {
            layoutHonors.setVisibility(View.GONE);
        }
    }

    /**
     * Only stv_morehonors reacts, and only when userInfo was read from the arguments.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stv_morehonors && userInfo != null) {
            // Hands over the same medalsList shown in the row, along with the user id.
            UserInfoNavigator.openHonors(getContext(), userInfo.userid, userInfo.medalsList);
        }
    }

    /** One honor, as on my own profile. */
    public class HonorsViewHolder extends MyselfUserInfoActivity.HonorsViewHolder {
        /**
         * Only forwards the parent; all inflation and data binding come from
         * MyselfUserInfoActivity.HonorsViewHolder.
         */
        public HonorsViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
