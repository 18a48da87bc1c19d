/*
 * Shows a paged list of user profiles whose kind comes from the "type" argument, with
 * pull-to-refresh, scroll-triggered paging and per-row actions. initView builds the adapter and
 * views, then initData calls onRefresh, which loads page 0 through HomeRepository; loadMore then
 * increments requestParam.pagenum and appends each later page. The isLoading flag is shared by the
 * scroll listener and the request callbacks, and the listener starts no new page while it is set.
 * Rows are bound by FriendInfoViewHolder. Its button calls updateFriendStatus, and a successful
 * update flips the local hide flag through toggleFriendHide. The fragment is registered on
 * EventBus from onCreate to onDestroy and reloads when an ItemType event names its own type.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.UserProfile;
import unnamed.StringUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.AudioManager2;
import unnamed.UserInfoNavigator;
import unnamed.ItemType;
import unnamed.UserProfile2;
import unnamed.HomeRepository;
import unnamed.FollowTypeParams;

/**
 * Acts as the refresh listener for pull-to-refresh and for the error view's reload button. It also
 * serves as the adapter's load-more listener, although paging here is driven by its own scroll
 * listener.
 */
public class TalkFriendFragment extends MichatBaseFragment  implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.LoadMoreListener {
    /**
     * Log tag used when updateFriendStatus reports the value it sends.
     */
    String TAG = TalkFriendFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)  public EasyRecyclerView recyclerView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton btnReload;
    View errorView, emptyView;
    /**
     * Set by onRefresh and by the scroll listener when it starts loadMore. Cleared by each success
     * or failure callback that gets past the activity check. A callback that returns early because
     * the activity is gone leaves it set.
     */
    private boolean isLoading;
    /**
     * Read from the arguments in initView. It selects the empty text, the request type, which
     * EventBus events cause a reload, the popup menu labels, and the "share" row behaviour.
     */
    private String type;
    /**
     * Pixel distances scrolled down and up since the last cache clear. Each one is reset to 0 on
     * its own once it passes ten first-child heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Profiles from the last refresh plus every page appended by loadMore. A refresh replaces it
     * with a copy of the new first page.
     */
    private List<UserProfile> dataList = new ArrayList<>();
    /**
     * The same object is sent with every list request. onRefresh sets pagenum to 0 and type to
     * this fragment's type, and loadMore only increments pagenum, so type carries over between
     * pages.
     */
    private FollowTypeParams requestParam = new FollowTypeParams();
    private HomeRepository friendApi = new HomeRepository();
    /**
     * Created in initView and null before it. Both request callbacks and every row action write to
     * it.
     */
    private BaseRecyclerAdapter<UserProfile> adapter;
    /**
     * Sends the row actions remove-fan, cancel-follow and block.
     */
    RandomUserRequest friendActionApi = new RandomUserRequest();

    public TalkFriendFragment() { }

    /**
     * Stores the title under "type". initView reads that key back without a default, so the
     * fragment must be created with these arguments.
     */
    public static TalkFriendFragment newInstance(String mTitle) {
        Bundle bundle = new Bundle();
        TalkFriendFragment fragment = new TalkFriendFragment();
        bundle.putString("type", mTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime and not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Read first because the empty text, the requests and the event filter all depend on it. A
        // type other than "all", "follow" or "follower" leaves the layout's own empty text.
        type = getArguments().getString("type");
        // Each row of the adapter is a FriendInfoViewHolder showing one UserProfile.
        adapter = new BaseRecyclerAdapter<UserProfile>(getActivity()) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // The retry callback and the reload callback both ask the adapter to retry.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter.ErrorRetryListener() {
            @Override
            public void onRetry() {
                adapter.retry();
            }

            @Override
            public void onReload() {
                adapter.retry();
            }

        });
        errorView = recyclerView.getErrorView();
        btnReload = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        if (type.equals("all")) {
            tvEmpty.setText("还没有朋友哦，\n快去交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            tvEmpty.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button on the error view runs a full onRefresh, so the list restarts from
        // page 0 instead of retrying the failed page.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0.3f), DensityUtil.dp2px(getActivity(), 20.0f), 10);
        // The divider is drawn above each item and not below it.
        itemDecoration.setDrawTop(true);
        itemDecoration.setDrawBottom(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, count - 2 is 18, so a downward scroll (dy > 0) that
                // makes index 18 or 19 visible asks for the next page.
                int count = recyclerView.getLayoutManager().getItemCount();
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // load the next page when scrolling down near the end of the list
                if (position >= (count - 2) && dy > 0) {
                    // The flag stays set until a request callback clears it, so further scroll
                    // events near the end are ignored while a page is in flight.
                    if (isLoading) {
                        Logger2.d("ignore manually update!");
                    } else {
                        loadMore();
                        isLoading = true;
                    }
                }
                // clear the cache after scrolling roughly ten item heights in either direction
                int count1 = 0;
                try {
                    // Example: a first child 120 px tall gives a threshold of 1200 px. With no
                    // attached child, getChildAt returns null and the exception is caught, leaving
                    // count1 at 0.
                    count1 = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // Each direction clears the cache and resets only its own counter, so the counters
                // never hold more than one threshold's worth of distance.
                if (scrollDownDistance > count1) {
                    scrollDownDistance = 0;
                    Logger2.d("下拉清缓存");
                    AudioManager2.clearCache(getContext());
                }
                if (scrollUpDistance > count1) {
                    scrollUpDistance = 0;
                    Logger2.d("上滑清缓存");
                    AudioManager2.clearCache(getContext());
                }
            }
        });
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ItemType event) {
        // On API 18 and later, events are dropped while the fragment is detached or hidden. On
        // older versions every matching event triggers a refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        // Events carry a list type, and only the fragment showing that type reloads.
        if (event.getType().equals(type)) {
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Set before the request so the scroll listener does not start paging on top of a refresh.
        isLoading = true;
        // Restarting at 0 means the following loadMore calls ask for pages 1, 2 and so on.
        requestParam.pagenum = 0;
        requestParam.type = type;
        if (recyclerView != null) recyclerView.showLoading();
        // The first page goes through loadAllData, and later pages go through loadAllDataPaged in
        // loadMore.
        friendApi.loadAllData(requestParam, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams result) {
                handleResult(result);
            }

            public void handleResult(FollowTypeParams result) {
                // The response can arrive after the activity has finished. Returning here keeps
                // the callback from touching the list views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.hideLoading();
                // Both the adapter and dataList are cleared first, so a refresh replaces the rows
                // instead of appending to them.
                adapter.clear();
                dataList.clear();
                // A null result, a null list and an empty list all show the empty view.
                if (result == null || result.alldataList == null || result.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // Copied so that later loadMore pages appended to dataList do not change the
                    // result's own list.
                    dataList = new ArrayList<UserProfile>(result.alldataList);
                    adapter.addAll(dataList);
                }
                isLoading = false;
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                isLoading = false;
            }
        });
    }

    public void loadMore() {
        // Incremented before sending. requestedPage keeps this call's page number so that onFail
        // can tell whether a refresh has reset pagenum since.
        requestParam.pagenum++;
        final int requestedPage = requestParam.pagenum;
        friendApi.loadAllDataPaged(requestParam, new DataCallback<FollowTypeParams>() {
            @Override
            public void onSuccess(FollowTypeParams result) {
                handleResult(result);
            }

            public void handleResult(FollowTypeParams result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty page ends paging: more-loading stops and the no-more footer is shown.
                // pagenum stays at the empty page's number.
                if (result == null || result.alldataList == null || result.alldataList.size() == 0) {
                    adapter.stopMore();
                    isLoading = false;
                    adapter.setNoMoreView(R.layout.view_nomore);
                } else {
                    // Each new page goes into both dataList and the adapter, keeping them in step.
                    dataList.addAll(result.alldataList);
                    adapter.addAll(result.alldataList);
                    isLoading = false;
                }
            }

            @Override
            public void onFail(int errorCode, String error) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed page steps pagenum back, unless a refresh has reset it meanwhile, so a
                // later retry asks for the same page again.
                if (requestParam.pagenum == requestedPage) {
                    requestParam.pagenum--;
                }
                adapter.stopMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    protected void loadLazyData() {
    }

    /**
     * Adapter-level retry reloads from the first page.
     */
    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * An inner class, so it reads the fragment's type and calls its helper methods directly.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2 {
        @BindView(R.id.img_top_icon)public ImageView imgTopIcon;
        @BindView(R.id.riv_headpho)public CircleImageView rivHeadpho;
        @BindView(R.id.layout_headpho) public RelativeLayout layoutHeadpho;
        @BindView(R.id.nickname) public TextView nickname;
        @BindView(R.id.tv_lady)public RoundButton tvLady;
        @BindView(R.id.tv_man)public RoundButton tvMan;
        @BindView(R.id.tv_face_auth)public RoundButton tvFaceAuth;
        @BindView(R.id.txt_intimacy)public TextView txtIntimacy;
        @BindView(R.id.btn_follow)public RoundButton btnFollow;
        @BindView(R.id.txt_top_number) public TextView txtTopNumber;
        @BindView(R.id.txt_intimacy_status1) public RoundButton txtIntimacyStatus1;
        @BindView(R.id.txt_intimacy_status2) public RoundButton txtIntimacyStatus2;
        @BindView(R.id.layout_itme) public RelativeLayout layoutItme;

        /**
         * The base class is given the item_friend_info layout, and each field is then looked up by
         * id in that row view.
         */
        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_info);
            imgTopIcon = (ImageView) findViewById(R.id.img_top_icon);
            rivHeadpho = (CircleImageView) findViewById(R.id.riv_headpho);
            layoutHeadpho = (RelativeLayout) findViewById(R.id.layout_headpho);
            nickname = (TextView) findViewById(R.id.nickname);
            tvLady = (RoundButton) findViewById(R.id.tv_lady);
            tvMan = (RoundButton) findViewById(R.id.tv_man);
            tvFaceAuth = (RoundButton) findViewById(R.id.tv_face_auth);
            txtIntimacy = (TextView) findViewById(R.id.txt_intimacy);
            btnFollow = (RoundButton) findViewById(R.id.btn_follow);
            txtTopNumber = (TextView) findViewById(R.id.txt_top_number);
            txtIntimacyStatus1 = (RoundButton) findViewById(R.id.txt_intimacy_status1);
            txtIntimacyStatus2 = (RoundButton) findViewById(R.id.txt_intimacy_status2);
            layoutItme = (RelativeLayout) findViewById(R.id.layout_itme);
        }

        @Override
        public void setData(Object data) {
            // The cast sits outside bindItem's try block, so an item that is not a UserProfile
            // throws here.
            UserProfile userinfo = (UserProfile) data;
            bindItem(userinfo);
        }

        public void bindItem(final UserProfile userinfo) {
            Log.i("FriendInfoViewHolder", "position" + getPosition());
            try {
                // Loads the small head photo as a bitmap, caching it on disk and in memory, and
                // shows head_default if loading fails.
                ImageLoader.with(getContext()).load(userinfo.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(rivHeadpho);
                if (!StringUtils.isEmpty(userinfo.nickname)) {
                    nickname.setText(userinfo.nickname);
                } else {
                    nickname.setText("");
                }
                // The first three positions show a rank badge with a white number over it. Every
                // later row hides the badge and uses a black number.
                if (getPosition() == 0) {
                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_one);
                    txtTopNumber.setTextColor(Color.WHITE);
                } else if (getPosition() == 1) {
                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_two);
                    txtTopNumber.setTextColor(Color.WHITE);
                } else if (getPosition() == 2) {
                    imgTopIcon.setVisibility(View.VISIBLE);
                    txtTopNumber.setTextColor(Color.WHITE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_three);
                } else {
                    imgTopIcon.setVisibility(View.GONE);
                    txtTopNumber.setTextColor(Color.BLACK);
                }
                // The int sum is evaluated before the string append, so position 4 shows "5".
                txtTopNumber.setText(getPosition() + 1 + "");
                // Sex "1" uses tvMan and the womanHide flag. Any other value, including empty or
                // null, uses tvLady and friendhide and also shows the verification badge.
                if (!StringUtils.isEmpty(userinfo.sex) && userinfo.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    tvFaceAuth.setVisibility(View.GONE);
                    // An empty age or "0" shows no age text.
                    if (!StringUtils.isEmpty(userinfo.age) && !userinfo.age.equals("0")) {
                        tvMan.setText(userinfo.age);
                    } else {
                        tvMan.setText("");
                    }
                    // In "share" mode the button is hidden. Otherwise a flag of "0" shows the on
                    // icon with one label, and any other value shows the off icon with the other.
                    // An empty flag leaves whatever the recycled row last showed.
                    if (TextUtils.equals("share", type)) {
                        btnFollow.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(userinfo.womanHide)) {
                            if (userinfo.womanHide.equals("0")) {
                                setFollowButtonIcon(btnFollow, true);
                                btnFollow.setText("显示关系");
                            } else {
                                btnFollow.setText("隐藏关系");
                                setFollowButtonIcon(btnFollow, false);
                            }
                        }
                    }
                    // Adds the sex icon and the padding that depends on age.
                    setSexAgeBadge(tvMan, userinfo.sex, userinfo.age);
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userinfo.age) && !userinfo.age.equals("0")) {
                        tvLady.setText(userinfo.age);
                    } else {
                        tvLady.setText("");
                    }
                    StringUtils.setVerifyBadge(getContext(), userinfo.verify_name, userinfo.verify_color, tvFaceAuth);
                    setSexAgeBadge(tvLady, userinfo.sex, userinfo.age);
                    if (TextUtils.equals("share", type)) {
                        btnFollow.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(userinfo.friendhide)) {
                            if (userinfo.friendhide.equals("0")) {
                                setFollowButtonIcon(btnFollow, true);
                                btnFollow.setText("显示关系");
                            } else {
                                btnFollow.setText("隐藏关系");
                                setFollowButtonIcon(btnFollow, false);
                            }
                        }
                    }
                }

                // Each of these three fields is set only when non-empty, so an empty value keeps
                // the recycled row's previous text.
                if (!StringUtils.isEmpty(userinfo.friendly)) {
                    txtIntimacy.setText("亲密度: " + userinfo.friendly + "℃");
                }
                if (!StringUtils.isEmpty(userinfo.friendtitle)) {
                    txtIntimacyStatus1.setText(userinfo.friendtitle);
                }
                if (!StringUtils.isEmpty(userinfo.nexttitle)) {
                    txtIntimacyStatus2.setText(userinfo.nexttitle);
                }
                // The listener captures this row's profile, so the click acts on the user bound at
                // that moment.
                btnFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateFriendStatus(userinfo, v, getPosition());
                    }
                });
                // In "share" mode a tap posts the user's id, nickname and photo as a UserProfile2
                // event and opens nothing. Otherwise it opens the user's profile, passing the
                // small photo as the middle one.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("share", type)) {
                            EventBus.getDefault().post(new UserProfile2(userinfo.userid, userinfo.nickname,userinfo.smallheadpho));
                            return;
                        }
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = userinfo.userid;
                        param.midleheadpho = userinfo.smallheadpho;
                        UserInfoNavigator.openUserInfo("", getContext(), param);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Fills a popup with the user's nickname and a delete label that depends on the type. Delete
     * calls removeFan for "follower" and cancelFollow for "follow", and sends nothing for other
     * types. Denial calls blockUser. Each success removes the row at the given position from the
     * adapter.
     */
    private void bindFriendActions(final int position, final UserProfile data, View popupView, final Context context) {
        TextView tvNickname = (TextView) popupView.findViewById(R.id.tv_nickname);
        TextView tvDelete = (TextView) popupView.findViewById(R.id.tv_delete);
        TextView tvDenial = (TextView) popupView.findViewById(R.id.tv_denial);
        final UserProfile user = data;
        tvNickname.setText(user.nickname);
        if (type.equals("follower")) {
            tvDelete.setText("移除粉丝");
            tvDelete.setTextColor(Color.parseColor("#ff0000"));
        } else if (type.equals("follow")) {
            tvDelete.setText("取消关注");
            tvDelete.setTextColor(Color.parseColor("#ff0000"));
        }
        View.OnClickListener menuOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                        if (type.equals("follower")) {
                            friendActionApi.removeFan(user.userid, new DataCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtil.showShortToastCenter(getActivity(), "移除粉丝");
                                    adapter.remove(position);
                                    adapter.setNotifyOnChange(true);
                                    adapter.getData().size();
                                }

                                @Override
                                public void onFail(int errorCode, String error) {
                                    // Error code -1 shows a network-failure message. Any other
                                    // failure shows the error text it came with.
                                    if (errorCode == -1) {
                                        ToastUtil.showShortToastCenter(getActivity(), "网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showShortToastCenter(getActivity(), error);
                                    }
                                }
                            });
                        } else if (type.equals("follow")) {
                            friendActionApi.cancelFollow(user.userid, new DataCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    ToastUtil.showShortToastCenter(getActivity(), "取消关注");
                                    adapter.remove(position);
                                    adapter.setNotifyOnChange(true);
                                    adapter.getData().size();
                                }

                                @Override
                                public void onFail(int errorCode, String error) {
                                    ToastUtil.showShortToastCenter(getActivity(), "取消失败");
                                }
                            });
                        }
                        break;
                    case R.id.tv_denial:
                        friendActionApi.blockUser(user.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil.showShortToastCenter(getActivity(), "拉黑成功");
                                adapter.remove(position);
                                adapter.setNotifyOnChange(true);
                                adapter.getData().size();
                            }

                            @Override
                            public void onFail(int errorCode, String error) {
                                if (errorCode == -1) {
                                    ToastUtil.showShortToastCenter(getActivity(), "网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.showShortToastCenter(getActivity(), error);
                                }
                            }
                        });
                        break;
                }
            }
        };
        tvNickname.setOnClickListener(menuOnClickListener);
        tvDelete.setOnClickListener(menuOnClickListener);
        tvDenial.setOnClickListener(menuOnClickListener);
    }

    /**
     * Searches the adapter's rows for the given userid and flips the same flag that bindItem
     * reads: womanHide for sex "1", friendhide otherwise. Then updateItem redraws that row.
     * Example: friendhide "0" becomes "1", and the button switches to the off icon.
     */
    void toggleFriendHide(String userId) {
        int index = -1;
        UserProfile targetUser = null;
        try {
            for (UserProfile user : adapter.getData()) {
                index++;
                // index is counted for every visited row, so after the break it is the matched
                // row's position.
                if (!user.userid.equals(userId)) continue;
                if (!StringUtils.isEmpty(user.sex) && user.sex.equals("1")) {
                    if (user.womanHide.equals("0")) {
                        user.womanHide = "1";
                    } else {
                        user.womanHide = "0";
                    }
                } else {
                    if (user.friendhide.equals("0")) {
                        user.friendhide = "1";
                    } else {
                        user.friendhide = "0";
                    }
                }
                targetUser = user;
                break;
            }
            adapter.updateItem(targetUser, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the inverse of the relevant hide flag: a flag of "1" sends "0", and anything else
     * sends "1". Sex "2" uses friendhide, and any other sex value uses womanHide. A null flag
     * throws NullPointerException, which the catch prints, and no request is sent.
     */
    void updateFriendStatus(final UserProfile user, View v, final int position) {
        try {
            String friendly = "0";
            if (!StringUtils.isEmpty(user.sex) && user.sex.equals("2")) {
                if (user.friendhide.equals("1")) {
                    friendly = "0";
                } else {
                    friendly = "1";
                }
            } else {
                if (user.womanHide.equals("1")) {
                    friendly = "0";
                } else {
                    friendly = "1";
                }
            }
            Log.i(TAG, "user id = " + user.userid + " friendly = " + friendly);
            // The local flag is flipped only in onSuccess, so the row changes only after the
            // server accepts the update.
            friendApi.updateFriendly(user.userid, friendly, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Shows the server's reply text when there is one, then toggles the matching
                    // row by userid rather than by position.
                    if (data != null) ToastUtil.postShortToast(data);
                    toggleFriendHide(user.userid);
                }

                @Override
                public void onFail(int errorCode, String error) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Falls back to a fixed failure message when the server gives no error text.
                    if (!StringUtils.isEmpty(error)) {
                        ToastUtil.postShortToast(error);
                    } else {
                        ToastUtil.postShortToast("设置失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses message_on when show is true and message_off otherwise.
     */
    void setFollowButtonIcon(RoundButton button, boolean show) {
        Drawable icon;
        if (show) {
            icon = getResources().getDrawable(R.drawable.message_on);
        } else {
            icon = getResources().getDrawable(R.drawable.message_off);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they must be set first.
        // Example: a minimum width of 40 spans 5 to 40, drawing the icon 35 px wide.
        icon.setBounds(5, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        button.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Chooses the man icon for sex "1" and the lady icon otherwise. Right padding is added only
     * when an age is shown. A null sex throws, and the exception is caught and printed.
     */
    void setSexAgeBadge(RoundButton button, String sex, String age) {
        try {
            Drawable drawable;
            if (sex.equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                button.setPadding(5, 0, 5, 0);
            } else {
                button.setPadding(5, 0, 0, 0);
            }
            button.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
