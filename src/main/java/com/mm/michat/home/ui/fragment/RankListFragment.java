/*
 * Shows one page-by-page leaderboard, chosen by the datatype and timetype arguments. The first
 * three entries go into a header built by the item view factory, and the rest go into the adapter.
 * onRefresh reloads page 0 and stores the caller's own rank data, which later decides whether
 * tapping an entry opens a profile or shows an upgrade dialog. onLoadMore appends later pages and
 * is triggered from the scroll listener or the more view. Both requests share the one rankParams
 * object. Scrolling also clears a cache once the accumulated distance passes a threshold.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserRankViewHolder;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.zego.model.UserUpgradeEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.HomeRepository;
import unnamed.ImageLoader;
import unnamed.LiveRoomUtils;
import unnamed.Logger2;
import unnamed.RankListData;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;
import unnamed.AudioManager2;
import unnamed.DataCallback;

/**
 * Paged rank list for one rank type and period; the first three entries are shown in a header.
 */
public class RankListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.LoadMoreListener {


    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Runs the delayed first refresh posted from initView.
     */
    private Handler mHandler = new Handler();
    View errorView;
    View emptyView;

    Unbinder unbinder;


    int pagenum = 0;
    HomeRepository rankRequest = new HomeRepository();

    /**
     * Request parameters shared by refresh and load-more; its pagenum is the page actually
     * requested, reset to 0 on refresh and stepped by load-more.
     */
    RankListData rankParams = new RankListData();

    /**
     * Set while a load-more request is in flight so that scroll events and the more view cannot
     * start a second request for the next page.
     */
    private boolean loadingMore;
    /**
     * Entries shown below the header, in the same order they were added to the adapter; item
     * clicks index into this list.
     */
    private List<RankModel> rankList = new ArrayList<>();
    /**
     * Holds either no entries or exactly the first three of a refresh response;
     * moveTopThreeToFront only fills it when the response has at least three entries.
     */
    private List<RankModel> topThreeList = new ArrayList<>();
    private BaseRecyclerAdapter<RankModel> adapter;
    private String datatype;
    private String timetype;
    RoundButton reloadButton;
    TextView tvEmpty;
    ImageView ivEmpty;

    /**
     * Scroll distances summed separately by direction; each resets to zero when it passes the
     * cache-clearing threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Kept on the fragment instance rather than the view, so a recreated view does not post a
     * second automatic refresh.
     */
    private boolean initialRefreshSent = false;

    BaseRecyclerAdapter.ItemViewFactory itemHolder;
    /**
     * Dialog button data, paid flag and required level taken from the latest refresh response;
     * minLevel keeps "29" until a response carries a non-empty rankType.
     */
    private SelfRankBean.Negative negative;
    private SelfRankBean.Positive positiveInfo;
    private int is_paid = 0;
    private String minLevel = "29";

    /**
     * Stores both strings as arguments; initView reads them back by the same keys, so the fragment
     * must be created here for getArguments to be non-null.
     */
    public static RankListFragment newInstance(String datatype, String timetype) {
        Bundle args = new Bundle();
        RankListFragment fragment = new RankListFragment();
        args.putString("datatype", datatype);
        args.putString("timetype", timetype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // Both values are passed to every row view holder and also select the header titles and
        // backgrounds.
        this.datatype = getArguments().getString("datatype");
        this.timetype = getArguments().getString("timetype");
        setupItemViewHolder();
        // Each row is a UserRankViewHolder built with the child fragment manager and the same rank
        // type and period as this fragment.
        adapter = new BaseRecyclerAdapter<RankModel>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new UserRankViewHolder(parent, getChildFragmentManager(), datatype, timetype);
            }
        };

        // The factory supplies the header that displays topThreeList; it is built before this call
        // by setupItemViewHolder.
        adapter.setItemViewFactory(itemHolder);

        // This fragment is the more-view listener, so showing the footer reaches onLoadMore, which
        // returns early while loadingMore is set.
        adapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter.LoadMoreListener) this); // 加载更多的View

        // Both error callbacks resume the more view, letting the user retry a failed page.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.OnErrorListener() {
            @Override
            public void onLoadError() {
                adapter.resumeMore();
            }

            @Override
            public void onRetry() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Rows open anything only on the "nvshen" board, when the row has a user id and
                // the session sex type is not "2"; rows with hide equal to 1 ignore the tap.
                if (datatype.equals("nvshen") && !StringUtils.isEmpty(rankList.get(position).userid) && !"2".equals(UserSession.getSexType())) {
                    if (rankList.get(position).hide == 1) {
                        // 神秘人不跳转
                    } else {
                        openUserOrShowUpgrade(rankList.get(position).userid);
                    }
                }
            }
        });

        // The error and empty views are owned by EasyRecyclerView; only their inner widgets are
        // customised here.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，\n亲先去大厅逛一逛吧，关注一些您喜欢的朋友吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        // Retrying from the error view runs a full refresh from page 0, not just the failed page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more fires only when scrolling downward and the last visible position is
                // within two of the end; for example, with 20 items, position 18 triggers it, and
                // a load already in flight is only logged.
                super.onScrolled(recyclerView, dx, dy);
                // 获取显示的最下面的Item的position
                if (linearLayoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loadingMore) {
                        Logger2.d("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }

                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;  // 滑动清缓存
                }
                // The threshold is eight times the height of the first attached child; a 150 px
                // row gives 1200 px, so every 1200 px scrolled in one direction clears the cache
                // once.
                int height = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;

                // 下拉
                if (dy > 0) {
                    // A positive dy adds to the downward total and any other dy, including zero,
                    // adds to the upward total; abs keeps both sums positive.
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                } else {
                    //上滑
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                }

                // Resetting the counter before clearing means each threshold crossing clears
                // exactly once, not on every later scroll event.
                if (scrollDownDistance > height) {
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());
                }
                if (scrollUpDistance > height) {
                    scrollUpDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }

            }
        });

        // When the view is recreated, the rows already held in rankList are shown again at once;
        // the header still reads topThreeList.
        adapter.addAll(rankList);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        // The 400 ms delay posts the first refresh after initView returns; later refreshes come
        // from swipe, the reload button or the delayed task.
        if (!initialRefreshSent) {
            initialRefreshSent = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 400);
        }

    }

    /**
     * Builds the header once per initView; onBindView reads topThreeList and the fragment fields
     * each time it runs, so it shows whatever the latest refresh stored.
     */
    private void setupItemViewHolder() {
        itemHolder = new BaseRecyclerAdapter.ItemViewFactory() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_intimacyrankcontent, parent, false);

            }

            // All three podium slots are looked up first; if topThreeList is empty the method
            // returns and the layout's own content stays.
            @Override
            public void onBindView(View headerView) {
                LinearLayout ll_rankheadview = (LinearLayout) headerView.findViewById(R.id.ll_rankheadview);
                RelativeLayout rl_secondrank = (RelativeLayout) headerView.findViewById(R.id.rl_secondrank);
                ImageView iv_secoderankbg = (ImageView) headerView.findViewById(R.id.iv_secoderankbg);
                CircleImageView civ_secoderankhead = (CircleImageView) headerView.findViewById(R.id.civ_secoderankhead);
                ImageView iv_secoderanktitle = (ImageView) headerView.findViewById(R.id.iv_secoderanktitle);
                ImageView iv_secoderisingstars = (ImageView) headerView.findViewById(R.id.iv_secoderisingstars);
                TextView tv_secoderankname = (TextView) headerView.findViewById(R.id.tv_secoderankname);
                TextView tv_secoderankcharmtitle = (TextView) headerView.findViewById(R.id.tv_secoderankcharmtitle);
                TextView tv_secoderankcharmvalue = (TextView) headerView.findViewById(R.id.tv_secoderankcharmvalue);

                RelativeLayout rl_fristrank = (RelativeLayout) headerView.findViewById(R.id.rl_fristrank);
                ImageView iv_fristrankbg = (ImageView) headerView.findViewById(R.id.iv_fristrankbg);
                CircleImageView civ_fristrankhead = (CircleImageView) headerView.findViewById(R.id.civ_fristrankhead);
                ImageView iv_fristranktitle = (ImageView) headerView.findViewById(R.id.iv_fristranktitle);
                ImageView iv_fristrisingstars = (ImageView) headerView.findViewById(R.id.iv_fristrisingstars);
                TextView tv_fristrankname = (TextView) headerView.findViewById(R.id.tv_fristrankname);
                TextView tv_fristrankcharmtitle = (TextView) headerView.findViewById(R.id.tv_fristrankcharmtitle);
                TextView tv_fristrankcharmvalue = (TextView) headerView.findViewById(R.id.tv_fristrankcharmvalue);

                RelativeLayout rl_thirdrank = (RelativeLayout) headerView.findViewById(R.id.rl_thirdrank);
                ImageView iv_thirdrankbg = (ImageView) headerView.findViewById(R.id.iv_thirdrankbg);
                CircleImageView civ_thirdrankhead = (CircleImageView) headerView.findViewById(R.id.civ_thirdrankhead);
                ImageView iv_thirdranktitle = (ImageView) headerView.findViewById(R.id.iv_thirdranktitle);
                ImageView iv_thirdrisingstars = (ImageView) headerView.findViewById(R.id.iv_thirdrisingstars);
                TextView tv_thirdrankname = (TextView) headerView.findViewById(R.id.tv_thirdrankname);
                TextView tv_thirdrankcharmtitle = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmtitle);
                TextView tv_thirdrankcharmvalue = (TextView) headerView.findViewById(R.id.tv_thirdrankcharmvalue);

                if (topThreeList.size() == 0){
                    return;

                }

                // Titles depend on both board and period; an unknown timetype leaves the titles as
                // they are, and a datatype other than "nvshen" or "fuhao" also leaves the
                // backgrounds unchanged.
                if ("nvshen".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("日魅力值");
                        tv_secoderankcharmtitle.setText("日魅力值");
                        tv_thirdrankcharmtitle.setText("日魅力值");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("周魅力值");
                        tv_secoderankcharmtitle.setText("周魅力值");
                        tv_thirdrankcharmtitle.setText("周魅力值");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("月魅力值");
                        tv_secoderankcharmtitle.setText("月魅力值");
                        tv_thirdrankcharmtitle.setText("月魅力值");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("魅力值");
                        tv_secoderankcharmtitle.setText("魅力值");
                        tv_thirdrankcharmtitle.setText("魅力值");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_nvsheng_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_nvsheng_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_nvsheng_bg);
                } else if ("fuhao".equals(datatype)) {
                    if ("day".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("日富豪值");
                        tv_secoderankcharmtitle.setText("日富豪值");
                        tv_thirdrankcharmtitle.setText("日富豪值");
                    } else if ("week".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("周富豪值");
                        tv_secoderankcharmtitle.setText("周富豪值");
                        tv_thirdrankcharmtitle.setText("周富豪值");
                    } else if ("month".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("月富豪值");
                        tv_secoderankcharmtitle.setText("月富豪值");
                        tv_thirdrankcharmtitle.setText("月富豪值");
                    } else if ("new".equals(timetype)) {
                        tv_fristrankcharmtitle.setText("富豪值");
                        tv_secoderankcharmtitle.setText("富豪值");
                        tv_thirdrankcharmtitle.setText("富豪值");
                    }
                    iv_fristrankbg.setImageResource(R.drawable.rank_first_fuhao_bg);
                    iv_secoderankbg.setImageResource(R.drawable.rank_second_fuhao_bg);
                    iv_thirdrankbg.setImageResource(R.drawable.rank_third_fuhao_bg);
                }

                // Index 0 fills the centre "first" slot, 1 the "second" slot and 2 the "third"
                // slot; an empty head photo falls back to head_default, and a failed load shows
                // the same image.
                for (int i = 0; i < topThreeList.size(); i++) {

                    if (i == 0) {
                        if (!StringUtils.isEmpty(topThreeList.get(0).headpho)) {
                            ImageLoader.with(getContext()).load(topThreeList.get(0).headpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(civ_fristrankhead);
                        } else {
                            civ_fristrankhead.setImageResource(R.drawable.head_default);
                        }
                        tv_fristrankcharmvalue.setText(topThreeList.get(0).num_str);
                        tv_fristrankname.setText(topThreeList.get(0).nickname);

                        // Header avatars become clickable only on the "nvshen" board, for a
                        // session sex type other than "2" and a non-empty user id, matching the
                        // rule used for list rows.
                        if ("nvshen".equals(datatype)) {
                            if (!"2".equals(UserSession.getSexType()) && !StringUtils.isEmpty(topThreeList.get(0).userid)){
                                civ_fristrankhead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                            openUserOrShowUpgrade(topThreeList.get(0).userid);
                                    }
                                });
                            }
                        }

                    } else if (i == 1) {
                        if (!StringUtils.isEmpty(topThreeList.get(1).headpho)) {
                            ImageLoader.with(getContext()).load(topThreeList.get(1).headpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(civ_secoderankhead);
                        } else {
                            civ_secoderankhead.setImageResource(R.drawable.head_default);
                        }
                        tv_secoderankcharmvalue.setText(topThreeList.get(1).num_str);
                        tv_secoderankname.setText(topThreeList.get(1).nickname);

                        if ("nvshen".equals(datatype)) {
                            if (!"2".equals(UserSession.getSexType()) && !StringUtils.isEmpty(topThreeList.get(1).userid)){
                                civ_secoderankhead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openUserOrShowUpgrade(topThreeList.get(1).userid);
                                    }
                                });
                            }
                        }
                    } else if (i == 2) {
                        if (!StringUtils.isEmpty(topThreeList.get(2).headpho)) {
                            ImageLoader.with(getContext()).load(topThreeList.get(2).headpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(civ_thirdrankhead);
                        } else {
                            civ_thirdrankhead.setImageResource(R.drawable.head_default);
                        }
                        tv_thirdrankcharmvalue.setText(topThreeList.get(2).num_str);
                        tv_thirdrankname.setText(topThreeList.get(2).nickname);
                    }
                    if ("nvshen".equals(datatype)) {
                        if (!StringUtils.isEmpty(topThreeList.get(2).userid) && !"2".equals(UserSession.getSexType())){
                            civ_thirdrankhead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openUserOrShowUpgrade(topThreeList.get(2).userid);
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    /**
     * Opens the profile when the user has paid (is_paid equal to 1) or their level reaches
     * minLevel; otherwise it shows the upgrade dialog, but only when the host is a RankActivity.
     * For example, with minLevel "29" an unpaid level-25 user gets the dialog and a level-30 user
     * gets the profile.
     */
    private void openUserOrShowUpgrade(String userid) {
        // Any exception is caught and dropped, including a non-numeric minLevel or negative and
        // positiveInfo still being null because no refresh returned selfRank; the tap then does
        // nothing.
        try {
            if (is_paid != 1) {
                if (UserSession.getIntLevel() < Integer.parseInt(minLevel)) {
                    if (getActivity() instanceof RankActivity) {
                        UserUpgradeEntity entity = new UserUpgradeEntity();
                        entity.hintTitle = "温馨提示";
                        // The dialog's cancel and middle buttons and its web page title and link
                        // come from the stored selfRank data, and the confirm button has an empty
                        // link.
                        entity.hintContent = "您需达到" + minLevel + "级即可与女神榜上的主播亲密互动";
                        entity.negativeName = negative.getName();
                        entity.negativeShortLink = negative.getUrl();
                        entity.middleName = positiveInfo.getName();
                        entity.middleShortLink = positiveInfo.getUrl();
                        entity.webTitle = positiveInfo.getTitle();
                        entity.webRightName = positiveInfo.getRight_name();
                        entity.webRightLink = positiveInfo.getRight_url();
                        entity.positiveName = "好的";
                        entity.positiveShortLink = "";
                        LiveRoomUtils.showUserUpgradeDialog(getActivity().getSupportFragmentManager(), entity);
                    }

                } else {
                    UserInfoNavigator.openUserInfo(getContext(), userid);
                }
            } else {
                UserInfoNavigator.openUserInfo(getContext(), userid);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, view);
        Logger2.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and clearing these fields lets the request callbacks see null and
        // skip view updates after the view is gone.
        this.recyclerView.getRecyclerView().setAdapter(null);
        this.recyclerView = null;
        this.adapter = null;
        this.rootLayout = null;
        unbinder.unbind();
        Logger2.d("onDestroyView" + getClass().getName() + "====" + this.toString() + "====" + rankParams.datatype);
    }

    @Override
    protected void loadLazyData() {

    }

    @Override
    public void onRefresh() {
        // The pagenum field is reset here, but requests use rankParams.pagenum; setting that to 0
        // makes the next load-more ask for page 1.
        pagenum = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        rankParams.datatype = datatype;
        rankParams.timetype = timetype;
        rankParams.pagenum = 0;
        rankRequest.loadRankList(rankParams, new DataCallback<RankListData>() {
            @Override
            public void onSuccess(RankListData data) {
                // A callback that arrives after the activity has finished, or after the fragment
                // has been detached from it, does nothing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // Paid status, dialog data and the level threshold are stored before the view
                // check, so access rules stay current even if the view is destroyed before the
                // response arrives.
                SelfRankBean selfRank = data.selfRank;
                if (selfRank != null) {
                    is_paid = selfRank.is_paid;
                    negative = selfRank.negative;
                    positiveInfo = selfRank.positive;
                }
                if (!TextUtils.isEmpty(data.rankType)) {
                    minLevel = data.rankType;
                }

                // The view may have been destroyed while the request ran; onDestroyView nulls both
                // fields.
                if (recyclerView == null || adapter == null) {
                    return;
                }
                recyclerView.showRecycler();
                // The adapter and both lists are cleared before new data is added, so a refresh
                // replaces the content rather than appending to it.
                adapter.clear();
                rankList.clear();
                topThreeList.clear();
                if (data.rankList == null || data.rankList.size() == 0) {
                    recyclerView.showEmpty();
                } else {
                    // rankList now refers to the response list itself, which moveTopThreeToFront
                    // then shortens in place.
                    rankList = data.rankList;
                    moveTopThreeToFront();
                    adapter.addAll(rankList);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (recyclerView != null) {
                    recyclerView.showError();
                }
                // A code of -1 gets a fixed network-failure message; any other code shows the
                // server's error text.
                if (code != -1) {
                    ToastUtil.postShortToast(error);
                } else {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                }

            }
        });

    }

    /**
     * Moves the first three entries into topThreeList in their original order by removing index 0
     * three times; for example, 10 entries leave 3 in the header and 7 in the list. With fewer
     * than three entries nothing moves, all entries stay in the list and the header stays empty.
     */
    private void moveTopThreeToFront() {
        if (rankList.size() < 3){
            return;
        }
        for (int i = 0; i < 3; i++) {
            topThreeList.add(i, rankList.get(0));
            rankList.remove(0);
        }
    }

    @Override
    public void onLoadMore() {

        // This guard is repeated here because the more view can call onLoadMore directly, without
        // going through the scroll listener's check.
        if (loadingMore) {
            return;
        }

        loadingMore = true;

        // The page number goes up before the request; if the request fails, or the adapter is
        // gone, it is stepped back so a retry asks for the same page.
        rankParams.pagenum++;

        rankRequest.loadRankList(rankParams, new DataCallback<RankListData>() {
            @Override
            public void onSuccess(RankListData data) {
                // The flag is cleared before the activity check, so a late response can never
                // leave load-more blocked.
                loadingMore = false;

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (adapter == null) {
                    rankParams.pagenum--;
                    return;
                }

                // An empty page ends paging by replacing the more view with the no-more footer;
                // otherwise the entries are appended to both rankList and the adapter, keeping
                // click positions in step.
                if (data.rankList == null || data.rankList.size() == 0) {
                    adapter.removeMoreView();
                    adapter.setNoMoreView(R.layout.view_nomore);
                } else {
                    rankList.addAll(data.rankList);
                    adapter.addAll(data.rankList);
                }


            }

            @Override
            public void onFail(int code, String error) {
                // The flag and page number are restored before the early return, so the next
                // attempt requests the same page again.
                loadingMore = false;
                rankParams.pagenum--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // The error footer replaces the more view; its listener calls resumeMore, which
                // lets loading continue.
                if (adapter != null) {
                    adapter.removeMoreView();
                    adapter.setErrorFooter(R.layout.view_adaptererror);
                }
                // The toast follows the same rule as a failed refresh: -1 shows the fixed network
                // message, other codes show the server text.
                if (code != -1) {
                    ToastUtil.postShortToast(error);
                } else {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                }
            }
        });
    }

    @Override
    public void onMoreError() {

    }

    @Override
    public void onNoMore() {

    }
}
