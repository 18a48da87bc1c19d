/*
 * Shows one user's posts (trends) as a list of photo and video cards inside the other-user profile
 * screen. loadLazyData and the event handlers call onRefresh, which fetches page 0 and replaces
 * the list. loadIfNeeded calls loadMore, which fetches the next page and appends it. The page
 * counter, the isLoading flag and trendsList are shared by these paths. EventBus registration
 * lasts from onCreate to onDestroy, so events can arrive after the view is destroyed.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderK1;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolderK1;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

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
import unnamed.ForegroundTracker;
import unnamed.HostConfig;
import unnamed.ApiResponse2;
import unnamed.ApiRequest2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.TabRefreshEvent;
import unnamed.RandomUserRequest;

/**
 * 用户动态
 */
public class PersonalTrendsFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener {
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    /**
     * Target user id, read from the "user_id" argument in initView and sent with every page
     * request.
     */
    private String userid;
    private boolean isSelf;
    ImageView ivEmpty;
    TextView tvEmpty;
    View rootView;
    Unbinder unbinder;
    RoundButton reloadButton;
    View errorView, emptyView;
    /**
     * Guards loadIfNeeded against overlapping page loads; only the loadMore callbacks clear it.
     */
    private boolean isLoading;
    private BaseRecyclerAdapter<TrendsModel> adapter;
    /**
     * Zero-based page index; onRefresh resets it to 0 and loadMore moves it forward by one.
     */
    private int page;
    AccountApi presenter = new AccountApi();
    RandomUserRequest helper = new RandomUserRequest();
    public static String PHOTO = "0";
    public static String VIDEO = "1";
    private List<TrendsModel> trendsList = new ArrayList<>();
    private boolean isFollower = false;

    /**
     * initView reads "user_id" without a null check, so the fragment must be created here or given
     * that argument some other way.
     */
    public static PersonalTrendsFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        PersonalTrendsFragment fragment = new PersonalTrendsFragment();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger2.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        // The host must be an OtherUserInfoActivityK1 or this cast throws; the root view is
        // registered with its pager helper as the object for position 2.
        OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
        if (activity != null && activity.getPagerHelper() != null)
            activity.getPagerHelper().setObjectForPosition(rootView, 2);
        initView();
        return rootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_trends;
    }

    @Override
    protected void initView() {
        userid = getArguments().getString("user_id");

        // Picks the view holder from each item's isvideo string. The value is matched against the
        // holder classes' PHOTO and VIDEO constants.
        adapter = new BaseRecyclerAdapter<TrendsModel>(getActivity(), trendsList) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolderK1.PHOTO)) {
                    return new UserTrendsPhotoViewHolderK1(parent, PersonalTrendsFragment.this.getActivity().getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute, true);
                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolderK1.VIDEO)) {
                    return new UserTrendsVideoViewHolderK1(parent, PersonalTrendsFragment.this.getActivity().getSupportFragmentManager(), "", PickerDialogFactory.trendsRoute, true);
                }
                // An unmatched type gets no holder, so only photo and video items can be shown.
                return null;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel item = getItem(position);
                if (item.isvideo.equals(UserTrendsPhotoViewHolderK1.PHOTO))
                    return Integer.valueOf(UserTrendsPhotoViewHolderK1.PHOTO);
                else if (item.isvideo.equals(UserTrendsVideoViewHolderK1.VIDEO))
                    return Integer.valueOf(UserTrendsVideoViewHolderK1.VIDEO);

                // Items whose isvideo matches neither constant map to type 0.
                return 0;
            }
        };

        // Registers this fragment for the adapter's load-more footer; onLoadMoreStart and
        // onLoadMoreRetry do nothing here.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);
        // Retry and reload both call retryLoad, so a failed footer load is retried the same way
        // from either entry point.
        adapter.setErrorListener(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onRetry() {
                adapter.retryLoad();
            }

            @Override
            public void onReload() {
                adapter.retryLoad();
            }
        });

        errorView = easyrecyclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        // Pushes the empty-state image 50dp down from the top of the empty view.
        layoutParams.topMargin = DisplayUtils2.dp2px(mContext, 50f);
        ivEmpty.setLayoutParams(layoutParams);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The list never scrolls by itself, so vertical scrolling must come from the surrounding
        // layout, and paging is started from outside through loadIfNeeded.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrecyclerview.setLayoutManager(layoutManager);
        DividerDecoration2 decoration = new DividerDecoration2(Color.parseColor("#F4F4F4"), DisplayUtils2.dp2px(getActivity(), 5f));

        easyrecyclerview.addItemDecoration(decoration);//添加分割线
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);

        // When viewing someone other than the signed-in user, the empty text invites the viewer to
        // look at other people's posts.
        if (!userid.equals(UserSession.getUserid())) {
            isSelf = false;
            tvEmpty.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadLazyData() {
        // The first load happens lazily, when the base fragment asks for data, not in
        // onCreateView.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 0 and shows the progress view until a callback
        // answers.
        page = 0;
        easyrecyclerview.showProgress();
        presenter.getUserTrends(userid, page, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                // Callbacks may arrive after the activity is gone; touching views then is skipped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // Both the adapter contents and the backing list are cleared, so the new page
                    // replaces the old one rather than adding to it.
                    adapter.clear();
                    trendsList.clear();
                    easyrecyclerview.hideProgress();
                    if (list == null || list.size() == 0) {
                        easyrecyclerview.showEmpty();
                    } else {
                        trendsList.addAll(list);
                        adapter.addAll(trendsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // When isSelf is set, a failed request falls back to the last cached response
                    // stored under HostConfig.TrendUrls.USER_ID; otherwise the error view is
                    // shown.
                    if (isSelf) {
                        //直接显示缓存数据
                        MyUserInfoForSelfModel userinfo = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfModel_Table.KEY.eq(HostConfig.TrendUrls.USER_ID)).querySingle();
                        if (userinfo != null) {
                            if (userinfo.responsejson != null) {
                                ApiResponse2 response2 = ApiRequest2.parseResponse(userinfo.responsejson);
                                List<TrendsModel> listTrends = new ArrayList<>();
                                Gson gson = new Gson();
                                // The cached response data is parsed back into a list of
                                // TrendsModel with Gson.
                                List<TrendsModel> tmpTrendsList = gson.fromJson(response2.getData(), new TypeToken<List<TrendsModel>>() {
                                }.getType());
                                // Each item's pictures and share objects are written back into the
                                // JSON string fields, matching the shape a live response is given.
                                for (TrendsModel trendModel : tmpTrendsList) {
                                    String pictures = gson.toJson(trendModel.pictures);
                                    String share = gson.toJson(trendModel.share);
                                    trendModel.picturesJson = pictures;
                                    trendModel.shareJson = share;
                                }
                                adapter.clear();
                                trendsList.clear();
                                easyrecyclerview.hideProgress();
                                // An empty cached list counts as failure, so the error view is
                                // shown instead of the empty view.
                                if (tmpTrendsList == null || tmpTrendsList.size() == 0) {
                                    easyrecyclerview.showError();
                                } else {
                                    trendsList.addAll(tmpTrendsList);
                                    adapter.addAll(trendsList);
                                }
                            }
                        }
                    } else {
                        easyrecyclerview.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request and is rolled back if it fails.
        page++;
        // Example: after a refresh, page is 0. The first loadMore asks for page 1. If that request
        // fails, page drops back to 0, so the next attempt asks for page 1 again.
        presenter.getUserTrends(userid, page, new DataCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> list) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (adapter != null) {
                    if (list == null || list.size() == 0) {
                        // An empty page means no more data, so the footer's paging is stopped.
                        adapter.stopMore();
                    } else {
                        // New items are appended to trendsList as well as the adapter, so a later
                        // refresh clears both.
                        trendsList.addAll(list);
                        adapter.addAll(list);
                    }
                }
                isLoading = false;
                Logger2.logResult(list);
            }

            @Override
            public void onFail(int code, String message) {
                // The rollback comes before the activity check, so the counter stays right even
                // when the screen is finishing.
                page--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null) {
                    adapter.stopMore();
                    // Paging stops and the adapter's error footer is shown; its retry goes through
                    // the error listener set in initView.
                    adapter.setErrorView(R.layout.view_adaptererror);
                    isLoading = false;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRetry() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are also delivered while the
        // view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter before dropping the view reference, then releases the Butter Knife
        // bindings made in onCreateView.
        easyrecyclerview.getRecyclerView().setAdapter(null);
        easyrecyclerview = null;
        easyrecyclerview = null;
        rootLayout = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent event) {
        // On API 18 and up, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isDetached() || this.isHidden()) {
                return;
            }
        }
        try {
            // Refreshes only for a "trends" tab event while this page is visible to the user and
            // the app is in the foreground; any exception is caught and logged.
            if (event.getData().equals("trends") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground()) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendModels.TrendOwner event) {
        // Refreshes only when the changed posts belong to the signed-in user; the null check on
        // the view covers events that arrive after onDestroyView.
        if (easyrecyclerview != null && event != null && event.getUserid().equals(UserSession.getUserid())) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendModels.SwitchState event) {
        // An enabled switch state triggers a full refresh, provided the view still exists.
        if (easyrecyclerview != null && event.isEnabled()) {
            onRefresh();
        }
    }


    /**
     * Redraws the current items without fetching anything.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Skips the call while a page load is running; isLoading is set after loadMore returns and is
     * cleared again by its success or failure callback.
     */
    public void loadIfNeeded() {
        if (isLoading) {
            return;
        }
        loadMore();
        isLoading = true;
    }
}
