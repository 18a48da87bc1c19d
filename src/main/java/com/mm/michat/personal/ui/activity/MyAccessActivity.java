/*
 * Shows a paged list of visitor profiles in an EasyRecyclerView, with paging triggered by
 * scrolling. onRefresh resets the shared pageParams, fetches the first page and replaces the
 * adapter's rows. loadMore advances the page index and appends each further page. Each successful
 * refresh sets the isVip flag from the response, and AccessViewHolder reads it on every bind to
 * choose between a clear avatar that opens the profile and a blurred avatar whose click prompts
 * the user to buy VIP. The callbacks rely on the adapter and views that initView sets up.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.PagedResult;
import unnamed.AccountApi;
import unnamed.UserProfile;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.TextFormatter;
import unnamed.ImageLoader;
import unnamed.BlurTransform;
import unnamed.ConfirmDialog2;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.AudioManager2;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;

/**看过我
 */
public class MyAccessActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stops onScrolled from starting a second loadMore while one is pending. It is set after each
     * trigger and cleared by onRefresh, by a failed load and by a non-empty appended page.
     */
    private boolean isLoadingMore;
    private BaseRecyclerAdapter<UserProfile> adapter;
    /**
     * Looked up inside the error view. Clicking it runs onRefresh again.
     */
    RoundButton reloadButton;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    @BindView(R.id.tv_count)
    public TextView tvCount;

    @BindView(R.id.tv_openvip)
    public TextView tvOpenvip;

    @BindView(R.id.layout_openvip)
    public RelativeLayout layoutOpenvip;
    @BindView(R.id.layout_hint)
    public RelativeLayout layoutHint;
    @BindView(R.id.tv_noVipHint)
    public TextView tvNoVipHint;

    /**
     * Used only through fetchPage, with pageParams as the request and a DataCallback for the
     * result.
     */
    AccountApi dataSource = new AccountApi();
    /**
     * Reused for every request. Its pageSize field serves as the page index: it is set to 0 by
     * onRefresh and raised by 1 for each loadMore.
     */
    PagedResult pageParams = new PagedResult();
    /**
     * Replaced by the records list of each refresh response, so later load-more pages are added to
     * that same list object.
     */
    List<UserProfile> items = new ArrayList<>();

    TextView tvEmpty;
    ImageView ivEmpty;
    /**
     * Taken from the latest refresh response and shown in tvCount, independent of how many records
     * were loaded.
     */
    int total;

    View emptyView;
    View errorView;

    /**
     * Updated only by a successful refresh. Rows bound before the first response arrives use the
     * default false.
     */
    boolean isVip  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of the activity from its inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addItem made in initView, so each screen instance adds and removes one entry.
        TextHistory.getInstance().removeLatest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        TextHistory.getInstance().addItem(PickerDialogFactory.visitListType);
        //透明状态栏
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("访客列表", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);


        // Each row uses AccessViewHolder. That class is inner and non-static, so it can read isVip
        // and layoutOpenvip from this activity.
        adapter = new BaseRecyclerAdapter<UserProfile>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new AccessViewHolder(parent);
            }
        };
        // Both retry paths call resumeMore to continue paging rather than starting a full refresh.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorRetryListener() {
            @Override
            public void onEmptyRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });
        // The error and empty views belong to EasyRecyclerView. The code customises the empty
        // view's icon and text and gives the error view's reload button a click listener.
        errorView = easyrecyclerview.getErrorView();
        reloadButton = (RoundButton) easyrecyclerview.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_accessenpty);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有朋友访问您哦~~");

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        easyrecyclerview.setLayoutManager(layoutManager);
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#d1d3d3"), DisplayUtils2.dp2px(this,0.5f),DisplayUtils2.dp2px(this,12f),DisplayUtils2.dp2px(this,12f));
        itemDecoration.setDrawLastItem(false);
        easyrecyclerview.setAdapter(adapter);

        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            // These running totals of scroll distance in each direction are kept per listener.
            // Each is reset when it passes the threshold below.
            private int scrollUpDistance = 0;       //recyclerView向上滑动总距离
            private int scrollDownDistance = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Triggers near the end of the list on downward scrolls only. For example, with 20
                // items, a last visible index of 18 is at least 20 - 2, so if dy > 0 and nothing
                // is loading, the next page is requested.
                int lastItemIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //滑到倒数第二项附近且向下滚动时加载更多
                if (lastItemIndex >= recyclerView.getLayoutManager().getItemCount() - 2
                        && dy > 0 && !isLoadingMore) {
                    loadMore();
                    // Stays true until the fetch callback clears it, which blocks repeat triggers
                    // during further scroll events.
                    isLoadingMore = true;
                }

                // With no items there is no child at index 0 to measure for the threshold.
                if (recyclerView.getAdapter().getItemCount() <= 0) return;
                //五个条目的总高度
                int totalHeghit = recyclerView.getLayoutManager().getChildAt(0).getHeight()*5;
                // Positive dy is counted as downward. Zero or negative dy goes to the upward
                // total, and adding zero has no effect.
                if(dy>0){
                    scrollDownDistance += Math.abs(dy);
                }else{
                    scrollUpDistance+= Math.abs(dy);
                }
                // Resetting the total before clearing means the next clear needs another full
                // threshold of scrolling.
                if(scrollDownDistance>totalHeghit){
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearMemoryCache(MyAccessActivity .this);
                }
                if(scrollUpDistance>totalHeghit){
                    scrollUpDistance=0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearMemoryCache(MyAccessActivity .this);
                }
            }
        });
        // The hint area and the open-VIP banner lead to the same VIP purchase flow.
        layoutHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.openVip(MyAccessActivity.this);
            }
        });
        layoutOpenvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.openVip(MyAccessActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load is a refresh, so it uses the same path as the reload button.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Returns to the first page with serverTime 0. Clearing isLoadingMore lets scrolling
        // trigger paging again after an earlier load left it set.
        pageParams.pageSize = 0;
        pageParams.serverTime = 0L;
        isLoadingMore = false;
        dataSource.fetchPage(pageParams, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRefreshResult((PagedResult) data);
            }

            @Override
            public void onFail(int code, String message) {
                // The error view shown here holds the reload button, which calls onRefresh.
                easyrecyclerview.showError();
            }

            public void handleRefreshResult(PagedResult items) {
                // Only the exact message "Y" marks the user as VIP. Any other message makes rows
                // show the blurred, locked variant.
                isVip = items.message.equals("Y");
                total = items.total;
                // The count comes from the response's total field, not from the number of returned
                // records.
                tvCount.setText("有 " + total + " 人来看过哦!");
                // Clearing happens before the empty check, so old rows disappear even when the new
                // first page has no records.
                adapter.clear();
                if (items.records == null || items.records.size() == 0) {
                    // A null or empty records list shows the empty view with the custom icon and
                    // text set in initView.
                    easyrecyclerview.showEmpty();
                    return;
                }
                // Keeps the response list itself, and later pages are appended into it.
                MyAccessActivity.this.items = items.records;
                adapter.addAll(MyAccessActivity.this.items);
            }
        });
    }

    /**
     * Called only from the scroll listener, which has already checked isLoadingMore. The caller
     * sets the flag once this returns.
     */
    public void loadMore() {
        // Moves to the next page index before the request. A failed request rolls it back,
        // so a retry asks for that page again.
        pageParams.pageSize += 1;
        dataSource.fetchPage(pageParams, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadMoreResult((PagedResult) data);
            }

            @Override
            public void onFail(int code, String message) {
                // Stops paging and sets the adapter's error layout. Clearing isLoadingMore lets a
                // later downward scroll ask for the same page again.
                adapter.stopMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
                pageParams.pageSize -= 1;
                isLoadingMore = false;
            }

            public void handleLoadMoreResult(PagedResult items) {
                // An empty page ends paging through stopMore. isLoadingMore is left true, so
                // scrolling will not request again until onRefresh clears it.
                if (items.records == null || items.records.size() == 0) {
                    adapter.stopMore();
                    return;
                }
                // New records go both into the activity's list and into the adapter, keeping the
                // two in step.
                MyAccessActivity.this.items.addAll(items.records);
                adapter.addAll(items.records);
                isLoadingMore = false;
            }
        });
    }



    /**
     * Row for one visitor. The VIP state and the gender of the item decide which views are visible
     * and what clicking the row does.
     */
    public class AccessViewHolder extends BaseViewHolder2 {

        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItem = (RelativeLayout) findView(R.id.layout_itme);
        @BindView(R.id.riv_headpho)
        public RoundImageView rivHeadpho = (RoundImageView) findView(R.id.riv_headpho);
        @BindView(R.id.layout_userInfo)
        public RelativeLayout layoutUserInfo;

        @BindView(R.id.layout_ladyUserInfo)
        public LinearLayout layoutLadyUserInfo = (LinearLayout) findView(R.id.layout_ladyUserInfo);
        @BindView(R.id.iv_lady)
        public ImageView ivLady = (ImageView) findView(R.id.iv_lady);
        @BindView(R.id.tv_ladySex)
        public RoundButton tvLadySex = (RoundButton) findView(R.id.tv_ladySex);
        @BindView(R.id.tv_ladyAge)
        public RoundButton tvLadyAge = (RoundButton) findView(R.id.tv_ladyAge);
        @BindView(R.id.tv_ladyWc)
        public RoundButton tvLadyWc = (RoundButton) findView(R.id.tv_ladyWc);
        @BindView(R.id.tv_ladyVerify)
        public RoundButton tvLadyVerify = (RoundButton) findView(R.id.tv_ladyVerify);
        @BindView(R.id.tv_ladyCharmValue)
        public RoundButton tvLadyCharmValue = (RoundButton) findView(R.id.tv_ladyCharmValue);

        @BindView(R.id.layout_ManUserInfo)
        public LinearLayout layoutManUserInfo = (LinearLayout) findView(R.id.layout_ManUserInfo);
        @BindView(R.id.iv_man)
        public ImageView ivMan = (ImageView) findView(R.id.iv_man);
        @BindView(R.id.tv_manSex)
        public RoundButton tvManSex = (RoundButton) findView(R.id.tv_manSex);
        @BindView(R.id.tv_manAge)
        public RoundButton tvManAge = (RoundButton) findView(R.id.tv_manAge);
        @BindView(R.id.tv_manPluteValue)
        public RoundButton tvManPluteValue = (RoundButton) findView(R.id.tv_manPluteValue);

        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.tv_memotext)
        public TextView tvMemotext = (TextView) findView(R.id.tv_memotext);
        @BindView(R.id.tv_dateline)
        public TextView tvDateline = (TextView) findView(R.id.tv_dateline);
        @BindView(R.id.revert_denial)
        public Button revertDenial = (Button) findView(R.id.revert_denial);

        @Override
        public void setData(Object data) {
            // Adapter entry point. It casts the item to UserProfile and delegates to bindItem.
            bindItem((UserProfile) data);
        }


        public AccessViewHolder(ViewGroup parent) {
            // Inflates item_deniallist for every row. That is why revertDenial is hidden at the
            // end of bindItem.
            super(parent, R.layout.item_deniallist);
        }

        /**
         * Optional views are made visible again when the item has a value, so a recycled row does
         * not keep an age or value hidden.
         */
        public void bindItem(final UserProfile item) {
            // Passes the item to the base holder before any views are updated.
            super.setData(item);
            // layoutOpenvip is the activity's banner, not a row view, so every bind sets its
            // visibility from the same isVip flag.
            if(isVip){
                layoutOpenvip.setVisibility(View.GONE);
            // An empty avatar URL falls back to the default head image in both branches.
            if (!StringUtils.isEmpty(item.smallheadpho)) {
                ImageLoader.with(getContext()).load(item.smallheadpho)
                        .placeholder(R.drawable.head_default)
                        .into(rivHeadpho);
            }else{
                rivHeadpho.setImageResource(R.drawable.head_default);

            }
                // For VIP users, tapping the row opens the visitor's profile using the item's
                // userid.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoNavigator.openUserInfo(MyAccessActivity.this, item.userid);
                    }
                });
            }else{
                layoutOpenvip.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(item.smallheadpho)) {
                    ImageLoader.with(getContext()).load(item.smallheadpho)
                            .placeholder(R.drawable.head_default)
                            .bitmapTransform(new BlurTransform(getContext(), 14, 3))
                            .into(rivHeadpho);
                }else{
                    rivHeadpho.setImageResource(R.drawable.head_default);

                }
                // For non-VIP users, tapping the row opens a confirmation dialog instead of the
                // profile.
                layoutItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmDialog2 dialog = new ConfirmDialog2(getContext()).builder();
                        dialog.setMessage("您还不是VIP用户，无法查看访客资料哦~");
                        dialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RechargeHelper.openVip(getContext());
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // The dialog cannot be cancelled by the back key or an outside tap, so
                        // only its buttons respond. The negative button's handler is empty.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                });
            }

            if (!StringUtils.isEmpty(item.nickname)) {
                nickname.setText(item.nickname);
            }
            // dateline is in seconds and is multiplied by 1000 to give the milliseconds that
            // formatTime takes. For example, "1000" becomes 1000000 ms. A non-numeric value makes
            // parseLong throw.
            if (!StringUtils.isEmpty(item.dateline)) {
                String time = TextFormatter.formatTime(Long.parseLong(item.dateline)*1000L);
                tvDateline.setText(time);
            }

            // Only sex "1" selects the male layout. Every other value, including "0" or an empty
            // string, goes to the female layout.
            if (item.sex.equals("1")) {
                layoutLadyUserInfo.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.GONE);
                ivMan.setVisibility(View.VISIBLE);
                tvManSex.setText("男");

                // An empty age or "0" hides the tag. For example, "25" shows as "25岁".
                if (!StringUtils.isEmpty(item.age)&&!item.age.equals("0")) {
                    tvManAge.setText(item.age + "岁");
                    tvManAge.setVisibility(View.VISIBLE);
                } else {
                    tvManAge.setVisibility(View.GONE);
                }

                // A value of "0" counts as absent, so the tag is hidden rather than showing zero.
                if (!StringUtils.isEmpty(item.plutevalue)&&!item.plutevalue.equals("0")) {
                    tvManPluteValue.setText("土豪值 " + item.plutevalue);
                    tvManPluteValue.setVisibility(View.VISIBLE);
                } else {
                    tvManPluteValue.setVisibility(View.GONE);
                }

                // The memo line is shown only when it has text, in both gender branches.
                if (!StringUtils.isEmpty(item.memotext)) {
                    tvMemotext.setText(item.memotext);
                    tvMemotext.setVisibility(View.VISIBLE);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            } else {
                layoutLadyUserInfo.setVisibility(View.VISIBLE);
                ivLady.setVisibility(View.VISIBLE);
                ivMan.setVisibility(View.GONE);
                layoutManUserInfo.setVisibility(View.GONE);
                tvLadySex.setText("女");

                if (!StringUtils.isEmpty(item.age)&&!item.age.equals("0")) {
                    tvLadyAge.setText(item.age + "岁");
                    tvLadyAge.setVisibility(View.VISIBLE);
                } else {
                    tvLadyAge.setVisibility(View.GONE);
                }
                // Charm value and wc follow the same rule as age: they are hidden when empty or
                // "0".
                if (!StringUtils.isEmpty(item.charmvalue)&&!item.charmvalue.equals("0")) {
                    tvLadyCharmValue.setText("魅力值 " + item.charmvalue);
                    tvLadyCharmValue.setVisibility(View.VISIBLE);
                } else {
                    tvLadyCharmValue.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(item.wc)&&!item.wc.equals("0")) {
                    tvLadyWc.setText("胸围" + item.wc);
                    tvLadyWc.setVisibility(View.VISIBLE);
                } else {
                    tvLadyWc.setVisibility(View.GONE);
                }
                // The verify tag is always hidden in this list, whatever the item holds.
                tvLadyVerify.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(item.memotext)) {
                    tvMemotext.setText(item.memotext);
                    tvMemotext.setVisibility(View.VISIBLE);
                } else {
                    tvMemotext.setVisibility(View.GONE);
                }
            }
            // The denial button from the shared row layout has no use here, so it is always
            // hidden.
            revertDenial.setVisibility(View.GONE);
        }
    }
}
