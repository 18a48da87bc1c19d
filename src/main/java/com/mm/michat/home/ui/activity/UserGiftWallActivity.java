/*
 * Shows one user's gift wall as two pages in a ViewPager, each a GiftGridFragment that loads one
 * type of gift for the userid taken from the intent. The activity keeps titles and fragments as
 * parallel lists, index for index, and they feed both the pager adapter and the MagicIndicator tab
 * strip. Each fragment keeps its own total in giftCount, and showCount puts a total on the shared
 * bar. When a page is selected its stored count is shown. After a load, a fragment shows its own
 * count only if it is the visible page.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import unnamed.StringUtils;

/**
 * A user's gift wall (extra "userid"): two pages, the platform gifts and the exclusive gifts the
 * user received (GiftApi2.getOtherUserGiftsByMode, type "" / "exclusive"), each gift with its
 * picture, name and count; the bar under the pages tells how many gifts the shown page holds.
 */
public class UserGiftWallActivity extends MichatBaseActivity {
    public ViewPager viewPager;
    public MagicIndicator conver_magic_indicator;
    public TextView tvMoney;
    public TextView tv_title;
    public LinearLayout ll_moneyinfo;

    /**
     * The user whose gifts are shown. It is read once from the intent and handed to each page,
     * which keeps its own copy in its arguments.
     */
    String userid;
    /**
     * Tab titles, kept index for index with fragments: titles.get(i) labels fragments.get(i).
     */
    final List<String> titles = new ArrayList<>();
    /**
     * The pages, created once in initView. The pager adapter hands out these instances, and the
     * page listener reads their giftCount.
     */
    final List<GiftGridFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_usergiftwall;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // A missing extra leaves userid null, and both pages pass that null on to their request
        // unchanged.
        userid = getIntent().getStringExtra("userid");
        tv_title.setText("礼物墙");
        titles.add("平台礼物");
        titles.add("专属礼物");
        // The order of these two pages must match the two titles above, because tapping tab i
        // switches to page i.
        fragments.add(GiftGridFragment.newInstance(userid, ""));
        fragments.add(GiftGridFragment.newInstance(userid, "exclusive"));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt page instead of creating one.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shows the count the selected page stored at its last load; a page that has not
                // loaded yet still holds 0.
                showCount(fragments.get(position).giftCount);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setTextSize(15);
                // Tapping a title switches the pager to the page with the same index; index is
                // final so each listener keeps its own value.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is 20dp wide, converted to pixels: for example, 60 px on a 3.0-density
                // screen.
                indicator.setLineWidth(20 * context.getResources().getDisplayMetrics().density);
                indicator.setColors(Color.parseColor("#ff2281"));
                return indicator;
            }
        });
        conver_magic_indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(conver_magic_indicator, viewPager);
    }

    /**
     * Shows the total as, for example, "共 5 件礼物" for a count of 5. It is called by the page
     * listener and by a fragment after its load.
     */
    void showCount(int count) {
        tvMoney.setText("共 " + count + " 件礼物");
    }

    /**
     * Only the back button, iv_title_goback, is handled; clicks on any other id do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_title_goback) {
            finish();
        }
    }

    /** One page of the wall: the gifts of one type the user received, three a row. */
    public static class GiftGridFragment extends MichatBaseFragment {
        public EasyRecyclerView recyclerView;
        /**
         * Created in initView and refilled on each successful load.
         */
        BaseRecyclerAdapter<OtherUserInfoGifts> adapter;
        /**
         * The sum of the counts of all gifts in the last successful load, not the number of kinds.
         * It is 0 before any load and after an empty one.
         */
        int giftCount;

        /**
         * userid and type travel in the arguments bundle and are read back in loadLazyData, not
         * kept in fields.
         */
        public static GiftGridFragment newInstance(String userid, String type) {
            GiftGridFragment fragment = new GiftGridFragment();
            Bundle args = new Bundle();
            args.putString("userid", userid);
            args.putString("type", type);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_giftshop_grid;
        }

        @Override
        protected void initView() {
            adapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(getContext()) {
                @Override
                public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new GiftInfoViewHolder(parent);
                }
            };
            // Three gifts per row.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapterWithProgress(adapter);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void loadLazyData() {
            String userid = getArguments().getString("userid");
            String type = getArguments().getString("type");
            // Only userid and type differ between the two pages; the other request arguments are
            // fixed.
            new GiftApi2().getOtherUserGiftsByMode(userid, 0, "", "", type, new DataCallback<List<OtherUserInfoGifts>>() {
                @Override
                public void onSuccess(List<OtherUserInfoGifts> data) {
                    // The adapter and the total are reset first, so a reload replaces the last
                    // result instead of adding to it.
                    adapter.clear();
                    giftCount = 0;
                    // A null list and an empty list both show the empty view and leave the total
                    // at 0.
                    if (data == null || data.isEmpty()) {
                        recyclerView.showEmpty();
                    } else {
                        adapter.addAll(data);
                        for (OtherUserInfoGifts gift : data) {
                            // A gift with an empty num counts as one; otherwise num is added as a
                            // number. For example, nums "3", "" and "2" give 3 + 1 + 2 = 6.
                            giftCount += StringUtils.isEmpty(gift.num) ? 1 : Integer.parseInt(gift.num);
                        }
                    }
                    // Only the page the user is looking at updates the shared bar; a hidden page's
                    // count is shown later by the page listener. The instanceof check also skips
                    // the update when the fragment has no activity.
                    if (getActivity() instanceof UserGiftWallActivity && getUserVisibleHint()) {
                        ((UserGiftWallActivity) getActivity()).showCount(giftCount);
                    }
                }

                @Override
                public void onFail(int errCode, String errorStr) {
                    // On failure the list shows its error view, and giftCount and the adapter keep
                    // what the last load left.
                    recyclerView.showError();
                }
            });
        }

        public static class GiftInfoViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
            public ImageView ivGift;
            public TextView tvGiftname;
            public TextView tv_giftnum;
            public RelativeLayout layout_head;
            public CircleImageView iv_gift_head1;
            public CircleImageView iv_gift_head2;
            public CircleImageView iv_gift_head3;

            public GiftInfoViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_usergiftwall_gift);
                // Butter Knife fills the view fields here, before any setData call uses them.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(OtherUserInfoGifts gift) {
                ImageLoader.with(getContext()).load(gift.url).dontAnimate().into(ivGift);
                tvGiftname.setText(gift.name);
                // A missing count reads "x1", the same rule the total uses; num "4" reads "x4".
                tv_giftnum.setText("x" + (StringUtils.isEmpty(gift.num) ? "1" : gift.num));
                // The received-gift list names no givers, so the givers' heads stay hidden.
                layout_head.setVisibility(View.GONE);
            }
        }
    }
}
