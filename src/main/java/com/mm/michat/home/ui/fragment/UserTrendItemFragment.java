/*
 * Loads one user's trends page by page into a list that mixes two row kinds. initView reads the
 * user id and builds the adapter, then the first lazy load runs onRefresh, which requests page 0
 * and replaces the list. Reaching the end of the list calls onLoadMore, which requests the next
 * page and appends it. Both paths share the page counter, and each callback does nothing once the
 * activity is gone or finishing.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.PickerDialogFactory;

/**
 * A profile page listing one user's trends, newest first, a page at a time (pull to refresh,
 * the next page at the end): picture trends and video trends each in their row. Argument
 * "user_id".
 */
public class UserTrendItemFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.OnLoadMoreListener {

    public EasyRecyclerView recyclerView;

    private String userid;
    /**
     * Index of the last page requested: 0 after every refresh and raised by one before each
     * load-more request, so the third load-more after a refresh asks for page 3.
     */
    private int page = 0;
    private BaseRecyclerAdapter<TrendsModel> adapter;
    private AccountApi trendsApi = new AccountApi();

    public static UserTrendItemFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        UserTrendItemFragment fragment = new UserTrendItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void initView() {
        // Without arguments the id is the empty string, and the requests are still sent with it.
        userid = getArguments() == null ? "" : getArguments().getString("user_id");
        adapter = new BaseRecyclerAdapter<TrendsModel>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                // VIDEO is a string parsed here to its int view type; any other type, the photo
                // type included, gets a photo holder.
                if (viewType == Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO)) {
                    return new UserTrendsVideoViewHolder2(parent, getChildFragmentManager(), "", PickerDialogFactory.trendsRoute);
                }
                return new UserTrendsPhotoViewHolder2(parent, getChildFragmentManager(), "", PickerDialogFactory.trendsRoute);
            }

            @Override
            public int getViewType(int position) {
                // A trend whose isvideo equals VIDEO gets the video type; any other value, null
                // included, gets the photo type.
                return UserTrendsVideoViewHolder2.VIDEO.equals(getItem(position).isvideo)
                        ? Integer.valueOf(UserTrendsVideoViewHolder2.VIDEO) : Integer.valueOf(UserTrendsPhotoViewHolder2.PHOTO);
            }
        };
        // Registers this fragment as the load-more listener with view_more as its footer;
        // view_nomore is the footer for when no more pages come.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
        // The first load takes the same path as pull to refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        trendsApi.getUserTrends(userid, page, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                // The reply may arrive after the page has closed, so its views are left untouched
                // then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Clearing before adding keeps a refresh from appending to the pages already
                // shown.
                adapter.clear();
                if (list == null || list.isEmpty()) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    recyclerView.showError();
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        trendsApi.getUserTrends(userid, page, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    // An empty page ends paging; a non-empty one is appended after the rows
                    // already shown.
                    adapter.stopMore();
                } else {
                    adapter.addAll(list);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // A failed next page also ends paging and sets view_adaptererror as the error
                    // footer.
                    adapter.stopMore();
                    adapter.setErrorLayout(R.layout.view_adaptererror);
                }
            }
        });
    }
}
