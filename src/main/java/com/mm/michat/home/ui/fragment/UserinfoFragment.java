/*
 * Shows another user's profile page, filled in two passes. showCacheData first paints the header
 * from the fields a ShortVideoModel already carries. fetchUserInfo then binds any profile cached
 * in OtherUserInfoStore right away and asks AccountApi for the full profile. On success,
 * bindUserInfo repaints the header, crowns and follow button, then rebuilds the three-tab pager
 * through setupViewPager. The fields userId, userInfo and bannerList are shared across these
 * calls, and the banner click handlers read bannerList too. The views are bound by ButterKnife in
 * onCreateView and released in onDestroyView, so the painting methods need the view to exist.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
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
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.CustomTabEntity;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.ImageLoader;
import unnamed.ListPosition;
import unnamed.Logger2;
import unnamed.OnTabSelectListener;
import unnamed.OtherUserInfoStore;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.TabEntity;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ViewBinder2;
import unnamed.ViewHolderProvider;

/**
 * Screen state is split between the ButterKnife-bound views below, usable only between
 * onCreateView and onDestroyView, and the plain fields that record which user is shown and what
 * was last loaded.
 */
public class UserinfoFragment extends MichatBaseFragment  {

    public static final String TAG = "UserinfoFragment";
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.uc_avater)
    public CircleImageView ucAvater;
    @BindView(R.id.tv_userinfo_nickname)
    public TextView tvUserinfoNickname;
    @BindView(R.id.tv_followuser)
    public TextView tvFollowuser;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.middle_layout)
    public NestedScrollView middleLayout;

    @BindView(R.id.title_userinfo_nickname)
    public TextView titleUserinfoNickname;
    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R.id.title_center_layout)
    public LinearLayout titleCenterLayout;
    @BindView(R.id.title_userinfo_avater)
    public CircleImageView titleUserinfoAvater;

    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_manage)
    public RoundButton rbManage;

    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyage;
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.tv_chat)
    public TextView tvChat;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;

    @BindView(R.id.userinfo_tablayout)
    public CommonTabLayout userinfoTablayout;
    @BindView(R.id.user_head_container)
    public LinearLayout userHeadContainer;

    @BindView(R.id.container)
    public CoordinatorLayout container;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    Unbinder unbinder;
    /**
     * Replaced with a new adapter every time setupViewPager runs.
     */
    private FragmentPagerTabAdapter pagerAdapter;
    /**
     * Starts at 1 and is overwritten by updateTitleAlpha with each state it receives.
     */
    private int scrollState = 1;
    /**
     * Replaced in fetchUserInfo by the cached or newly built request param, then by the server
     * response in onUserInfoLoaded; bindUserInfo reads its status for the admin button text.
     */
    OtherUserInfoReqParam userInfo;//用户个人资料用的数据
    ShortVideoModel cacheModel;//个人资料展示用的缓存数据
    AccountApi userInfoService = new AccountApi();
    /**
     * Replaced as a whole, not edited, by showCacheData and bindUserInfo; banner tap handlers read
     * this field at tap time, so a tap after a rebind previews the newer list.
     */
    private List<UserHeadphoBean> bannerList = new ArrayList<>();
    /**
     * fetchUserInfo compares each model's userid against this; because it starts empty, a first
     * model whose userid is also empty returns early.
     */
    String userId = "";//当前展示的用户id


    // ------------------修改状态变量标识UI的显示逻辑---------------------------------------------------

    private boolean isFemale = false;//是否是女的
    /**
     * isFollower and isBlack are set by bindUserInfo from the isfollow and isblack flags, true
     * only when the flag equals "Y".
     */
    private boolean isFollower = false;//是否关注了他
    private boolean isBlack = false;//是否把他拉黑

    /**
     * tabTitles and fragments are cleared and refilled together in setupViewPager, so tab i and
     * page i always refer to the same section.
     */
    private ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * 新建实例
     */
    public static UserinfoFragment newInstance() {
        // The Bundle is empty; the profile arrives later through showCacheData and fetchUserInfo,
        // not through arguments.
        Bundle bundle = new Bundle();
        UserinfoFragment fragment = new UserinfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        // Layout that must contain every id named in the @BindView fields above, since
        // onCreateView binds them to the inflated view.
        return R.layout.fragment_userinfo;
    }

    @Override
    protected void loadLazyData() {
        // Only logs; the profile is loaded by fetchUserInfo when a caller passes a model.
        Logger2.d("lazyFetchData");//延时加载
    }

    /**
     * 显示短视频的缓存数据
     */
    public void showCacheData(ShortVideoModel cacheModel) {
        // Needs a non-null model and bound views; nothing here checks getView().
        Logger2.d("setCacheData");
        this.cacheModel = cacheModel;
        bannerList = buildBannerFromModel(cacheModel);
        // The banner is only replaced when the list is non-empty; a model with a blank
        // smallheadpho yields an empty list and leaves the previous pages in place.
        if (bannerList.size() > 0) {
            headbanner.setPages(bannerList, new ViewHolderProvider() {
                @Override
                public ViewBinder2 getViewHolder() {
                    return new BannerViewHolder();
                }
            });
        }
        if (!StringUtils.isEmpty(cacheModel.nickname)) {
            tvUserinfoNickname.setText(cacheModel.nickname);
        }
        // Only the exact value "Y" hides the follow button; null, empty or any other value shows
        // it.
        if (!StringUtils.isEmpty(cacheModel.isfollow) && cacheModel.isfollow.equals("Y")) {
            tvFollowuser.setVisibility(View.GONE);
        } else {
            tvFollowuser.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(cacheModel.usernum)) {
            rbID.setText("ID:" + cacheModel.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(cacheModel.smallheadpho)) {
            ImageLoader.with(getContext())
                    .load(cacheModel.smallheadpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ucAvater);
        }
        // Only sex "2" shows the rbLadyage badge, so "1", empty or null all show rbManage instead.
        if (!StringUtils.isEmpty(cacheModel.sex) && cacheModel.sex.equals("2")) {
            rbManage.setVisibility(View.GONE);
            rbLadyage.setVisibility(View.VISIBLE);
        } else {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求更加详细的信息
     */
    public void fetchUserInfo(ShortVideoModel model) {
        // A null model is ignored, and so is a model for the user already shown. Re-selecting the
        // same video therefore sends no second request.
        if (model == null) {
            return;
        }
        if (userId.equals(model.userid)) {
            return;
        }
        userId = model.userid;
        if (!StringUtils.isEmpty(userId)) {
            // A cached profile is bound at once so the page shows last known data; without one, an
            // empty param is created to carry the request.
            userInfo = OtherUserInfoStore.getCachedOtherUserParam(userId);
            if (userInfo != null) {
                bindUserInfo(userInfo);
            } else {
                userInfo = new OtherUserInfoReqParam();
            }
            userInfo.userid = userId;
            // Each "Y" asks the server to include that header section (photo, trend, honor, gift,
            // eval) in the response.
            userInfo.getphotoheader = "Y";//相册头部
            userInfo.getphotoheader = "Y";
            userInfo.gettrendheader = "Y";//动态头部
            userInfo.gethonorheader = "Y";
            userInfo.getgiftheader = "Y";
            userInfo.getevalheader = "Y";
            // The callback arrives asynchronously, possibly after the fragment has lost its view.
            userInfoService.fetchOtherUserInfo(userInfo, new DataCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
                    onUserInfoLoaded(otherUserInfoReqParam);
                }

                public void onUserInfoLoaded(OtherUserInfoReqParam param) {
                    // The response is kept even when the view is gone. Painting is skipped then,
                    // because the ButterKnife fields are unbound after onDestroyView.
                    userInfo = param;
                    if (getView() == null) {
                        return;
                    }
                    bindUserInfo(param);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Code -1 gets a fixed network-failure toast; any other code shows the
                    // server's errMsg as given.
                    if (errCode == -1) {
                        ToastUtil.postShortToast("网络连接失败，请检查你的网络~");
                    } else {
                        ToastUtil.postShortToast(errMsg);
                    }
                }
            });
        }

    }

    /**
     * A null param leaves the pager untouched. Otherwise the tabs and pages are rebuilt from
     * scratch on every bind, with the lists cleared first so repeated binds stay at three entries.
     */
    private void setupViewPager(OtherUserInfoReqParam userInfo) {
        if (userInfo != null) {
            viewPager.reset();
            tabTitles.clear();
            fragments.clear();

            tabTitles.add(new TabEntity("资料", 0, 0));
            tabTitles.add(new TabEntity("相册", 0, 0));
            tabTitles.add(new TabEntity("动态", 0, 0));

            // Each page gets the same param, the shared pager and its own index 0, 1 or 2,
            // matching the tab order above.
            fragments.add(new OtherUserInfoFormiliao(userInfo, viewPager, 0));
            fragments.add(new OtherUserInfoPhofoFormiliao(userInfo, viewPager, 1));
            fragments.add(new OtherUserInfoTrendFormiliao(userInfo, viewPager, 2));

            userinfoTablayout.setTabData(tabTitles);

            // A tab tap moves the pager with a smooth scroll; the reverse sync, page to tab,
            // happens in onPageSelected below.
            userinfoTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position=" + position);
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position=" + position);
                }
            });
            pagerAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    Logger2.d("viewPager setpos = " + i);
                    // Keeps the tab strip, MyViewPager's stored position and EventBus subscribers
                    // in step; for example, swiping to the album page posts ListPosition(1).
                    userinfoTablayout.setCurrentTab(i);
                    viewPager.setCurrentPosition(i);

                    EventBus.getDefault().post(new ListPosition(i));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Starts at index 0, matching the first tab and the pager's default page.
            viewPager.setCurrentPosition(0);

        }
    }

    /**
     * 根据滑动状态更新标题栏按钮的透明度和图标
     *
     * @param scroll 按钮的透明度
     * @param state  滑动状态
     */
    public void updateTitleAlpha(float scroll, int state) {
        // The scroll value becomes the alpha of both title buttons, so 0 hides them and 1 shows
        // them fully.
        scrollState = state;
        ivMore.setAlpha(scroll);
        ivBack.setAlpha(scroll);
        switch (state) {
            case 0:
                if (scrollState != 0) {
                    ivMore.setImageResource(R.drawable.ic_userinfo_more);
                    ivBack.setImageResource(R.drawable.ic_userinfo_return);
                }
                break;
            // States 1 and 2 set the same pair of icons; any value outside 0 to 2 changes only the
            // alpha.
            case 1:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            case 2:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            default:

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to whatever view the base class returns; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the @BindView fields must not be touched, which is why the async
        // callback checks getView() first.
        unbinder.unbind();
    }

    /**
     * Gives at most one non-video entry, the small head photo, or an empty list when that URL is
     * blank.
     */
    private List<UserHeadphoBean> buildBannerFromModel(ShortVideoModel cacheModel) {
        List<UserHeadphoBean> bannerList = new ArrayList<>();
        if (!StringUtils.isEmpty(cacheModel.smallheadpho)) {
            bannerList.add(new UserHeadphoBean(false, cacheModel.smallheadpho));
        }
        return bannerList;
    }




    /**
     * Gives one non-video entry per cover photo with a non-empty URL, keeping their order. For
     * example, three covers with one blank URL give two entries, and a null or empty coverList
     * gives none.
     */
    private List<UserHeadphoBean> buildBannerFromParam(OtherUserInfoReqParam userInfo) {
        List<UserHeadphoBean> bannerList = new ArrayList<>();

        if (userInfo.coverList == null || userInfo.coverList.size() == 0) {
            return bannerList;
        }
        for (SelfCoverlInfo.CoverPho coverPho : userInfo.coverList) {
            if (!StringUtils.isEmpty(coverPho.coverpho)) {
                bannerList.add(new UserHeadphoBean(false, coverPho.coverpho));
            }
        }
        return bannerList;
    }

    /**
     * 信息更加详细涵盖缓存信息
     */
    private void bindUserInfo(OtherUserInfoReqParam userInfo) {
        // A missing sex is treated like showCacheData does; only "2" counts as female and anything
        // else falls back to male.
        if ("2".equals(userInfo.sex)) {
            isFemale = true;
        } else {//默认为男
            isFemale = false;
        }
        // The cover list replaces the single-photo banner from showCacheData only when at least
        // one cover has a URL.
        bannerList = buildBannerFromParam(userInfo);
        if (bannerList.size() > 0) {
            headbanner.setPages(bannerList, new ViewHolderProvider() {
                @Override
                public ViewBinder2 getViewHolder() {
                    return new BannerViewHolder();
                }
            });
        }
        // The middle-size photo goes to the large header avatar and the small one to the collapsed
        // title bar avatar.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            ImageLoader.with(getContext())
                    .load(userInfo.midleheadpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .priority(Priority.HIGH)
                    .into(ucAvater);
        }
        if (!StringUtils.isEmpty(userInfo.smallheadpho)) {
            ImageLoader.with(getContext())
                    .load(userInfo.smallheadpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .priority(Priority.HIGH)
                    .into(titleUserinfoAvater);
        }
        // Each crown is made visible when its own flag equals "Y"; this method never sets a crown
        // back to hidden.
        if (userInfo.vipInfo!=null) {
            if (!StringUtils.isEmpty(userInfo.vipInfo.yellow) && userInfo.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.blue) && userInfo.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.purple) && userInfo.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(userInfo.vipInfo.red) && userInfo.vipInfo.red.equals("Y")) {
                ivRedcarmen.setVisibility(View.VISIBLE);
            }
        }
        // A height of "170" is shown as "身高:170CM"; a null or empty height hides the badge.
        if (userInfo.height != null && !StringUtils.isEmpty(userInfo.height)) {
            rbHeigh.setText("身高:" + userInfo.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        if (userInfo.usernum != null && !StringUtils.isEmpty(userInfo.usernum)) {
            rbID.setText("ID:" + userInfo.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userInfo.memotext)) {
            tvMemotext.setText(userInfo.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }
        // System users see a ban or unban action instead of follow state, chosen by
        // this.userInfo.status, where "2" gives the unban text. On both call paths that field
        // holds the same object as the parameter.
        if (!StringUtils.isEmpty(userInfo.isfollow) && userInfo.isfollow.equals("Y")) {
            isFollower = true;
            if (UserSession.isSystemUser()) {//用户为管理员
                if (this.userInfo.status.equals("2")) {
                    tvFollowuser.setText("解禁该用户");
                } else {
                    tvFollowuser.setText("禁用该用户");
                }
            } else {
                tvFollowuser.setText("已关注");
            }
        } else {
            isFollower = false;
            if (UserSession.isSystemUser()) {
                if (this.userInfo.status.equals("2")) {
                    tvFollowuser.setText("解禁该用户");
                } else {
                    tvFollowuser.setText("禁用该用户");
                }
            } else {
                tvFollowuser.setText("关注");
            }
        }
        if (!StringUtils.isEmpty(userInfo.isblack) && userInfo.isblack.equals("Y")) {
            isBlack = true;
        } else {
            isBlack = false;
        }
        // Without a nickname, the usernum fills both the header and title labels.
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            tvUserinfoNickname.setText(userInfo.nickname);
            titleUserinfoNickname.setText(userInfo.nickname);
        } else {
            tvUserinfoNickname.setText(userInfo.usernum);
            titleUserinfoNickname.setText(userInfo.usernum);
        }
        // The age goes only on the visible gender badge, and only when it is non-null and not "0";
        // otherwise the badge keeps its previous text.
        if (!isFemale) {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
            if (userInfo.age != null && !userInfo.age.equals("0")) {
                rbManage.setText(userInfo.age);
            }
        } else {
            rbManage.setVisibility(View.GONE);
            rbLadyage.setVisibility(View.VISIBLE);
            if (userInfo.age != null && !userInfo.age.equals("0")) {
                rbLadyage.setText(userInfo.age);
            }
        }
        // The pager is rebuilt last, after the header, from the same param.
        setupViewPager(userInfo);
    }


    /**
     * 头部轮播图的条目视图
     */
    public final class BannerViewHolder implements ViewBinder2<UserHeadphoBean> {
        private ImageView coverView;
        private ImageView previewIcon;
        private ImageView normalImage;

        @Override
        public View createView(Context context) {
            // Inflated without a parent; the three ImageViews are cached for bindView, so
            // createView must run before bindView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            normalImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            previewIcon = (ImageView) view.findViewById(R.id.record_preview);
            coverView = (ImageView) view.findViewById(R.id.cover);
            return view;
        }


        @Override
        public void bindView(Context context, final int position, final UserHeadphoBean item) {
            // Every bind starts with the plain image hidden and the preview icon and cover shown;
            // the video check below may hide the icon again.
            normalImage.setVisibility(View.GONE);
            previewIcon.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(item.getHeadpho())) {
                // The tag records the URL loaded into the cover. A null tag means load and record
                // it; a different tag clears it and loads the new URL. The current drawable serves
                // as placeholder so the old picture stays until the new one arrives.
                if (coverView.getTag() == null) {
                    ImageLoader.with(context)
                            .load(item.getHeadpho())
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .priority(Priority.HIGH)
                            .placeholder(coverView.getDrawable())
                            .into(coverView);
                    coverView.setTag(item.getHeadpho());
                } else if (!coverView.getTag().equals(item.getHeadpho())) {
                    coverView.setTag(null);
                    ImageLoader.with(context)
                            .load(item.getHeadpho())
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)

                            .priority(Priority.HIGH)
                            .placeholder(coverView.getDrawable())
                            .into(coverView);
                }
            } else {
                // An empty URL shows the bundled default head drawable instead.
                ImageLoader.with(context)
                        .load(Integer.valueOf(R.drawable.head_default))
                        .asBitmap()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .priority(Priority.HIGH)
                        .into(coverView);
            }
            // Video items get a play action on the preview icon, using the video URL and cover;
            // photo items instead get tap-to-preview on the cover.
            if (item.isIsvideo()) {
                previewIcon.setVisibility(View.VISIBLE);
                previewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        RechargeHelper.playVideo(getContext(), item.getVideourl(), item.getHeadpho());
                    }
                });
            } else {
                previewIcon.setVisibility(View.GONE);
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Collects every URL in the fragment's current bannerList and opens the
                        // preview at this page; tapping the second of three covers opens it at
                        // position 1.
                        List<String> mPreviewUrlList = new ArrayList<>();
                        for (UserHeadphoBean bean : bannerList) {
                            mPreviewUrlList.add(bean.getHeadpho());
                        }

                        RechargeHelper.previewPhotos(getContext(), mPreviewUrlList, position);
                    }
                });
            }

        }


    }


}
