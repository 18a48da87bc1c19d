/*
 * Fetches the receiver's gift list once in initData, then showGifts stores it and builds one grid
 * fragment and one tab per group. Each fragment fills its grid from its arguments in loadLazyData.
 * A tap in any grid, or in the search results, goes to chooseGift, which opens the count dialog.
 * search reads the stored giftsInfo, so it does nothing until a load has succeeded. The activity
 * is registered on EventBus from onCreate to onDestroy, so a GiftItem event posted after a send
 * updates the balance.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.GiftItem;
import unnamed.GiftApi2;
import unnamed.ImageLoader;
import unnamed.OtherUserInfoStore;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * The gift store (UserInfoNavigator.openStore; extras "page", "type" = gift list mode, "userid" =
 * the user the gift goes to). One tab per group of the gift list (GiftApi2.getGiftsListByUser),
 * the balance with a top-up button, and a search over every group by gift name. Tapping a gift
 * opens ChooseGiftCountDialog, which sends it to the user.
 */
public class GiftShopActivity extends MichatBaseActivity {
    public SlidingTabLayout slidingTabLayout;
    public TextView tvMoney;
    public RoundButton rbPay;
    public RelativeLayout llMoneyinfo;
    public ViewPager vpGiftshop;
    public LinearLayout llError;
    public EditText etSearch;
    public LinearLayout llSearch;
    public ImageView ivSearch;
    public EasyRecyclerView searchRectcleview;

    /**
     * Group name whose tab should open first; when no group matches, the first tab opens.
     */
    String page;
    /**
     * Passed to the gift-list request and to ChooseGiftCountDialog.
     */
    String type;
    /**
     * Id of the receiver, used for the list request, the dialog and the receiver head lookup.
     */
    String userid;
    /**
     * Read by the two-head gift cells, which reach it through their context.
     */
    String receiverHead;
    /**
     * Stays null until a load succeeds; while it is null, search keeps the tabs showing.
     */
    GiftsListsInfo giftsInfo;
    BaseRecyclerAdapter<GiftsListsInfo.GiftBean> searchAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_giftshop;
    }

    @Override
    protected void initTopTitleBar() {
        super.initTopTitleBar();
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setCenterText("礼物商城", R.color.black);
    }

    @Override
    protected void initView() {
        page = getIntent().getStringExtra("page");
        type = getIntent().getStringExtra("type");
        userid = getIntent().getStringExtra("userid");
        // Null when OtherUserInfoStore has no cached entry for this user, in which case the head
        // is left empty.
        OtherUserInfoReqParam receiver = OtherUserInfoStore.getCachedOtherUserParam(userid);
        receiverHead = receiver == null ? "" : receiver.smallheadpho;
        searchAdapter = new BaseRecyclerAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Search results always use the plain cell, so two-head gifts appear here without
                // the heads.
                return new GiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Search results go through chooseGift, the same path as a tap in a tab.
                chooseGift(searchAdapter.getItem(position));
            }
        });
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        searchRectcleview.setAdapter(searchAdapter);
        // Hidden until a search has text; search switches between this grid and the pager.
        searchRectcleview.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so GiftItem events reach only a live
        // page.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A gift sent from the store (ChooseGiftCountDialog): the balance the server left. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftItem sent) {
        // A missing bean or an empty money value keeps the balance already shown.
        if (sent.getBean() != null && !StringUtils.isEmpty(sent.getBean().money)) {
            tvMoney.setText(sent.getBean().money);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        new GiftApi2().getGiftsListByUser("0", type, userid, new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // With no groups, only the error view shows; giftsInfo stays null and no tabs are
                // built.
                if (data == null || data.allgifts == null || data.allgifts.isEmpty()) {
                    llError.setVisibility(View.VISIBLE);
                    return;
                }
                showGifts(data);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                // Shows the error view and toasts the failure text.
                llError.setVisibility(View.VISIBLE);
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    void showGifts(GiftsListsInfo data) {
        giftsInfo = data;
        llError.setVisibility(View.GONE);
        tvMoney.setText(StringUtils.isEmpty(data.money) ? "0" : data.money);
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        int current = 0;
        // Tabs follow the map's own iteration order, and each key becomes both a tab title and the
        // name matched against page.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> group : data.allgifts.entrySet()) {
            // Copied into an ArrayList so the list can be put into the fragment's Bundle as a
            // Serializable.
            ArrayList<GiftsListsInfo.GiftBean> gifts = new ArrayList<>(group.getValue());
            // A group whose name contains "专属" gets the three-column grid with heads; every other
            // group gets the plain four-column grid.
            if (group.getKey().contains("专属")) {
                fragments.add(SpecicalGiftGridFragment.newInstance(gifts));
            } else {
                fragments.add(GiftGridFragment.newInstance(gifts));
            }
            // current is set before the title is added, so it is the index the tab will have. For
            // example, with groups A, B, C and page "B", titles holds only A at that point, so
            // current is 1.
            if (group.getKey().equals(page)) {
                current = titles.size();
            }
            titles.add(group.getKey());
        }
        vpGiftshop.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Keeps every group page alive, so turning back to a tab does not rebuild it.
        vpGiftshop.setOffscreenPageLimit(fragments.size());
        vpGiftshop.setCurrentItem(current);
        // Runs after the adapter and the current item are set, so the strip is built from the
        // final pages and titles.
        slidingTabLayout.setViewPager(vpGiftshop, titles.toArray(new String[0]));
    }

    /** Gifts of every group whose name holds the text; an empty text goes back to the tabs. */
    void search(String text) {
        // An empty text, or no loaded data, restores the tabs.
        if (StringUtils.isEmpty(text) || giftsInfo == null || giftsInfo.allgifts == null) {
            searchRectcleview.setVisibility(View.GONE);
            vpGiftshop.setVisibility(View.VISIBLE);
            return;
        }
        List<GiftsListsInfo.GiftBean> found = new ArrayList<>();
        for (List<GiftsListsInfo.GiftBean> gifts : giftsInfo.allgifts.values()) {
            for (GiftsListsInfo.GiftBean gift : gifts) {
                // Matching is a case-sensitive substring test: "rose" matches "Red rose" but not
                // "Rose". A gift that is listed in two groups appears twice.
                if (gift.name != null && gift.name.contains(text)) {
                    found.add(gift);
                }
            }
        }
        searchAdapter.clear();
        searchAdapter.addAll(found);
        vpGiftshop.setVisibility(View.GONE);
        searchRectcleview.setVisibility(View.VISIBLE);
        // With no matches the empty result grid still replaces the tabs, and a toast explains why.
        if (found.isEmpty()) {
            ToastUtil.postShortToast("没有找到该礼物");
        }
    }

    /**
     * A null gift is ignored and no dialog opens.
     */
    void chooseGift(GiftsListsInfo.GiftBean gift) {
        if (gift == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The same fragment manager is given to the dialog and used to show it; the dialog also
        // gets the receiver id and the list type.
        new ChooseGiftCountDialog(this, gift, userid, type, fragmentManager).show(fragmentManager);
    }

    /**
     * Clicks from other views are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pay:
                RechargeHelper.showRecharge(this);
                break;
            case R.id.iv_search:
                // The search text is trimmed, so text made only of spaces counts as empty and
                // returns to the tabs.
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    /** One group of the store: the gifts four a row, with picture, name and price. */
    public static class GiftGridFragment extends MichatBaseFragment {
        /**
         * Filled by GiftGridFragmentBinder.
         */
        public EasyRecyclerView recyclerView;
        BaseRecyclerAdapter<GiftsListsInfo.GiftBean> adapter;

        /**
         * The list is kept in the arguments under "gifts", so the fragment can read it back after
         * Android recreates it.
         */
        public static GiftGridFragment newInstance(ArrayList<GiftsListsInfo.GiftBean> gifts) {
            GiftGridFragment fragment = new GiftGridFragment();
            Bundle args = new Bundle();
            args.putSerializable("gifts", gifts);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getContentView() {
            return R.layout.fragment_giftshop_grid;
        }

        @Override
        protected void initView() {
            adapter = new BaseRecyclerAdapter<GiftsListsInfo.GiftBean>(getContext()) {
                @Override
                public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return createHolder(parent);
                }
            };
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap acts only when the fragment sits in a GiftShopActivity; anywhere else
                    // it does nothing.
                    if (getActivity() instanceof GiftShopActivity) {
                        ((GiftShopActivity) getActivity()).chooseGift(adapter.getItem(position));
                    }
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount()));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Hook overridden by SpecicalGiftGridFragment for its two-head cell.
         */
        protected BaseViewHolder2 createHolder(ViewGroup parent) {
            return new GiftInfoViewHolder(parent);
        }

        /**
         * Number of columns; SpecicalGiftGridFragment uses 3.
         */
        protected int spanCount() {
            return 4;
        }

        /**
         * Nothing loads here; the grid is filled in loadLazyData.
         */
        @Override
        protected void initData() {
        }

        @Override
        protected void loadLazyData() {
            Serializable gifts = getArguments() == null ? null : getArguments().getSerializable("gifts");
            // Fills the grid only while it is empty, so running loadLazyData again does not add
            // the same gifts a second time.
            if (gifts instanceof List && adapter.getCount() == 0) {
                adapter.addAll((List<GiftsListsInfo.GiftBean>) gifts);
            }
        }

        public static class GiftInfoViewHolder extends BaseViewHolder2<GiftsListsInfo.GiftBean> {
            public ImageView ivGift;
            public ImageView ivNewgift;
            public TextView tvGiftname;
            public TextView tvGiftprice;

            public GiftInfoViewHolder(ViewGroup parent) {
                this(parent, R.layout.item_giftshop_gift);
            }

            /**
             * Lets subclasses pass their own layout; the binding runs after super, on the view
             * that layout produced.
             */
            protected GiftInfoViewHolder(ViewGroup parent, int layoutId) {
                super(parent, layoutId);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(GiftsListsInfo.GiftBean gift) {
                ImageLoader.with(getContext()).load(gift.url).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGift);
                // The new-gift badge is hidden when mark is empty or "0".
                ivNewgift.setVisibility(StringUtils.isEmpty(gift.mark) || "0".equals(gift.mark) ? View.GONE : View.VISIBLE);
                tvGiftname.setText(gift.name);
                // The price is shown with the "聊币" suffix, so a price of 10 reads "10聊币".
                tvGiftprice.setText(gift.price + "聊币");
            }
        }
    }

    /** A group of gifts made for two people: each cell also shows the giver's and the receiver's heads. */
    public static class SpecicalGiftGridFragment extends GiftGridFragment {

        public static SpecicalGiftGridFragment newInstance(ArrayList<GiftsListsInfo.GiftBean> gifts) {
            SpecicalGiftGridFragment fragment = new SpecicalGiftGridFragment();
            // Reuses the argument bundle built by GiftGridFragment.newInstance; the fragment
            // created there is used only to build that bundle.
            fragment.setArguments(GiftGridFragment.newInstance(gifts).getArguments());
            return fragment;
        }

        @Override
        protected BaseViewHolder2 createHolder(ViewGroup parent) {
            // Here GiftInfoViewHolder is this class's own nested holder, which hides the parent's
            // holder of the same name.
            return new GiftInfoViewHolder(parent);
        }

        @Override
        protected int spanCount() {
            return 3;
        }

        public static class GiftInfoViewHolder extends GiftGridFragment.GiftInfoViewHolder {
            public CircleImageView imgHead1;
            public CircleImageView imgHead2;

            public GiftInfoViewHolder(ViewGroup parent) {
                // Uses the special-gift layout, which adds the two head views to the plain cell.
                super(parent, R.layout.item_giftshop_specialgift);
            }

            @Override
            public void setData(GiftsListsInfo.GiftBean gift) {
                super.setData(gift);
                // The first head is always the current user's, the giver of the gift.
                ImageLoader.with(getContext()).load(UserSession.getHeadpho()).dontAnimate().error(R.drawable.head_default).into(imgHead1);
                // The context must be a GiftShopActivity for this cast to succeed, so this cell
                // works only inside the gift store.
                String receiverHead = ((GiftShopActivity) getContext()).receiverHead;
                ImageLoader.with(getContext()).load(receiverHead).dontAnimate().error(R.drawable.head_default).into(imgHead2);
            }
        }
    }
}
