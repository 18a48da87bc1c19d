/*
 * Shows one home-screen tab as a paged list of users. The tab settings arrive as arguments from
 * newInstance, and initView uses them to pick the cell layout and the empty-state texts; an
 * optional header holds an ad banner and a horizontal secondary menu. Requests go through
 * HomeRepository: a refresh replaces the list through handleUserListResult, while onLoadMore
 * appends the next page, and the isLoading flag keeps load-more from starting while a request is
 * in flight. Event-bus events trigger reloads when the first home tab is shown or refreshed, and
 * ad playback follows the visibility state held in isVisibleToUser and isTabFirst. Follow changes
 * update both the main list and, on the follow tab, a second list of suggested users with its own
 * adapter.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.HomeRecommendAdapter;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.SysParamBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.HeaderSpanSizeLookup;
import unnamed.PersonalHintTimeProperties;
import unnamed.PersonalHintTime;
import unnamed.AppUtils;
import unnamed.DisplayUtils2;
import unnamed.PositionHolder;
import unnamed.RandomUserRequest;
import unnamed.RefreshTimerManager;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.ClickFilter;
import unnamed.StringValueHolder;
import unnamed.CustomerServiceInfo;
import unnamed.UserSession;
import unnamed.ValueHolder2;
import unnamed.ImageLoader;
import android.support.v7.app.AlertDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.ItemSpaceDecoration;
import unnamed.SpaceItemDecoration;
import unnamed.BaseViewHolder2;
import unnamed.Logger;
import unnamed.PermissionUtils;
import unnamed.ForegroundTracker;
import unnamed.RecommendUserViewHolder;
import unnamed.CollectInfoViewHolder;
import unnamed.BlindDateInfoViewHolder;
import unnamed.ScreenUtils;
import unnamed.UrlHandler;
import unnamed.NearbyUpdateEvent;
import unnamed.ImClient;
import unnamed.DataCallback;
import unnamed.TabRefreshEvent;
import unnamed.AudioManager2;
import unnamed.HomeUiHelper;
import unnamed.UserInfoNavigator;
import unnamed.OnlineUserViewHolder;
import unnamed.OnlineUserHolder;
import unnamed.OnlineUserGridHolder;
import unnamed.OnlineUserCardHolder;
import unnamed.UserFollowEvent;
import unnamed.ServiceContactEvent;
import unnamed.HomeRepository;
import unnamed.UserListParams;

/**
 * 首页推荐列表页面
 */

public class RecommendFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NewAdLayout.WindowVisibilityListener, LiveAdInfoViewHolder.OnAdListener,
        BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener{
    public static final String TAG = "RecommendFragment";

    /**
     * Header banner found in setupHeader. It stays null until the header view is created, which
     * onVisibilityChanged checks before driving it.
     */
    NewAdLayout newAdLayout;
    public static final String KEY_TITLE = "title";

    /**
     * Tab settings from the arguments; initView replaces the constructor's empty instance. Its key
     * becomes the request tab, location decides whether location permission is needed, type picks
     * the cell layout and adheight is read while scrolling.
     */
    private SysParamBean.NearlistBean nearlistBean;
    /**
     * Sets defaults before onCreate. adLayouts must exist here because list holders and the header
     * add to it as they are created, and onDestroyView clears it.
     */
    public RecommendFragment() {
        nearlistBean = new SysParamBean.NearlistBean();
        adLayouts = new ArrayList<>();
        visibleHintCount = 0;
    }
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;//显示数据的容器

    @BindView(R.id.empty_recyclerView)
    public EasyRecyclerView empty_recyclerView;

    @BindView(R.id.ll_changebatch)
    public LinearLayout ll_changebatch;

    @BindView(R.id.ll_more_empty)
    public LinearLayout ll_more_empty;
    View rootView;

    Unbinder unbinder;

    View errorView;
    View emptyView;
    RoundButton rbReloading;

    ImageView ivEmpty;

    BaseRecyclerAdapter<UserlistInfo> userAdapter;
    BaseRecyclerAdapter<UserlistInfo> emptyUserAdapter;
    EasyRecyclerView horizontalRecyclerView;
    RelativeLayout emptyUserLayout;
    AppCompatTextView tvEmptyUser;

    AppCompatTextView tvEmptyUserHint;
    RoundButton rbEmptyUserRefresh;

    LinearLayout layoutNoLocationPermission;

    AppCompatTextView tvOpenLocation;
    AppCompatTextView tvOpenLocationHint;
    RoundButton rbOpenLocationPermission;

    /**
     * Copy of the items shown in userAdapter. It lives as long as the fragment rather than the
     * view, so setupRecyclerView can refill a rebuilt adapter from it.
     */
    List<UserlistInfo> userList = new ArrayList<>();
    /**
     * Suggested users shown in empty_recyclerView on the follow tab; kept so initView can show
     * them again after the view is rebuilt.
     */
    List<UserlistInfo> emptyUserList = new ArrayList<>();
    private HomeRepository requestHelper = new HomeRepository();
    BaseRecyclerAdapter<SysParamBean.MenuBean.SecondMenu> menuAdapter;
    /**
     * Request state shared by refresh and load-more: loadUserList resets page to "0" and
     * onLoadMore adds one, so pages count up from the last refresh.
     */
    private UserListParams userlistReqParam = new UserListParams();
    /**
     * Request for the suggested-user list; loadFollowList sets only its page, latitude and
     * longitude.
     */
    private UserListParams followParams = new UserListParams();

    /**
     * -1 means no response yet. On a rebuilt view setupRecyclerView uses it to restore the empty
     * view (0) or the no-more footer (1 to 9).
     */
    private int lastGetDataNum = -1; //上一次获取数据的条数
    /**
     * Pixels scrolled in each direction since the last memory-cache clear; onScrolled resets each
     * total to 0 once it passes the threshold.
     */
    private int scrollDownDistance = 0;
    private int scrollUpDistance = 0;
    private int adScrollDownDistance = 0;
    private int adScrollUpDistance = 0;

    /**
     * True between onViewCreated and onDestroyView.
     */
    boolean isViewCreated = false;
    /**
     * Both start at construction time, so the 15-minute and 60-second checks in the PositionHolder
     * handler count from creation until the first request. lastRequestTime is stamped whenever a
     * request starts; lastRefreshTime only for a silent loadUserList(false), whose reply is
     * dropped if it comes more than 10 seconds later.
     */
    long lastRequestTime = System.currentTimeMillis();
    long lastRefreshTime = System.currentTimeMillis();
    /**
     * Last RecyclerView scroll state. It stays -1 until the first state change, and onLoadMore
     * does nothing while it is still -1.
     */
    int scrollState = -1;

    // 首页是否选中
    private boolean isTabFirst = true;
    private String nearlist_menu_type;
    private String nearlist_ad_top;

    private final int visibleHintCount;

    /**
     * Runs the follow and unfollow calls for the FollowUserViewHolder buttons.
     */
    RandomUserRequest followHelper = new RandomUserRequest();

    /**
     * Header banner window callback. Becoming visible starts the banner only when
     * HomeActivity.startTabKey is "first", the fragment is visible to the user and the first tab
     * is selected; becoming hidden always stops it.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (newAdLayout != null){
            if(visible ){
                HomeActivity activity = (HomeActivity) getActivity();
                if(!StringUtils.isEmpty(HomeActivity.startTabKey)&& HomeActivity.startTabKey.equals("first") && isVisibleToUser && isTabFirst){
                    newAdLayout.controlBanner(true);
                }
            }else {
                newAdLayout.controlBanner(false);
            }
        }
    }

    /**
     * Same rule as onVisibilityChanged, applied to whichever ad layout reports the change.
     */
    @Override
    public void onAdVisibilityChanged(NewAdLayout adLayout, boolean visible) {
        if(visible ){
            HomeActivity activity = (HomeActivity) getActivity();
            if(!StringUtils.isEmpty(HomeActivity.startTabKey)&& HomeActivity.startTabKey.equals("first") && isVisibleToUser && isTabFirst){
                adLayout.controlBanner(true);
            }
        }else {
            adLayout.controlBanner(false);
        }
    }

    /**
     * Every ad layout the visibility rules apply to: the header banner plus the layout of each
     * LiveAdInfoViewHolder that userAdapter creates. setAdLayoutVisible passes the whole list to
     * HomeUiHelper.setAdsVisible.
     */
    private ArrayList<NewAdLayout> adLayouts;

    /**
     * 记录可见状态，并据此控制广告显示与否
     * @param isVisibleToUser
     */
    void updateVisibility(boolean isVisibleToUser){
        // The first two calls only record the flag; from the third call on, ads are shown or
        // hidden. Example: the count goes 1 and 2 with no ad change, then 3 applies the start-tab,
        // visibility and selected-tab rule.
        visibleHintCountValue ++;
        this.isVisibleToUser = isVisibleToUser;
        if(visibleHintCountValue > 2) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (!StringUtils.isEmpty(HomeActivity.startTabKey) && HomeActivity.startTabKey.equals("first") && this.isVisibleToUser && isTabFirst) {
                setAdLayoutVisible(true);
                return;
            }
            setAdLayoutVisible(false);
        }
    }

    /**
     * Counts setUserVisibleHint calls; updateVisibility acts only once the count is above 2.
     */
    private long visibleHintCountValue = 0;
    /**
     * Read by every ad visibility check, together with isTabFirst.
     */
    private boolean isVisibleToUser = false;//是否显示给用户
    /**
     * The flag is recorded before the superclass call, so any code the base class runs from the
     * hint already sees the new value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Taken from the actual layout manager on the first onScrolled call and reused afterwards.
     */
    protected layoutManagerType layoutType;
    public enum layoutManagerType {
        LINEAR_LAYOUT,
        GRID_LAYOUT,
        STAGGERED_GRID_LAYOUT,
    }


    /**
     * Supplies the arguments that initView reads. A fragment built with the plain constructor has
     * no arguments, and getArguments() then returns null.
     */
    public static RecommendFragment newInstance(SysParamBean.NearlistBean title,  String nearlist_menu_type, String nearlist_ad_top, ArrayList<SysParamBean.MenuBean.SecondMenu> menuList){
        RecommendFragment recommendFragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_TITLE, title);
        args.putString("nearlist_menu_type", nearlist_menu_type);
        args.putString("nearlist_ad_top", nearlist_ad_top);
        args.putParcelableArrayList("nearlist_second_menu", menuList);
        recommendFragment.setArguments(args);
        return recommendFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_recommend;//返回子类Fragment的布局
    }

    /**
     * Registered for the fragment's whole life, not just the view's, and onDestroy unregisters.
     * Events can therefore arrive after onDestroyView has nulled recyclerView and userAdapter,
     * which is why the handlers null-check them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Binding has to come before initView, which uses recyclerView and the other bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * On return, ads come back only under the same start-tab, visibility and selected-tab rule.
     * Any exception is printed, not thrown.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("推荐页面onResume");
        try {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                if (!StringUtils.isEmpty(HomeActivity.startTabKey) && HomeActivity.startTabKey.equals("first")) {
                    if (isVisibleToUser && isTabFirst) {
                        setAdLayoutVisible(true);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides every tracked ad while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("推荐页面onPause");
        setAdLayoutVisible(false);
    }


    /**
     * Tab-selection event. A value of "first" marks the first home tab as selected and anything
     * else as unselected; ads then follow both that flag and isVisibleToUser. The detach check
     * runs only above API 17.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(StringValueHolder event) {
        try {
            if (Build.VERSION.SDK_INT > 17) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) return;
            if (event.getValue().equals("first")) {
                isTabFirst = true;
            } else {
                isTabFirst = false;
            }

            setAdLayoutVisible(isTabFirst && isVisibleToUser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Detaches both adapters, drops the views, clears the ad list because its layouts belonged to
     * the old views, and unbinds ButterKnife. userList, emptyUserList and lastGetDataNum are kept
     * so the next initView can restore the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        userAdapter = null;

        empty_recyclerView.getRecyclerView().setAdapter(null);
        empty_recyclerView = null;
        emptyUserAdapter = null;

        rootLayout = null;
        adLayouts.clear();
        unbinder.unbind();
        isViewCreated = false;
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString() + "===="+nearlistBean.key);
    }

    /**
     * Pairs with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Both retry buttons show the progress view and then run the same path as pull-to-refresh.
     */
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.rb_reloading:
                if (recyclerView != null){
                    recyclerView.showProgress();
                }

                onRefresh();
                break;
            case R.id.rb_emptyuserrefre:
                if (recyclerView != null){
                    recyclerView.showProgress();
                }

                onRefresh();
                break;
            case R.id.rb_openlocationpermission:
                // The gender word comes from UserSession.getUserSex(): "2" gives 男神 and anything
                // else gives 女神. Request code 1005 is the one onPermissionsGranted and
                // onPermissionsDenied react to.
                String gender;
                if ("2".equals(UserSession.getUserSex())) {
                    gender = "男神";
                } else {
                    gender = "女神";
                }

                PermissionUtils.requestPermissions(this, "需要开启位置权限，才可以查看附近" + gender, 1005, MichatBaseActivity.LocationPerms);
                break;
            case R.id.ll_changebatch:
                // Clicks that ClickFilter.isFastClick(555) flags are dropped; otherwise a new
                // batch of suggested users is fetched.
                if (ClickFilter.isFastClick(555)) return;
                loadFollowList();
                break;
            default:
                break;
        }
    }

    /**
     * True while a list request is in flight. loadUserList and onLoadMore set it, every one of
     * their callbacks clears it, and it is checked before any load-more starts.
     */
    private boolean isLoading;
    // 关注为空时的推荐列表适配器尚未初始化
    private boolean isEmptyAdapterPending = true;
    /**
     * Copied from nearlistBean. "1" marks a location-based tab that needs location permission
     * before it requests.
     */
    private String location = "0";

    /**
     * Runs from onCreateView each time the view is built. It reads the arguments, wires the error
     * and empty views that recyclerView supplies, builds the list and header, then fills in the
     * empty-state texts for the tab. Without a title bean nothing after the argument reads runs.
     */
    @Override
    protected void initView() {
        nearlistBean = getArguments().getParcelable(KEY_TITLE);
        nearlist_menu_type = getArguments().getString("nearlist_menu_type");
        nearlist_ad_top = getArguments().getString("nearlist_ad_top");
        menuList = getArguments().getParcelableArrayList("nearlist_second_menu");
        if (nearlistBean != null){
            userlistReqParam.tab = nearlistBean.key;//tab
            location = nearlistBean.location;
            errorView = recyclerView.getErrorView();
            rbReloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
            rbReloading.setOnClickListener(this);

            emptyView = recyclerView.getEmptyView();
            emptyUserLayout = (RelativeLayout) emptyView.findViewById(R.id.layout_emptyuser);
            tvEmptyUser = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuser);
            ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            tvEmptyUserHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuserhint);
            rbEmptyUserRefresh = (RoundButton) emptyView.findViewById(R.id.rb_emptyuserrefre);
            layoutNoLocationPermission = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
            tvOpenLocation = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
            tvOpenLocationHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);
            rbOpenLocationPermission = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);


            rbEmptyUserRefresh.setOnClickListener(this);
            rbOpenLocationPermission.setOnClickListener(this);
            ll_changebatch.setOnClickListener(this);
            // setupRecyclerView must come first: it creates userAdapter, and autoLoadFromActivity
            // attaches the header to that adapter.
            setupRecyclerView();
            autoLoadFromActivity();

            // Location tab: with permission granted the empty view shows the no-nearby-users text;
            // without it the open-location-permission prompt is shown instead.
            if (TextUtils.equals("1", location)) {
                tvEmptyUser.setText("暂无附近用户");
                if (PermissionUtils.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {
                    emptyUserLayout.setVisibility(View.VISIBLE);
                    layoutNoLocationPermission.setVisibility(View.GONE);
                } else {
                    emptyUserLayout.setVisibility(View.GONE);
                    layoutNoLocationPermission.setVisibility(View.VISIBLE);
                }
            } else {
                // Follow tab: the special empty layout applies only when
                // MiChatApplication.recommendFollowSwitch is "1". With any other value the empty
                // view keeps its layout defaults.
                if (TextUtils.equals("follow", userlistReqParam.tab)) {
                    if (MiChatApplication.recommendFollowSwitch.equals("1")) {
                        tvEmptyUser.setText("暂无关注");
                        tvEmptyUserHint.setText("赶紧去关注吧！");
                        rbEmptyUserRefresh.setVisibility(View.GONE);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                        ivEmpty.setLayoutParams(params);

                        RelativeLayout.LayoutParams paramsText = (RelativeLayout.LayoutParams) tvEmptyUser.getLayoutParams();
                        paramsText.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                        tvEmptyUser.setLayoutParams(paramsText);

                        emptyUserLayout.setGravity(Gravity.CENTER);
                        // If suggested users were loaded before a view rebuild, they are shown
                        // again. A copy is passed because showEmptyUserList clears emptyUserList
                        // before adding, which would empty the very list it was given if that list
                        // were the same object.
                        if (!isEmptyAdapterPending) {
                            List<UserlistInfo> emptyUser = new ArrayList<>();
                            emptyUser.addAll(emptyUserList);
                            showEmptyUserList(emptyUser);
                        }
                    }
                } else {
                    emptyUserLayout.setVisibility(View.VISIBLE);
                    tvEmptyUser.setText("暂无用户");
                    layoutNoLocationPermission.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses the cell holder, layout manager and spacing for the list, then wires scrolling,
     * load-more and error handling. Every adapter variant maps item type "1" to an ad holder, "2"
     * to an ad-list holder and anything else to a user cell.
     */
    private void setupRecyclerView() {
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 6f));
        SpaceItemDecoration decoration;
        // When the app-check flag is not "1", nearlistBean.type picks the style: "line" gives a
        // one-column list, "box" a two-column box grid, and anything else a two-column recommend
        // grid.
        if (!MiChatApplication.isappcheck.equals("1")) {
            if ("com.nightlove".equals("com.fengliao.app.live")) {
                userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder2 holder;
                        if (viewType == 1) {
                            holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                        } else if (viewType == 2) {
                            holder = new LiveAdListInfoViewHolder(parent);
                        } else {
                            holder = new OnlineUserCardHolder(parent, RecommendFragment.this.nearlist_menu_type);
                        }
                        return holder;
                    }

                    @Override
                    public int getViewType(int position) {
                        UserlistInfo info = getItem(position);

                        return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                    }
                };
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
                recyclerView.setLayoutManager(layoutManager);
                decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 2f));
            } else if (!"com.nightlove".equals("com.mm.tutu") && !"com.nightlove".equals("com.mm.jiaoliao") && !"com.nightlove".equals("com.diying.huliao")) {
                if (!StringUtils.isEmpty(nearlistBean.type) && "line".equals(nearlistBean.type)) {

                    userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                        @Override
                        public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder2 holder;
                            if (viewType == 1) {
                                holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                                // Each ad holder's layout is registered when the holder is
                                // created, so the visibility rules also reach ads inside the list.
                                adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                            } else if (viewType == 2) {
                                holder = new LiveAdListInfoViewHolder(parent);
                            } else {
                                holder = new CollectInfoViewHolder(parent);
                            }
                            return holder;
                        }

                        @Override
                        public int getViewType(int position) {
                            UserlistInfo info = getItem(position);

                            // The view type comes from the itemtype string: "1" gives 1, "2" gives
                            // 2 and anything else gives 0.
                            return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                        }
                    };
                    // One column with no extra offsets: both the custom decoration and the space
                    // decoration are 0 dp.
                    recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
                    recyclerView.addItemDecoration(createSpaceDecoration(0f, 0f,  0f, 0f));
                    decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 0f));
                } else if (!StringUtils.isEmpty(nearlistBean.type) && "box".equals(nearlistBean.type)) {//盒子风格
                    userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                        @Override
                        public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder2 holder;
                            if (viewType == 1) {
                                holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                                adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                            } else if (viewType == 2) {
                                holder = new LiveAdListInfoViewHolder(parent);
                            } else {
                                holder = new BlindDateInfoViewHolder(parent, RecommendFragment.this.getActivity());
                            }
                            return holder;
                        }

                        @Override
                        public int getViewType(int position) {
                            UserlistInfo info = getItem(position);

                            return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                        }
                    };
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
                    recyclerView.setLayoutManager(layoutManager);
                    // Two-column grid: every cell gets a 1 dp offset on each side, plus the 2 dp
                    // space decoration added at the end.
                    recyclerView.addItemDecoration(createSpaceDecoration(1f, 1f,  1f, 1f));
                    decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 2f));
                } else {
                    userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                        @Override
                        public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder2 holder;
                            if (viewType == 1) {
                                holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                                adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                            } else if (viewType == 2) {
                                holder = new LiveAdListInfoViewHolder(parent);
                            } else {
                                holder = new RecommendUserViewHolder(parent, RecommendFragment.this.getActivity());
                            }

                            return holder;
                        }

                        @Override
                        public int getViewType(int position) {
                            UserlistInfo info = getItem(position);

                            return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                        }
                    };
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
                    recyclerView.setLayoutManager(layoutManager);
                    // Same spacing as the box grid; only the user cell holder differs.
                    recyclerView.addItemDecoration(createSpaceDecoration(1f, 1f,  1f, 1f));
                    decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 2f));
                }
            } else {
                userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                    @Override
                    public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder2 holder;
                        if (viewType == 1) {
                            holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                            adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                        } else if (viewType == 2) {
                            holder = new LiveAdListInfoViewHolder(parent);
                        } else {
                            holder = new HomeRecommendAdapter(parent, RecommendFragment.this.getActivity());
                        }
                        return holder;
                    }

                    @Override
                    public int getViewType(int position) {
                        UserlistInfo info = getItem(position);

                        return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                    }
                };
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                recyclerView.setLayoutManager(layoutManager);
                decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 3f));
            }
        } else if ("com.nightlove".equals("com.mm.peiliao")) {
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new OnlineUserHolder(parent, RecommendFragment.this.userlistReqParam.tab);
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 6f));
        } else if ("com.nightlove".equals("com.mm.miliao")) {
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new OnlineUserCardHolder(parent, RecommendFragment.this.userlistReqParam.tab);
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 6f));
        } else if ("com.nightlove".equals("com.mm.youliao")) {
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new OnlineUserViewHolder(parent, RecommendFragment.this.userlistReqParam.tab);
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
            recyclerView.setLayoutManager(layoutManager);
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 10f));
        } else if ("com.nightlove".equals("com.fengliao.app.live")) {
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new OnlineUserCardHolder(parent, RecommendFragment.this.userlistReqParam.tab);
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
            recyclerView.setLayoutManager(layoutManager);
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 2f));
        } else if (!"com.nightlove".equals("com.mm.tutu") && !"com.nightlove".equals("com.mm.jiaoliao") && !"com.nightlove".equals("com.diying.huliao")) {
            // With the app-check flag "1", this is the branch the literal comparisons select: a
            // two-column grid of OnlineUserGridHolder cells, each given the current tab.
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new OnlineUserGridHolder(parent, RecommendFragment.this.userlistReqParam.tab);
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, userAdapter, recyclerView));
            recyclerView.setLayoutManager(layoutManager);
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 2f));
        } else {
            userAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder2 holder;
                    if (viewType == 1) {
                        holder = new LiveAdInfoViewHolder(parent, RecommendFragment.this);
                        adLayouts.add(((LiveAdInfoViewHolder) holder).getAdLayout());
                    } else if (viewType == 2) {
                        holder = new LiveAdListInfoViewHolder(parent);
                    } else {
                        holder = new HomeRecommendAdapter(parent, RecommendFragment.this.getActivity());
                    }
                    return holder;
                }

                @Override
                public int getViewType(int position) {
                    UserlistInfo info = getItem(position);

                    return info.itemtype.equals("1") ? 1 : (info.itemtype.equals("2") ? 2 : 0);
                }
            };
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            decoration = new SpaceItemDecoration(DisplayUtils2.dp2px(getActivity(), 3f));
        }

        // Spacing is applied at the top, at the bottom and on the outer edges as well as between
        // cells, whichever decoration was chosen.
        decoration.setDrawTop(true);
        decoration.setDrawBottom(true);
        decoration.setDrawEdges(true);
        recyclerView.addItemDecoration(decoration);


        // Tracks the last visible position, starts load-more near the end, preloads avatars when
        // scrolling stops and clears a memory cache after long scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollState = newState;

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动静止时
                        int totalItem = recyclerView.getLayoutManager().getItemCount();

                        // 预加载最后可见项之后几项的头像
                        try {
                            // Preloads the avatars of up to four items past the last visible one,
                            // each only if its index stays below the last index. Example: 20 items
                            // with position 15 last visible give 16, 17 and 18; 19 is not below 19
                            // and is skipped. Any exception from the lookups is logged, not
                            // thrown.
                            int nextPosition = lastVisiblePosition + 1;
                            int lastIndex = totalItem - 1;
                            if (nextPosition < lastIndex) {
                                preloadImage(((UserlistInfo) userAdapter.getData().get(lastVisiblePosition + 1)).headpho);
                            }
                            if (lastVisiblePosition + 2 < lastIndex) {
                                preloadImage(((UserlistInfo) userAdapter.getData().get(lastVisiblePosition + 2)).headpho);
                            }
                            if (lastVisiblePosition + 3 < lastIndex) {
                                preloadImage(((UserlistInfo) userAdapter.getData().get(lastVisiblePosition + 3)).headpho);
                            }
                            if (lastVisiblePosition + 4 < lastIndex) {
                                preloadImage(((UserlistInfo) userAdapter.getData().get(lastVisiblePosition + 4)).headpho);
                            }
                        }catch (ArrayIndexOutOfBoundsException e){
                            Logger.d(e.getMessage());
                        }catch (Exception e){
                            Logger.d(e.getMessage());
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids also match the first
                // check and take the linear case; both cases call the same
                // findLastVisibleItemPosition.
                if (layoutType == null) {
                    if (layoutManager instanceof LinearLayoutManager) {
                        layoutType = layoutManagerType.LINEAR_LAYOUT;
                    } else if (layoutManager instanceof GridLayoutManager) {
                        layoutType = layoutManagerType.GRID_LAYOUT;
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        layoutType = layoutManagerType.STAGGERED_GRID_LAYOUT;
                    }else {
                        throw new RuntimeException("不支持的layoutManager");
                    }
                }

                switch (layoutType) {
                    case LINEAR_LAYOUT:
                        lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case GRID_LAYOUT:
                        lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                        break;
                    case STAGGERED_GRID_LAYOUT:
                        // A staggered grid reports one last position per column. The array is
                        // sized once from the span count, and the largest entry is used.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        if (lastVisibleItems == null) {
                            lastVisibleItems = new int[staggeredGridLayoutManager.getSpanCount()];
                        }
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisibleItems);
                        lastVisiblePosition = findMaxValue(lastVisibleItems);
                        break;
                    default:
                        break;
                }

                int totalItemCount = recyclerView.getLayoutManager().getItemCount();//加了头部以后数量会增加
                // Load-more starts when a scroll with dy > 0 brings the last visible position to
                // within four of the end. Example: 30 items with position 26 last visible gives 26
                // ≥ 26, so onLoadMore runs unless a request is already loading.
                if (lastVisiblePosition >= totalItemCount - 4 && dy > 0) {
                    if (!isLoading) {
                        onLoadMore();
                    }
                }

                if (recyclerView.getAdapter().getItemCount() <= 0) return;

                // Threshold for clearing the cache: eight times the height of the first attached
                // child, or 20 px when no child is attached. Example: a child height of 300 px
                // gives 2400.
                int range = 20;
                if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                    range = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }
                if (dy > 0) {//向上滑动
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                } else {//向下滑动
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                }

                // Once either direction's total passes the threshold, that total restarts from 0
                // and AudioManager2.clearMemoryCache runs.
                if (scrollUpDistance > range) {
                    scrollUpDistance = 0;
                    Logger.d("下拉清缓存");
                    AudioManager2.clearMemoryCache(getContext());
                }
                if (scrollDownDistance > range) {
                    scrollDownDistance = 0;
                    Logger.d("上滑清缓存");
                    AudioManager2.clearMemoryCache(getContext());
                }

                try {
                    int adheightInt = DisplayUtils2.dp2px(getActivity(), StringUtils.toInt(nearlistBean.adheight));

                    if (adheightInt > 0) {
                        DisplayUtils2.dp2px(getContext(), adheightInt);
                        if (dy > 0) {
                            adScrollUpDistance = adScrollUpDistance + Math.abs(dy);
                        } else {
                            adScrollDownDistance = adScrollDownDistance + Math.abs(dy);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Both retry actions of the footer error view resume load-more on the adapter.
        userAdapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorRetry() {
                userAdapter.resumeMore();
            }

            @Override
            public void onEmptyRetry() {
                userAdapter.resumeMore();
            }
        });
        // This fragment is the load-more listener, so both the adapter's footer and the scroll
        // threshold above end up in onLoadMore.
        userAdapter.setMore(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);
        userAdapter.addAll(userList);
        recyclerView.setAdapterWithProgress(userAdapter);
        recyclerView.setRefreshListener(this);
        Logger.d("首页列表 lastGetDataNum " + lastGetDataNum);
        // Restores the last known state on a rebuilt view: 0 users shows the empty view, 1 to 9
        // stops load-more and shows the no-more footer, and 10 or more leaves load-more on.
        if (lastGetDataNum != -1){
            if (lastGetDataNum == 0){
                recyclerView.showEmpty();
            }else if (lastGetDataNum < 10){
                userAdapter.stopMore();
                userAdapter.setNoMore(R.layout.view_nomore);
            }
        }

    }

    /**
     * Returns the largest value in a non-empty array; values[0] is read first, so an empty array
     * throws. Example: {7, 8} gives 8.
     */
    private int findMaxValue(int[] values) {
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Updated in onScrolled and read when scrolling stops, to pick which avatars to preload.
     */
    int lastVisiblePosition = 0;
    int[] lastVisibleItems = null;

    /**
     * 根据菜单类型设置列表头部
     */
    private void autoLoadFromActivity(){
        // Only menu types "1", "2" and "3" add a header. Any other value, or no value, leaves the
        // list without one.
        if (!StringUtils.isEmpty(nearlist_menu_type)) {
            if ("1" .equals(nearlist_menu_type)){
                setupHeader("1");

            }else if ("2" .equals(nearlist_menu_type)){
                setupHeader("2");

            }else if ("3" .equals(nearlist_menu_type)){
                setupHeader("3");
            }
        }
    }

    /**
     * Secondary menu entries from the arguments. The header shows its horizontal menu only when
     * this list is non-empty.
     */
    private List<SysParamBean.MenuBean.SecondMenu> menuList = new ArrayList<>();

    /**
     * Returns a decoration that gives every cell the same four offsets, converted from dp on each
     * layout pass.
     */
    private RecyclerView.ItemDecoration createSpaceDecoration(final float left, final float top, final float right,
                                                              final float bottom) {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DisplayUtils2.dp2px(getContext(), left), DisplayUtils2.dp2px(getContext(), top), DisplayUtils2.dp2px(getContext(), right), DisplayUtils2.dp2px(getContext(), bottom));
            }
        };
    }

    /**
     * Header factory handed to userAdapter: onCreateView builds the header view and onBindView
     * fills its menu.
     */
    BaseRecyclerAdapter.ItemViewFactory headerCreator;
    /**
     * Builds the list header for the given menu type. Type "1" hides the banner and uses simple
     * menu cells; types "2" and "3" show the banner when nearlist_ad_top is set and use gradient
     * menu cells.
     */
    private void setupHeader(final String tab){

        headerCreator = new BaseRecyclerAdapter.ItemViewFactory() {
            @Override
            public View onCreateView(ViewGroup parent) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.header_main_recomm, parent, false);
                    newAdLayout = (NewAdLayout) view.findViewById(R.id.newAdLayout);

                    horizontalRecyclerView = (EasyRecyclerView) view.findViewById(R.id.horizontal_recyclerView);//二级菜单列表
                    if ("1" .equals(tab)){
                        newAdLayout.setVisibility(View.GONE);

                    }else if (("2" .equals(tab) || "3" .equals(tab)) && !StringUtils.isEmpty(nearlist_ad_top)){//2 匹配部 一级菜单   3 社区部  一级菜单，此处是广告banner
                        // nearlist_ad_top is split on "&". The first part is the banner URL, and
                        // any part containing "mode" gives the mode once "mode=" is removed.
                        // Example: "abc&mode=2" gives url "abc" and mode 2.
                        String[] resItem = nearlist_ad_top.split("&");
                        String mode = "";
                        String url = "";
                        for (int i = 0; i < resItem.length; i++) {
                            url = resItem[0];
                            if (resItem[i].contains("mode")) {
                                mode = resItem[i].replace("mode=", "");
                            }
                        }

                        if (newAdLayout != null) {
                            if (!StringUtils.isEmpty(url)) {
                                newAdLayout.setUrl(url);
                            }
                            if (!StringUtils.isEmpty(mode)) {
                                newAdLayout.setMode(StringUtils.toInt(mode));
                            }
                            newAdLayout.setVisibility(View.VISIBLE);
                            newAdLayout.setWindowVisibilityChangedListener(RecommendFragment.this);

                            // The banner joins adLayouts and reports window visibility to
                            // onVisibilityChanged, so both the fragment's rules and its own window
                            // state control playback.
                            adLayouts.add(newAdLayout);
                        }
                    }

                    RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {

                        @Override
                        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                            super.onDraw(c, parent, state);
                        }

                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            // Horizontal gaps between menu cells: the first cell gets 0 left and 2
                            // dp right, the last 2 dp left and 0 right, and the others 2 dp on
                            // both sides, so neighbours sit 4 dp apart. With a single cell,
                            // position 0 is also the last position and the first-cell rule wins.
                            int position = parent.getChildAdapterPosition(view); // 获取View的position值
                            int lastPosition = parent.getAdapter().getItemCount() - 1; // 获取列表的最后一项项的position值
                            if(position == 0) { // 第一项
                                outRect.set(DisplayUtils2.dp2px(getContext(), 0f), 0, DisplayUtils2.dp2px(getContext(), 2f), 0);
                            } else if(position == lastPosition) { // 最后一项
                                outRect.set(DisplayUtils2.dp2px(getContext(), 2f), 0, DisplayUtils2.dp2px(getContext(), 0f), 0);
                            } else {
                                outRect.set(DisplayUtils2.dp2px(getContext(), 2f), 0, DisplayUtils2.dp2px(getContext(), 2f), 0);
                            }
                        }
                    };
                    horizontalRecyclerView.addItemDecoration(decoration);
                    return view;

                }
                return parent;
            }

            @Override
            public void onBindView(View headerView) {
                // With menu entries, the horizontal list gets a new adapter for the tab type and
                // is shown; otherwise it is hidden. The adapter is built again on every bind.
                if (menuList != null && menuList.size() > 0) {
                    LinearLayoutManager ll = new LinearLayoutManager(getContext());
                    ll.setOrientation(LinearLayoutManager.HORIZONTAL);
                    horizontalRecyclerView.setLayoutManager(ll);
                    if (!StringUtils.isEmpty(tab)) {
                        if ("1" .equals(tab)) {
                            menuAdapter = new BaseRecyclerAdapter<SysParamBean.MenuBean.SecondMenu>(RecommendFragment.this.getActivity()) {
                                @Override
                                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                                    return new MenuItemSimpleViewHolder(parent);
                                }
                            };
                        }else if ("2" .equals(tab)|| "3" .equals(tab)){//2 匹配部 一级菜单   3 社区部  一级菜单
                            menuAdapter = new BaseRecyclerAdapter<SysParamBean.MenuBean.SecondMenu>(RecommendFragment.this.getActivity()) {
                                @Override
                                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                                    return new MenuItemViewHolder(parent);
                                }
                            };
                        }
                    }

                    horizontalRecyclerView.setAdapter(menuAdapter);
                    menuAdapter.addAll(menuList);
                    menuAdapter.notifyDataSetChanged();
                    horizontalRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    horizontalRecyclerView.setVisibility(View.GONE);
                }
            }
        };

        userAdapter.setHeader(headerCreator);

    }

    /**
     * 二级菜单
     */
    class MenuItemViewHolder extends BaseViewHolder2<SysParamBean.MenuBean.SecondMenu> {
        /**
         * Views are looked up when the holder is constructed, from the collect_item_friend2 layout
         * passed to the base constructor.
         */
        private AppCompatTextView tvName = (AppCompatTextView) findViewById(R.id.tv_name);
        private AppCompatTextView tvHint = (AppCompatTextView) findViewById(R.id.tv_hint);
        private ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        private CircleImageView civRight = (CircleImageView) findViewById(R.id.civ_right);
        private LinearLayout rlItem = (LinearLayout) findViewById(R.id.rl_item);

        private RoundButton rbRed = (RoundButton) findViewById(R.id.rb_red);

        public MenuItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.collect_item_friend2);
        }

        @Override
        public void setData(final SysParamBean.MenuBean.SecondMenu infoBean) {
            super.setData(infoBean);

            // An empty tip or title leaves whatever text the view already holds.
            if (!StringUtils.isEmpty(infoBean.tip)) {
                tvHint.setText(infoBean.tip);
            }
            if (!StringUtils.isEmpty(infoBean.title)) {
                tvName.setText(infoBean.title);
            }

            // A comma-separated colour list becomes a left-to-right gradient with corner radius 8;
            // a single colour is set as a flat background. Color.parseColor throws on a value it
            // cannot parse.
            if (!StringUtils.isEmpty(infoBean.color)) {
                if (infoBean.color.contains(",")){
                    String[]  numColor = infoBean.color.split(",");
                    int[] color = new int[numColor.length];
                    for (int i = 0; i < numColor.length; i++) {
                        color[i] = Color.parseColor(numColor[i]);
                    }

                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
                    drawable.setCornerRadius(8); //设置边框圆角
                    rlItem.setBackground(drawable);

                }else{
                    rlItem.setBackgroundColor(Color.parseColor(infoBean.color));
                }

            }

            // red_dot is read as a number and compared with the saved PersonalHintTime for the
            // same key. The dot stays hidden only if the new number is not above the saved one and
            // the saved entry was clicked; otherwise it shows and the new number is saved as
            // unclicked. Example: with 5 saved and clicked, a new 5 hides the dot and a new 6
            // shows it.
            if (!StringUtils.isEmpty(infoBean.red_dot)) {
                PersonalHintTime personalHintTime = new PersonalHintTime();
                personalHintTime.type = infoBean.key;
                personalHintTime.time = StringUtils.toInt(infoBean.red_dot );
                personalHintTime.isClick = false;

                PersonalHintTime personalHintTime2 = new Select().from(PersonalHintTime.class).where(PersonalHintTimeProperties.typeProperty.eq(infoBean.key)).querySingle();
                if (personalHintTime2 != null) {
                    if (personalHintTime.time <= personalHintTime2.time && personalHintTime2.isClick) {
                        rbRed.setVisibility(View.GONE);
                    }else {
                        rbRed.setVisibility(View.VISIBLE);
                        personalHintTime.save();
                    }

                }else {
                    if (personalHintTime != null) {
                        rbRed.setVisibility(View.VISIBLE);
                        personalHintTime.save();
                    }
                }
            }

            // The secretary key uses the circular image and other keys use the plain one. With no
            // icon, the circular image is shown and given head_default as its error image.
            if (!StringUtils.isEmpty(infoBean.icon )){
                if (infoBean.key.equals("secretary")) {
                    iv_right.setVisibility(View.GONE);
                    civRight.setVisibility(View.VISIBLE);
                    ImageLoader.withContext(civRight.getContext())
                            .load(infoBean.icon )
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .into(civRight);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                    civRight.setVisibility(View.GONE);
                    ImageLoader.withContext(iv_right.getContext())
                            .load(infoBean.icon )
                            .dontAnimate()
                            .error(R.drawable.michat_preview_record_video_start)
                            .into(iv_right);
                }
            }else {
                iv_right.setVisibility(View.GONE);
                civRight.setVisibility(View.VISIBLE);
                ImageLoader.withContext(civRight.getContext())
                        .load(infoBean.icon )
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .into(civRight);
            }

            // A click saves the current red_dot number as clicked, so later binds keep the dot
            // hidden until the number goes up, then opens the menu target through HomeUiHelper.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonalHintTime personalHintTime = new PersonalHintTime();
                    if (!StringUtils.isEmpty(infoBean.red_dot)) {
                        personalHintTime.type = infoBean.key;
                        personalHintTime.time = StringUtils.toInt(infoBean.red_dot );
                        personalHintTime.isClick = true;
                        personalHintTime.update();
                        rbRed.setVisibility(View.GONE);
                    }
                    HomeUiHelper.getInstance().openMenu(infoBean, MenuItemViewHolder.this.getContext());
                }
            });
        }
    }

    /**
     * 二级菜单
     */
    class MenuItemSimpleViewHolder extends BaseViewHolder2<SysParamBean.MenuBean.SecondMenu> {
        /**
         * Same lookups as MenuItemViewHolder, but from collect_item_friend, which has iv_bottom
         * and no red-dot button.
         */
        private AppCompatTextView tvName = (AppCompatTextView) findViewById(R.id.tv_name);
        private AppCompatTextView tvHint = (AppCompatTextView) findViewById(R.id.tv_hint);
        private ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        private CircleImageView civRight = (CircleImageView) findViewById(R.id.civ_right);
        private ImageView ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        private LinearLayout rlItem = (LinearLayout) findViewById(R.id.rl_item);

        public MenuItemSimpleViewHolder(ViewGroup parent) {
            super(parent, R.layout.collect_item_friend);
        }

        @Override
        public void setData(final SysParamBean.MenuBean.SecondMenu infoBean) {
            super.setData(infoBean);

            if (!StringUtils.isEmpty(infoBean.tip)) {
                tvHint.setText(infoBean.tip);
            }
            if (!StringUtils.isEmpty(infoBean.title)) {
                tvName.setText(infoBean.title);
            }

            // Only the first colour of a comma list is used, as the background of iv_bottom.
            if (!StringUtils.isEmpty(infoBean.color)) {
                if (infoBean.color.contains(",")){
                    String[]  numColor = infoBean.color.split(",");

                    if (numColor.length > 0){
                        ivBottom.setBackgroundColor(Color.parseColor(numColor[0]));
                    }
                }else{
                    ivBottom.setBackgroundColor(Color.parseColor(infoBean.color));
                }
            }

            if (!StringUtils.isEmpty(infoBean.icon )){
                if (infoBean.key.equals("secretary")) {
                    iv_right.setVisibility(View.GONE);
                    civRight.setVisibility(View.VISIBLE);
                    ImageLoader.withContext(civRight.getContext())
                            .load(infoBean.icon )
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .into(civRight);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                    civRight.setVisibility(View.GONE);
                    ImageLoader.withContext(iv_right.getContext())
                            .load(infoBean.icon )
                            .dontAnimate()
                            .error(R.drawable.michat_preview_record_video_start)
                            .into(iv_right);
                }
            }else {
                iv_right.setVisibility(View.GONE);
                civRight.setVisibility(View.VISIBLE);
                ImageLoader.withContext(civRight.getContext())
                        .load(infoBean.icon )
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .into(civRight);
            }

            // No red-dot handling here; a click goes straight to HomeUiHelper.openMenu.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HomeUiHelper.getInstance().openMenu(infoBean, MenuItemSimpleViewHolder.this.getContext());
                }
            });
        }
    }

    /**
     * 提前加载图片
     * @param url   图片url
     */
    void preloadImage(String url){
        // Fetches the image into the cache at high priority without showing it, keeping the source
        // data on disk for later loads. Empty URLs are ignored.
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.with(this)
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .preload();
        }
    }

    /**
     * Lazy-load hook; it runs the same loadData as a pull refresh.
     */
    @Override
    protected void loadLazyData() {
        Log.e(TAG, "首页列表 lazyFetchData");

        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Location tabs need location permission. With it the list refreshes; without it the request
     * time is still stamped, permission is requested and the empty view is shown. Other tabs
     * refresh directly.
     */
    private void loadData(){
        Log.e(TAG, "首页列表 开始请求列表，location:" + location);
        if (TextUtils.equals("1", location)) {//按照位置来显示重新定位
            if (PermissionUtils.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)) {
                loadUserList(true);
            } else {
                // Stamping here makes the PositionHolder handler wait at least 60 seconds before
                // it calls loadData again.
                lastRequestTime = System.currentTimeMillis();
                String gender;
                if ("2".equals(UserSession.getUserSex())) {
                    gender = "男神";
                } else {
                    gender = "女神";
                }

                PermissionUtils.requestPermissions(this, "需要开启位置权限，才可以查看附近" + gender, 1005, MichatBaseActivity.LocationPerms);

                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
            }
        } else {
            loadUserList(true);//不需要定位请求数据
        }
    }

    /**
     * Replaces the list with a full result: clears the adapter and userList, fills both, sets the
     * empty, no-more or normal state, and applies ad visibility again 500 ms later.
     */
    void handleUserListResult(UserListParams helper){
        try {
            RefreshTimerManager.getInstance().setLastRecommendTime(System.currentTimeMillis());
            CallLogger.log("首页列表", "返回数据getActivity()：" + getActivity());
            if (userAdapter != null && userAdapter.getCount() > 0) {
                userAdapter.clear();
            }
            if (userList != null && userList.size() > 0) {
                userList.clear();
            }

            if (helper.users != null && helper.users.size() != 0) {
                if (userList != null) {
                    userList.addAll(helper.users);
                }
                if (userAdapter != null){
                    userAdapter.addAll(helper.users);
                    // Fewer than 10 users is read as the last page. Example: 7 users stop
                    // load-more and show the no-more footer, while 10 users leave load-more on.
                    if (helper.users.size() < 10){
                        userAdapter.stopMore();
                        userAdapter.setNoMore(R.layout.view_nomore);
                    }
                }
                // On the follow tab, a non-empty result hides the suggested-users block.
                if (ll_more_empty != null && TextUtils.equals("follow", userlistReqParam.tab) ){
                    ll_more_empty.setVisibility(View.GONE);
                }
                if (recyclerView != null) {
                    recyclerView.showRecycler();
                }

                lastGetDataNum = helper.users.size();
                Logger.e("首页列表  返回数据条数(1)：" + lastGetDataNum);
                CallLogger.log("首页列表", "返回数据条数(1)：" + lastGetDataNum);
            } else {
                lastGetDataNum = 0;
                Logger.e("首页列表  返回数据条数(2)：" + lastGetDataNum);
                CallLogger.log("首页列表", "返回数据条数(2)：" + lastGetDataNum);

                if (recyclerView != null) {
                    recyclerView.showEmpty();
                }
                // An empty follow tab with recommendFollowSwitch set to "1" fetches suggested
                // users to show in its place.
                if (TextUtils.equals("follow", userlistReqParam.tab) && TextUtils.equals("1", MiChatApplication.recommendFollowSwitch)) {
                    loadFollowList();
                }
            }

            // Ad visibility is applied again after 500 ms, by which time ad holders for the new
            // items may have been created and added to adLayouts.
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshAdLayoutVisible();
                    }
                }, 500);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shared failure handler. Code 101 logs out of the IM client; -1 means message is JSON for a
     * blocking customer-service dialog; any other code keeps the list if it has items, shows the
     * error view otherwise, and posts a toast.
     */
    void handleError(int code, String message) {
        try {
            if (code == 101) {
                ImClient.getInstance().logout();
            } else if (code == -1) {
                // If parsing or mapping the message throws, the catch below prints it and neither
                // the dialog nor the error view appears.
                JsonParser parser = new JsonParser();
                JsonElement jsonElement = parser.parse(message);
                Gson gson = new Gson();
                final CustomerServiceInfo info = gson.fromJson(jsonElement, CustomerServiceInfo.class);
                if (getContext() != null) {
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                    dialog.setMessage(info.message);
                    dialog.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (info.gotourl.startsWith("mqqwpa://")) {//出现qq链接的直接处理跳转连接
                                if (AppUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                    UrlHandler.handleUrl(info.gotourl, getContext());
                                    EventBus.getDefault().post(new ServiceContactEvent(true));
                                } else {
                                    RecommendFragment.this.showShortToast("本机未安装QQ应用");
                                    dialog.show();
                                }
                            } else {
                                EventBus.getDefault().post(new ServiceContactEvent(true, info.gotourl));
                            }
                        }
                    });
                    // Not cancelable, so only the button closes it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null){
                    recyclerView.showError();
                }
            } else {
                Logger.e("首页列表"+",接口错误信息返回，getActivity()：" + getActivity());
                CallLogger.log("首页列表","接口错误信息返回，getActivity()：" + getActivity());

                if (recyclerView != null) {
                    // Keeps items on screen when a request fails after data was already shown;
                    // only an empty list switches to the error view.
                    if (userAdapter != null && userAdapter.getData() != null && userAdapter.getData().size() > 0) {
                        recyclerView.showRecycler();
                    } else {

                        recyclerView.showError();
                    }
                }

                // -2 gets a fixed network toast; other codes show the server message if it is not
                // empty.
                if ( code == -2 ) {
                    ToastUtil.postShortToast("网络连接失败，请检查您的网络");
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.postShortToast(message);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests page 0 with the current location. isRefresh true replaces the list as soon as the
     * reply arrives. false is a silent update that replaces it only if the reply comes within 10
     * seconds while the user is not scrolling, and then only 2 seconds later.
     */
    void loadUserList(final boolean isRefresh) {
        try {
            isLoading = true;
            lastRequestTime = System.currentTimeMillis();

            // Every call starts again from page 0, with fresh coordinates and area names from
            // MiChatApplication.
            userlistReqParam.lasttime =  0;
            userlistReqParam.latitude = MiChatApplication.latitude;
            userlistReqParam.longitude = MiChatApplication.longitude;
            userlistReqParam.province = MiChatApplication.province;
            userlistReqParam.city = MiChatApplication.city;
            userlistReqParam.district = MiChatApplication.district;
            userlistReqParam.street = MiChatApplication.street;
            userlistReqParam.refreshFlag = "1";
            userlistReqParam.page = "0";

            // The progress view appears only when there is nothing to show yet; a refresh over
            // existing items keeps them visible.
            if (isRefresh) {
                if ((userAdapter == null || userAdapter.getData() == null || userAdapter.getData().size() <= 0) && recyclerView != null) {
                    recyclerView.showProgress();
                }

            } else {
                // Start time for the 10-second window checked in handleResponse.
                lastRefreshTime = System.currentTimeMillis();

            }
            // Both callbacks clear isLoading first, so load-more can start again whatever the
            // outcome.
            requestHelper.loadHomeUserList(userlistReqParam, new DataCallback() {
                @Override
                public void onSuccess(final Object object) {
                    handleResponse((UserListParams) object);
                }

                public void handleResponse(final UserListParams helper) {
                    isLoading = false;
                    if (isRefresh) {
                        Log.i(TAG,"isRefresh true");
                        handleUserListResult(helper);

                    }else{
                        // A silent update is dropped while the user drags the list or it is still
                        // settling.
                        if ((scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) && !isRefresh) {
                            return;
                        }

                        // It is also dropped when the reply took more than 10 seconds. Example: a
                        // request at 0 s with a reply at 12 s is ignored.
                        if ((System.currentTimeMillis() - lastRefreshTime) > 1000 * 10) {
                            return;
                        }

                        Log.i(TAG,"isRefresh false");

                        // Avatars are preloaded first; the list itself is replaced through
                        // mHandler 2 seconds later.
                        if (helper.users != null && helper.users.size() > 0) {
                            int supNum = 0;
                            for (int i = supNum; i < helper.users.size(); i++) {
                                preloadImage(helper.users.get(i).headpho);
                            }
                        }

                        // mHandler runs on the main looper, so handleUserListResult is called on
                        // the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message message = Message.obtain();
                                message.obj = helper;
                                message.what = 0;
                                mHandler.sendMessage(message);
                            }
                        }, 2000);

                    }
                }

                @Override
                public void onFail(int code, String message) {
                    isLoading = false;

                    handleError(code, message);
                }
            });
            // Nearby-tab requests also post NearbyUpdateEvent(1).
            if (userlistReqParam.tab.equals("nearlist")){
                EventBus.getDefault().post(new NearbyUpdateEvent(1));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Request 1005 is the location request. When it is granted, the list shows progress and
     * refreshes, and a ValueHolder2 event carrying the coarse-location permission name is posted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 1005) {
            if (recyclerView != null){
                recyclerView.showProgress();
            }

            onRefresh();
            EventBus.getDefault().post(new ValueHolder2("android.permission.ACCESS_COARSE_LOCATION"));
        }
    }
    /**
     * When it is denied, the empty view shows and a dialog explains how to enable location in
     * settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            if (recyclerView != null){
                recyclerView.showEmpty();
            }
            showLocationPermissionDialog();
        }
    }

    public void showLocationPermissionDialog() {
        try {
            String gender;
            if ("2".equals(UserSession.getUserSex())) {
                gender = "男神";
            } else {
                gender = "女神";
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setCancelable(false);
            dialog.setTitle("很遗憾");
            String appName = getResources().getString(R.string.app_name);
            dialog.setMessage("定位权限开启失败，无法为你推荐附近的" + gender + "和你聊天，你感兴趣的" + gender + "也无法发现你。" +
                    "请在设置-应用管理-" + appName + "-权限中开启" + appName + "的定位权限");
            dialog.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    UrlHandler.handleUrl("in://power?type=location", getContext());
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            dialog.show();
        } catch (Exception e){
            Logger.e(e.getMessage());
        }

    }
    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreClick() {

    }

    /**
     * Appends the next page. It is skipped while a request is running and until the list has had
     * at least one scroll-state change. Example: after a refresh page is "0", so the following
     * calls request "1" and then "2".
     */
    @Override
    public void onLoadMore() {
        if (!isLoading && scrollState != -1) {
            isLoading = true;
            lastRequestTime = System.currentTimeMillis();
            int page = StringUtils.toInt(userlistReqParam.page) + 1;
            userlistReqParam.page = String.valueOf(page);
            requestHelper.loadHomeUserList(userlistReqParam, new DataCallback() {
                @Override
                public void onSuccess(Object object) {
                    handleResponse((UserListParams) object);
                }

                public void handleResponse(UserListParams helper) {
                    // Fewer than 10 new users ends paging with the no-more footer. An empty page
                    // shows the empty view when nothing was loaded before, and otherwise ends
                    // paging.
                    if (helper.users != null && helper.users.size() != 0) {
                        userList.addAll(helper.users);
                        if (userAdapter != null) {
                            userAdapter.addAll(helper.users);
                            if (helper.users.size() < 10 ){
                                userAdapter.stopMore();
                                userAdapter.setNoMore(R.layout.view_nomore);
                            }
                        }
                    } else if( userList != null && userList.size() == 0){
                        if (recyclerView != null) {
                            recyclerView.showEmpty();
                        }
                    } else if (userAdapter != null) {
                        userAdapter.stopMore();
                        userAdapter.setNoMore(R.layout.view_nomore);
                    }
                    isLoading = false;
                }

                // A failure stops paging, puts up the error footer and then runs the shared error
                // handling.
                @Override
                public void onFail(int code, String message) {
                    if (userAdapter != null) {

                        userAdapter.stopMore();
                        userAdapter.setError(R.layout.view_adaptererror);
                    }

                    isLoading = false;
                    handleError(code, message);
                }
            });
        }
    }

    /**
     * Main-looper handler for delayed silent updates; message 0 carries the UserListParams to
     * apply.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Log.i(TAG, "start hidemode refresh");
                UserListParams helper = (UserListParams) msg.obj;
                handleUserListResult(helper);
            }
        }
    };

    /**
     * Refresh request from the home screen. It reloads only for the "first" key, while this
     * fragment is the visible page and the app is in the foreground. The detached and hidden check
     * applies only above API 17.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TabRefreshEvent event) {
        Log.i(TAG,"RefreshRecommendEvent");

        if (Build.VERSION.SDK_INT > 17) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            if (event.getData().equals("first") && getUserVisibleHint() && ForegroundTracker.getInstance().isForeground()) {
                Log.i(TAG,"RefreshRecommendEvent1111");
                loadData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sent when a home tab is shown. It acts only for "first" while this page is visible, and what
     * it does depends on the time since the last request and whether the list is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PositionHolder event) {
        if (Build.VERSION.SDK_INT > 17) {
            if (isDetached()||isHidden()) {
                return;
            }
        }
        Log.i(TAG,"isVisibleToUserEvent");
        if (event != null && event.getPosition().equals("first")) {
            if (getUserVisibleHint()){//显示在界面上
                // After 15 minutes, an empty list gets a full loadData and a filled one a silent
                // loadUserList(false). Example: a last request 20 minutes ago with 30 items gives
                // a silent update.
                if ((System.currentTimeMillis() - lastRequestTime) > 1000 * 60 * 15) {
                    if (userAdapter != null && userAdapter.getData().size() <= 0){
                        Logger.d("isVisibleToUserEvent", "getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + userlistReqParam.tab);
                        loadData();
                    }else {
                        Logger.d("isVisibleToUserEvent", "getNewDataRefresh getUserVisibleHint()= " + getUserVisibleHint() + " userlistReqParam.tab= " + userlistReqParam.tab);
                        loadUserList(false);
                    }
                }else {
                    // Within 15 minutes, only an empty list is reloaded, and only if more than a
                    // minute has passed.
                    if (userAdapter != null && userAdapter.getData().size() <= 0){
                        Logger.d("isVisibleToUserEvent", "数据列表是空的情况");
                        if ((System.currentTimeMillis() - lastRequestTime) > 1000 * 60) {
                            Logger.d("isVisibleToUserEvent", "获取刷新数据");
                            loadData();
                        }
                    }
                }
            }
        }
    }

    /**
     * 广告显示与否
     * @param visible
     */
    private void setAdLayoutVisible(boolean visible) {
        HomeUiHelper.setAdsVisible(adLayouts, visible);
    }

    /**
     * Same rule as onResume, but it also hides ads when the rule fails; it does nothing outside
     * HomeActivity.
     */
    private void refreshAdLayoutVisible() {
        if (getActivity() instanceof HomeActivity) {
            if (!StringUtils.isEmpty(HomeActivity.startTabKey) && HomeActivity.startTabKey.equals("first") && isVisibleToUser && isTabFirst) {
                setAdLayoutVisible(true);
                return;
            }
            setAdLayoutVisible(false);
        }
    }

    public void checkNearlistTab() {
        userlistReqParam.tab.equals("nearlist");
    }

    /**
     * 初始化关注为空时的推荐用户列表
     */
    private void initEmptyUserAdapter() {
        // Builds the suggested-user adapter; showEmptyUserList calls this when the adapter is
        // missing. Clearing the flag tells initView that suggested users may need restoring after
        // a rebuild.
        isEmptyAdapterPending = false;

        emptyUserAdapter = new BaseRecyclerAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                return new FollowUserViewHolder(parent);
            }
        };
        empty_recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getContext()));
        ItemSpaceDecoration itemSpaceDecoration = new ItemSpaceDecoration(       -1,
                DisplayUtils2.dp2px(getActivity(), 10f), 0, 0);
        empty_recyclerView.addItemDecoration(itemSpaceDecoration);

        // Opens the tapped user's profile, passing midleheadpho when present, otherwise headpho,
        // along with cover_url.
        emptyUserAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String headUrl = "";
                try {
                    if (!StringUtils.isEmpty(emptyUserAdapter.getItem(position).midleheadpho)) {
                        headUrl = emptyUserAdapter.getItem(position).midleheadpho;
                    } else if (!StringUtils.isEmpty(emptyUserAdapter.getItem(position).headpho)) {
                        headUrl = emptyUserAdapter.getItem(position).headpho;
                    }
                    OtherUserInfoReqParam otherUserInfoParams = new OtherUserInfoReqParam();
                    otherUserInfoParams.userid = emptyUserAdapter.getItem(position).userid;
                    otherUserInfoParams.midleheadpho = headUrl;
                    otherUserInfoParams.cover_url = emptyUserAdapter.getItem(position).cover_url;
                    UserInfoNavigator.navigate("", getContext(), otherUserInfoParams);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        userAdapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.OnErrorListener() {
            @Override
            public void onErrorRetry() {
                userAdapter.resumeMore();
            }

            @Override
            public void onEmptyRetry() {
                userAdapter.resumeMore();
            }
        });
        emptyUserAdapter.setMore(R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);
        emptyUserAdapter.addAll(emptyUserList);
        empty_recyclerView.setAdapterWithProgress(emptyUserAdapter);
    }

    /**
     * 获取关注为空时推荐的用户列表
     */
    private void loadFollowList() {
        // Page is always "5" and only the coordinates are refreshed, so repeated batch requests
        // send the same page.
        followParams.page = "5";
        followParams.latitude = MiChatApplication.latitude;
        followParams.longitude = MiChatApplication.longitude;

        // Results go to showEmptyUserList; failures share handleError with the main list.
        requestHelper.loadNearbyUsers(followParams, new DataCallback() {
            @Override
            public void onSuccess(final Object object) {
                handleResponse((UserListParams) object);
            }

            public void handleResponse(final UserListParams helper) {
                showEmptyUserList(helper.users);
            }

            @Override
            public void onFail(int code, String message) {
                handleError(code, message);
            }
        });
    }

    /**
     * Replaces the suggested-user list. It returns without change when the activity is gone, and
     * builds the adapter on first use.
     */
    void showEmptyUserList(final List<UserlistInfo> userInfos) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            empty_recyclerView.showRecycler();
            if (emptyUserAdapter == null) {
                initEmptyUserAdapter();
            }
            emptyUserAdapter.clear();
            emptyUserList.clear();
            // With no suggestions the empty view shows and ll_more_empty is hidden. Otherwise the
            // list is filled, load-more is stopped at once and ll_more_empty is shown.
            if (userInfos == null || userInfos.size() == 0) {
                empty_recyclerView.showEmpty();
                ll_more_empty.setVisibility(View.GONE);
            } else {
                emptyUserList.addAll(userInfos);
                emptyUserAdapter.addAll(userInfos);
                emptyUserAdapter.stopMore();
                ll_more_empty.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Follow-state change for a user: every matching suggested-user row is updated, then the main
     * list reacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UserFollowEvent event) {
        try {
            if (Build.VERSION.SDK_INT > 17) {
                if (isDetached()) {
                    return;
                }
            }
            if (event == null) return;

            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            int followSize = emptyUserList.size();
            if (followSize > 0 && !StringUtils.isEmpty(event.userId) && emptyUserAdapter != null) {
                for (int i = 0; i < emptyUserList.size(); i++) {
                    if (event.userId.equals(emptyUserList.get(i).userid)) {
                        emptyUserList.get(i).isFollower = event.isFollower;
                        emptyUserAdapter.notifyItemChanged(i);
                    }
                }
            }

            // A new follow reloads the follow tab. An unfollow removes the first matching user
            // from the main list on any tab.
            if (event.isFollower) {
                if (userlistReqParam != null && TextUtils.equals( "follow", userlistReqParam.tab)){

                    loadUserList(true);
                }
            } else {
                if (userAdapter != null && userAdapter.getData() != null) {
                    int size = userAdapter.getData().size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            UserlistInfo info = (UserlistInfo) userAdapter.getData().get(i);
                            if (info != null && TextUtils.equals(info.userid,event.userId)) {
                                try {
                                    userAdapter.remove(info);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    userList.remove(info);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }

                    // Recounted from the adapter so that a rebuilt view restores the right state;
                    // reaching 0 shows the empty view.
                    lastGetDataNum = userAdapter.getData().size();

                    if (lastGetDataNum == 0 && recyclerView != null){
                        recyclerView.showEmpty();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 推荐关注的用户
     */
    class FollowUserViewHolder extends BaseViewHolder2<UserlistInfo> {
        /**
         * Row for a suggested user, looked up from item_online_follow when the holder is built.
         */
        private RoundImageView iv_head = (RoundImageView) findViewById(R.id.iv_head);
        private TextView tv_nichen = (TextView) findViewById(R.id.tv_nichen);
        private TextView tvAge = (TextView) findViewById(R.id.tv_ladyAge);
        private TextView tv_area = (TextView) findViewById(R.id.tv_area);
        private TextView tv_msg = (TextView) findViewById(R.id.tv_msg);
        private RoundButton followButton = (RoundButton) findViewById(R.id.rb_follow);
        private RoundButton unfollowButton = (RoundButton) findViewById(R.id.rb_isfollow);
        /**
         * Set in bindUserInfo to midleheadpho, else headpho, else empty, in which case the default
         * image is used.
         */
        String avatarUrl = "";

        public FollowUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_online_follow);
        }

        @Override
        public void setData(final UserlistInfo info) {
            bindUserInfo(info);
        }

        public void bindUserInfo(final UserlistInfo info) {
            Log.i("ViewHolder","position" + this.getDataPosition());

            // The age badge is hidden when age is empty or "0"; otherwise it is tinted by isLady()
            // and shown.
            if (StringUtils.isEmpty(info.age) || info.age.equals("0")) {
                tvAge.setVisibility(View.GONE);
            } else {
                // The badge is a rounded shape tinted by sex (HomeUiHelper.tintBadge).
                HomeUiHelper.tintBadge(tvAge, getContext().getResources().getColor(
                        info.isLady() ? R.color.rankinfoladyagebg : R.color.rankinfomanagebg));

                tvAge.setText(info.age);
                tvAge.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(info.area)) {
                tv_area.setVisibility(View.GONE);
            } else {
                HomeUiHelper.tintBadge(tv_area, Color.parseColor("#9276ee"));

                tv_area.setText(info.area);
                tv_area.setVisibility(View.VISIBLE);
            }

            // memotext and nickname are always reset, so a recycled row keeps no old text.
            if (!StringUtils.isEmpty(info.memotext )){
                tv_msg.setText(info.memotext );

            }else {
                tv_msg.setText("");

            }

            if (StringUtils.isEmpty(info.nickname)) {
                tv_nichen.setText("");
                tv_nichen.setVisibility(View.GONE);
            } else {
                tv_nichen.setText(info.nickname);
                tv_nichen.setVisibility(View.VISIBLE);
            }

            // An empty avatar sets the default image directly instead of loading one.
            if (!StringUtils.isEmpty(info.midleheadpho)) {
                avatarUrl = info.midleheadpho;
            } else if (!StringUtils.isEmpty(info.headpho)) {
                avatarUrl = info.headpho;
            } else {
                avatarUrl = "";
            }

            if (!StringUtils.isEmpty(avatarUrl)) {
                iv_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.withContext(getContext())
                        .load(avatarUrl)
                        .priority(Priority.HIGH)
                        .error(R.drawable.head_default)
                        .skipMemoryCache(false)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.head_default)
                        .into(iv_head);
            } else {
                iv_head.setImageResource(R.drawable.head_default);
            }

            // Exactly one of the follow and unfollow buttons is visible, matching info.isFollower.
            if (info.isFollower) {
                unfollowButton.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);

            } else {
                followButton.setVisibility(View.VISIBLE);
                unfollowButton.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind so they act on the current row's info. Follow
            // runs only when the user is not yet followed and has an id; success flips the flag
            // and swaps the buttons.
            followButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if (!info.isFollower && !StringUtils.isEmpty(info.userid)){
                        followHelper.follow(UserSession.getUserid(),info.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(final String object) {
                                info.isFollower = true;
                                followButton.setVisibility(View.GONE);
                                ToastUtil.postShortToast("关注成功");
                                unfollowButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail(int code, String message) {

                                ToastUtil.postShortToast(message);
                            }
                        });
                    }
                }
            });

            // Mirror of follow: it runs only for followed users that have an id.
            unfollowButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if (info.isFollower && !StringUtils.isEmpty(info.userid)){
                        followHelper.unfollow(info.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(final String object) {
                                info.isFollower = false;
                                unfollowButton.setVisibility(View.GONE);
                                ToastUtil.postShortToast("取消关注~");
                                followButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // Code -1 gets a fixed network toast; other failures show the
                                // server message.
                                if (code == -1) {
                                    ToastUtil.postShortToast("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.postShortToast(message);

                                }

                            }
                        });
                    }
                }
            });
        }
    }
}
