/*
 * Lists a user's trends page by page in an EasyRecyclerView. onCreate resolves userid, using the
 * session user when the extra is empty, and shows the add button only on the own list. It builds
 * an adapter that picks a video or photo row from each trend's isvideo and starts the first load
 * through onRefresh. onRefresh resets pageIndex to 0 and replaces the list; onLoadMore, driven by
 * the adapter's more footer, advances pageIndex and appends. trendsList mirrors the adapter's
 * items so that a clicked position finds the same trend.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.DividerDecoration2;
import unnamed.PickerDialogFactory;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * A user's trends (extra "userid"; the own ones when missing) with its own title bar, as
 * TrendsActivity lists them: AccountApi.getUserTrends page by page, photo and video rows, pull to
 * refresh, a row opens the trend. On the own list the add button publishes a new trend
 * (RechargeHelper.openAddTrend), and the list reloads when the page comes back.
 */
public class NewTrendsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnLoadMoreListener {

    /**
     * Marks the add-trend request so onActivityResult can tell it apart.
     */
    private static final int REQUEST_ADD_TREND = 1;

    public AppCompatTextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public EasyRecyclerView easyrecyclerview;
    public ImageView ivTopback;
    public AlxUrlRoundButton arbAddtrends;

    /**
     * One API object serves both the first page and every later page.
     */
    private final AccountApi trendsApi = new AccountApi();
    /**
     * Kept in step with the adapter: both are cleared and filled together in onRefresh and
     * appended together in onLoadMore, so the item-click position indexes the same trend in each.
     */
    private final List<TrendsModel> trendsList = new ArrayList<>();
    private BaseRecyclerAdapter<TrendsModel> adapter;
    private String userid;
    /**
     * Zero-based number of the last page asked for: 0 after a refresh, then 1, 2 and so on as more
     * pages load.
     */
    private int pageIndex;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        // An empty or missing extra means the own list, so isSelf below comes out true.
        if (StringUtils.isEmpty(userid)) {
            userid = UserSession.getUserid();
        }
        boolean isSelf = userid.equals(UserSession.getUserid());
        tvCentertitle.setText("动态");
        arbAddtrends.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        adapter = new BaseRecyclerAdapter<TrendsModel>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                // The VIDEO constant is parsed to an int to serve as a view type; every other type
                // gets a photo row.
                if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO)) {
                    return new UserTrendsVideoViewHolder2(parent, getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute);
                }
                return new UserTrendsPhotoViewHolder2(parent, getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute);
            }

            @Override
            public int getViewType(int position) {
                TrendsModel trend = getItem(position);
                // The comparison is made against the constant, so a trend with a null isvideo is
                // shown as a photo row.
                if (UserTrendsVideoViewHolder2.VIDEO.equals(trend.isvideo)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO);
                }
                return Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO);
            }
        };
        // Adds the view_more footer and registers this activity as its load-more listener.
        adapter.setMoreView(R.layout.view_more, this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the trend, its id and its position; the position is valid for trendsList
                // because the two lists keep the same order.
                UserInfoNavigator.openTrendDetail(NewTrendsActivity.this, trendsList.get(position), trendsList.get(position).trendid, position);
            }
        });
        easyrecyclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // A light gray divider 10 dp tall, converted to pixels for this screen.
        easyrecyclerview.addItemDecoration(new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(this, 10.0F)));
        // Shows the progress state until the first answer switches the view to the list, the empty
        // state or the error state.
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_trends;
    }

    /**
     * Handles the back and add views by id; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.arb_addtrends:
                RechargeHelper.openAddTrend(this, REQUEST_ADD_TREND);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the result code is, so coming back after cancelling also refreshes the
        // list.
        if (requestCode == REQUEST_ADD_TREND) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        trendsApi.getUserTrends(userid, pageIndex, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // Both lists are cleared before filling, and the recycler is switched back from
                // the progress or error view, so a refresh never shows stale rows.
                adapter.clear();
                trendsList.clear();
                easyrecyclerview.showRecycler();
                if (trendsModels == null || trendsModels.isEmpty()) {
                    easyrecyclerview.showEmpty();
                } else {
                    trendsList.addAll(trendsModels);
                    adapter.addAll(trendsModels);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // A failed first page shows the error view in place of the list.
                easyrecyclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request, so the first load-more after a refresh asks for
        // page 1.
        pageIndex++;
        trendsApi.getUserTrends(userid, pageIndex, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                if (trendsModels == null || trendsModels.isEmpty()) {
                    // An empty page ends loading more, which stops the footer.
                    adapter.stopMore();
                } else {
                    trendsList.addAll(trendsModels);
                    adapter.addAll(trendsModels);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // A failed page stops the footer in the same way as an empty one.
                adapter.stopMore();
            }
        });
    }
}
