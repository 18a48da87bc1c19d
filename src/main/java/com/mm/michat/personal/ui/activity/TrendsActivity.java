/*
 * Shows one user's trends as a paged list of photo and video cards with pull-to-refresh and
 * load-more. The "userid" intent extra chooses the user, and owner mode when it matches the
 * session user. initView builds the adapter, empty view and error view, and initData then starts
 * onRefresh. onRefresh loads page 0 and replaces the list, and onLoadMore appends later pages.
 * trendsList and the adapter are filled and cleared together so that click positions match. If the
 * owner's refresh fails, a cached response from the local database is shown instead. EventBus
 * events that arrive while the activity lives start new refreshes.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MediaRouter;
import unnamed.TrendModels;
import unnamed.MyUserInfoForSelfModel_Table;
import unnamed.AccountApi;
import unnamed.DisplayUtils2;
import unnamed.UserSession;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.ApiResponse2;
import unnamed.ApiRequest2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.UserInfoNavigator;

public class TrendsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnLoadMoreListener {


    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    ImageView ivEmpty;
    TextView tvEmpty;
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    /**
     * Unused here: view types come from the holder classes' own PHOTO and VIDEO constants.
     */
    public static String PHOTO = "0";
    public static String VIDEO = "1";
    AccountApi trendsApi = new AccountApi();
    RandomUserRequest jsonParser = new RandomUserRequest();
    private BaseRecyclerAdapter<TrendsModel> adapter;
    /**
     * Page most recently requested. It is reset to 0 by onRefresh and advanced by onLoadMore.
     */
    private int pageIndex;
    /**
     * Mirrors the adapter's items so that item clicks can look up a trend by adapter position.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    private String userid;
    private boolean isSelf;
    private boolean isFollower = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrends;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so the subscriber methods below stop receiving
        // events once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initData() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // The intent must carry "userid". Comparing it to the session user sets owner mode, which
        // alone gets the add-trend button and the cached fallback on refresh failure.
        userid = getIntent().getStringExtra("userid");
        if (userid.equals(UserSession.getUserid())) {
            isSelf = true;
            titleBar.setRightImage(R.drawable.ic_mytrends_addtrends);
            // tvEmpty is assigned in initView, so this relies on initView having run before
            // initData.
            tvEmpty.setText("您还有发表动态哦，快点击右上角发一条吧~");
        } else {
            isSelf = false;
            tvEmpty.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }
        // The first page is requested only after userid and isSelf are set, because onRefresh and
        // its failure path read both.
        onRefresh();
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("动态", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        // Both the view type and the holder class are chosen from each item's isvideo string,
        // converted to an int through the holder constants.
        adapter = new BaseRecyclerAdapter<TrendsModel>(this, trendsList) {

            //布局动态加载
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Types other than photo or video get no holder.
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO)) {
                    return new UserTrendsPhotoViewHolder2(parent, getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute);
                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO)) {
                    return new UserTrendsVideoViewHolder2(parent, getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute);
                }
                return null;

            }

            @Override
            public int getViewType(int position) {
                TrendsModel trendmodels = getItem(position);
                if (trendmodels.isvideo.equals(UserTrendsPhotoViewHolder2.PHOTO)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO);
                } else if (trendmodels.isvideo.equals(UserTrendsVideoViewHolder2.VIDEO)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO);
                }
                // Any isvideo value that is neither constant maps to type 0, for which
                // OnCreateViewHolder has no holder.
                return 0;
            }
        };
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorRetryListener() {
            @Override
            public void onErrorRetry() {
                // Both retry paths only resume load-more; a failed first page is retried through
                // the reload button instead.
                adapter.resumeMore();
            }

            @Override
            public void onMoreRetry() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses trendsList rather than the adapter, which works only while the two hold the
                // same items in the same order.
                UserInfoNavigator.openTrendDetail(TrendsActivity.this, trendsList.get(position).trendid, -1, "");
            }
        });
        errorView = easyrecyclerview.getErrorView();
        // The error and empty views are looked up from the recycler's own views, so the child ids
        // must exist in those layouts.
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        easyrecyclerview.setLayoutManager(linearLayoutManagerWrapper);

        // Each card is separated by a 10dp light grey divider, converted to pixels for this
        // screen.
        final DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(this, 10.0F));
        easyrecyclerview.addItemDecoration(itemDecoration);
        // Attaches the adapter while the progress view is showing, so nothing appears until the
        // first result arrives.
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);
    }


    @Override
    public void left_1_click(boolean isFastClick) {
        finish();
    }

    @Override
    public void right_1_click() {
        // Reached from the right title-bar image, which initData sets only in owner mode.
        MediaRouter.openPublish(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back on failure, so a retry asks
        // for the same page again.
        pageIndex++;
        // Example: after a refresh pageIndex is 0, so this asks for page 1; if that fails it drops
        // back to 0, and the next attempt asks for page 1 again.
        trendsApi.getUserTrends(userid, pageIndex, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // A null or empty page means there is no more data, so the footer stops asking.
                if (trendsModels == null || trendsModels.size() == 0) {
                    adapter.stopMore();
                } else {
                    // Both lists get the same page so that positions stay aligned.
                    trendsList.addAll(trendsModels);
                    adapter.addAll(trendsModels);
                }
                Logger2.log(trendsModels);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                pageIndex--;
                adapter.stopMore();
                adapter.showError(R.layout.view_adaptererror);

            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes later onLoadMore calls start again from page 1.
        pageIndex = 0;
        easyrecyclerview.showProgress();
        trendsApi.getUserTrends(userid, pageIndex, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // Old items are cleared only after a successful reply, so a failed refresh does
                // not clear the list here.
                adapter.clear();
                trendsList.clear();
                easyrecyclerview.showRecycler();
                // The recycler is shown first and then switched to the empty view when the page
                // has no items.
                if (trendsModels == null || trendsModels.size() == 0) {
                    easyrecyclerview.showEmpty();
                } else {
                    trendsList.addAll(trendsModels);
                    adapter.addAll(trendsList);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // Only the owner gets the cached fallback; for other users the error view is shown
                // straight away.
                if (isSelf) {
                    List<TrendsModel> trendsModels = new ArrayList<>();
                    MyUserInfoForSelfModel myUserInfoForSelfModel = null;
                    // Reads the single stored row keyed by the trends self key, which holds an
                    // earlier raw response.
                    myUserInfoForSelfModel = new Select().from(MyUserInfoForSelfModel.class)
                            .where(MyUserInfoForSelfModel_Table.KEY.eq(HostConfig.TrendUrls.SELF_KEY))
                            .querySingle();
                    // With no stored response, the error view replaces the progress view set by
                    // onRefresh.
                    if (myUserInfoForSelfModel == null || myUserInfoForSelfModel.responsejson == null) {
                        easyrecyclerview.showError();
                        return;
                    }
                    // The stored text is parsed as a full API response, and its body is decoded by
                    // Gson as a list of trends.
                    ApiResponse2 apiResponse = ApiRequest2.parseResponse(myUserInfoForSelfModel.responsejson);
                    trendsModels = new ArrayList<>();
                    Gson gson = new Gson();
                    trendsModels = gson.fromJson(apiResponse.getBody(), new TypeToken<List<TrendsModel>>() {
                    }.getType());
                    List<TrendsModel> list = trendsModels;
                    if (list != null) {
                        for (TrendsModel trendsModel : list) {
                            // The cached items are given the picturesJson and shareJson strings by
                            // serializing their pictures and share fields back to JSON.
                            String picturesJson = gson.toJson(trendsModel.pictures);
                            String shareJson = gson.toJson(trendsModel.share);
                            trendsModel.picturesJson = picturesJson;
                            trendsModel.shareJson = shareJson;
                        }
                    }
                    adapter.clear();
                    trendsList.clear();
                    easyrecyclerview.showRecycler();
                    // An empty cached list counts as a failure, so it shows the error view rather
                    // than the empty view used after a successful request.
                    if (trendsModels == null || trendsModels.size() == 0) {
                        easyrecyclerview.showError();
                    } else {
                        trendsList.addAll(trendsModels);
                        adapter.addAll(trendsList);
                    }
                } else {
                    easyrecyclerview.showError();
                }

            }
        });
    }

    /**
     * Refreshes whenever the event names the signed-in user, whichever user's list this screen
     * shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendModels.TrendOwner trendOwner) {
        if (trendOwner.getUserid().equals(UserSession.getUserid())) onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendModels.SwitchState switchState) {
        if (switchState.isEnabled()) onRefresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
