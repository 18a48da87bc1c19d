/*
 * Shows a paged ranking list of DevoteTopMember entries in an EasyRecyclerView. newInstance stores
 * timetype, anchor_id and room_id as arguments, and initView copies them into one shared reqParam.
 * Nothing is fetched in initData: loading starts from a pull-to-refresh, the reload button or the
 * adapter's load-more hook, all of which call onRefresh and restart at page 0. Scrolling near the
 * bottom calls loadMore, which advances reqParam.pagenum. The isLoading flag is shared across
 * these paths so that scroll events do not start overlapping page requests.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.AudioManager2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.LiveApi;
import unnamed.Logger2;

/**
 * 弹窗
 */

public class StarRankDialogFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener {

    /**
     * Argument keys must match the ones read back in initView.
     */
    public static StarRankDialogFragment newInstance(String timetype, String anchor_id, String room_id) {
        Bundle arg = new Bundle();
        arg.putString("timetype", timetype);
        arg.putString("anchor_id", anchor_id);
        arg.putString("room_id", room_id);
        StarRankDialogFragment fragment = new StarRankDialogFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Log tag from the runtime class name.
     */
    String TAG = getClass().getSimpleName();

    private String timetype;
    private String datatype;
    private String anchor_id = "";
    private String room_id;
    /**
     * Set before a request starts and cleared in every callback path that finishes the load; the
     * scroll listener checks it before calling loadMore.
     */
    private boolean isLoading;
    private BaseRecyclerAdapter<DevoteTopMemberInfo> adapter;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;

    @BindView(R.id.txt_devote)
    public TextView txt_devote;

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.nickname)
    public TextView nickname;

    @BindView(R.id.ll_age)
    public LinearLayout ll_age;

    @BindView(R.id.iv_sex)
    public ImageView iv_sex;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;

    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;

    @BindView(R.id.tv_value)
    public TextView tv_value;


    /**
     * Single request object reused by refresh and load-more, so pagenum carries over between
     * calls.
     */
    private DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, the three fields keep their defaults (anchor_id ""), and those
        // defaults go into the request.
        if (bundle != null) {
            timetype = bundle.getString("timetype");
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        // Which ranking is requested depends on the global anchor flag: "anchor" when this user is
        // the anchor, "anchor_user" otherwise.
        if (LiveConstants.isAnchor) {
            datatype = "anchor";
        } else {
            datatype = "anchor_user";
        }
        reqParam.setDatatype(datatype);
        reqParam.setTimetype(timetype);
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // Each row is a RoomRankViewHolder given the fragment manager, an empty string and
                // false.
                return new RoomRankViewHolder(parent, getFragmentManager(), "", false);
            }
        };

        // The error view's reload button does a full refresh from page 0, not a retry of the
        // failed page.
        RoundButton errorReloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View view_empty = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) view_empty.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) view_empty.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        tv_empty.setText("暂无数据");

        errorReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Footer that is just a blank 76dp spacer, so the last rows can scroll clear of whatever
        // overlaps the bottom.
        BaseRecyclerAdapter.ItemViewFactory moreView = new BaseRecyclerAdapter.ItemViewFactory() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dp2px(getActivity(), 76.0f)));
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
        adapter.setMoreView(moreView);
        // Both retry callbacks ask the adapter to retry its load.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onRetryError() {
                adapter.retryLoad();
            }

            @Override
            public void onRetryNoMore() {
                adapter.retryLoad();
            }
        });

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见view的位置
                int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //当前RecyclerView的所有子项个数
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Triggers two rows before the end, and only while scrolling downward; for
                // example, with 20 items, reaching last visible position 18 satisfies 18 >= 20 -
                // 2.
                if (lastItemPosition >= totalItemCount - 2 && dy > 0) {
                    //到达底部
                    if (isLoading) {
                        //正在加载数据
                        Logger2.d("ignore manually update!");
                    } else {
                        //加载更多
                        loadMore();
                        isLoading = true;
                    }
                }
                //滑动距离超过十个子项高度时清理缓存
                int marginTb = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                // Positive dy counts as downward travel. Other values go to the upward total, and
                // dy of 0 adds nothing because of abs.
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }

                // Each direction keeps its own total and resets to 0 once it passes the threshold,
                // so the cache is cleared once per threshold of travel in that direction.
                if (downScrollDistance > marginTb) {
                    downScrollDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());
                }
                if (upScrollDistance > marginTb) {
                    upScrollDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }


            }
        });

        recycler_view.setAdapterWithProgress(adapter);
        // Pull-to-refresh on the list calls onRefresh.
        recycler_view.setRefreshListener(this);

    }

    /**
     * Running scroll totals used only by the cache-clearing logic in onScrolled.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    /**
     * Left empty because loading is started by onRefresh, not at creation.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }


    @Override
    public void onRefresh() {
        isLoading = true;
        // Resets paging so that a following loadMore requests page 1.
        reqParam.pagenum = 0;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        LiveApi.getInstance().getDevoteTopMember(reqParam, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                // A null response is treated as an error: the footer is hidden and the error view
                // is shown.
                if (data == null) {
                    adapter.hideMore();
                    adapter.showError(R.layout.view_adaptererror);
                    isLoading = false;
                    return;
                }
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));
                recycler_view.showContent();
                // Existing rows are cleared before the new page is added. The total (sum_money)
                // text is only updated when the list is non-empty.
                adapter.clear();
                if (data.alldataList == null || data.alldataList.size() == 0) {
                    if (recycler_view != null) {
                        recycler_view.showEmpty();
                    }
                } else {
                    adapter.addAll(data.alldataList);
                    txt_devote.setText(data.sum_money);
                }
                isLoading = false;
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                adapter.hideMore();
                adapter.showError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });

    }

    /**
     * Increments pagenum before the request, and uses the request overload that also takes
     * anchor_id and room_id.
     */
    public void loadMore() {
        reqParam.pagenum++;
        LiveApi.getInstance().getDevoteTopMember(reqParam, anchor_id, room_id, new DataCallback<DevoteTopMemberInfoReqParam>() {
            @Override
            public void onSuccess(DevoteTopMemberInfoReqParam data) {
                if (data == null) {
                    return;
                }
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (data.alldataList == null ? 0 : data.alldataList.size()));

                // An empty page means the end of the list: the load-more footer is swapped for the
                // no-more view.
                if (data.alldataList == null || data.alldataList.size() == 0) {
                    adapter.hideMore();
                    isLoading = false;
                    adapter.showNoMore(R.layout.view_nomore);
                } else {
                    adapter.addAll(data.alldataList);
                    isLoading = false;
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                // Undoes the increment so the next attempt asks for the same page again; for
                // example, a failed page 3 resets pagenum to 2, and the next loadMore requests 3
                // again.
                reqParam.pagenum--;
                adapter.hideMore();
                adapter.showError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    /**
     * The adapter's load-more hook restarts from page 0 through onRefresh rather than calling
     * loadMore.
     */
    @Override
    public void onLoadMore() {
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pair MobclickAgent page start and end under the class's simple
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onReload() {
    }


}
