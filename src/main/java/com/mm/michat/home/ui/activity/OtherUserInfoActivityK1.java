/*
 * Shows another user's profile. getIntentData settles the id (the "userid" extra, else the
 * parcel's) and the request parcel. initView builds the tabs and wires the page and scroll
 * listeners. initData fetches the full profile; the result replaces userParam and is bound into
 * the header, badges, banner, follow state and three new pages. Scrolling goes through
 * onContentScrolled, which switches the title bar's look and moves the tab indicator between its
 * content slot and the pinned bar, while PagerHelper sizes the pager to the page on show. Follow
 * and blacklist flags change only after the server confirms, and MemoPlayer, released in
 * onDestroy, holds the single memo playback.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.CustomViewPager;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PhotoModel;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.ChatNavigation;
import unnamed.ChatRouter;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.OtherUserInfoStore;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import unnamed.PickerDialogFactory;
import unnamed.RandomUserRequest;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.ViewBinder2;
import unnamed.ViewHolderProvider;

/**
 * Another user's profile, K1 style: a photo banner header (head photo and covers) with name,
 * age, ID, VIP badges, verify label and voice memo; a follow button; the tabs 资料 / 相册 / 动态
 * (PersonalInfoFragment, PersonalPhotoFragment, PersonalTrendsFragment) in a pager whose height
 * follows the page on show, the tabs pinning under the title bar once scrolled up to it; and the
 * bottom bar to say hello, chat, voice-call and video-call. The title bar turns solid as the
 * header scrolls away; "more" offers remark, blacklist, report and share.
 * Extras as OtherUserInfoActivity: "userid", "useScene", "otheruserinfo" (OtherUserInfoReqParam).
 */
public class OtherUserInfoActivityK1 extends MichatBaseActivity {

    public ObservableScrollView myScrollview;
    public LinearLayout lineAddNavigationFixation;
    public LinearLayout lineAddNavigationSuspension;
    public MagicIndicator mainMagicIndicator;
    public LinearLayout ll_title;
    public View temp_top_view;
    public View top_view;
    public RelativeLayout rl_base_top;
    public TextView tvFriendtitle;
    public TextView tvFriend;
    public ImageView ivBack;
    public ImageView iv_back_has_bg;
    public ImageView ivMore;
    public ImageView iv_more_has_bg;
    public TextView tv_name;
    public RoundButton rbLadyverify;
    public MZBannerView headbanner;
    public ImageView ivMemosound;
    public RoundButton rbLadyAge;
    public RoundButton rbManAge;
    public RoundButton rbID;
    public ImageView ivBluecarmen;
    public ImageView ivGoldcarmen;
    public ImageView ivPurplecarmen;
    public ImageView ivRedCarmen;
    public ImageView ivIconFollow;
    public TextView tvFollow;
    public LinearLayout llFollow;
    public RoundButton btvSayhellow;
    public RoundButton btvChat;
    public RoundButton btvPhone;
    public RoundButton btvVideo;
    public LinearLayout llBottom;
    public CustomViewPager viewPager;

    private static final String[] TAB_TITLES = {"资料", "相册", "动态"};

    String userid;
    String useScene;
    OtherUserInfoReqParam userParam;
    /**
     * Set from the loaded profile's isfollow, and flipped only after a follow or unfollow request
     * succeeds.
     */
    boolean isFollower;
    /**
     * Starts false. Only a successful block or unblock request flips it, and the more menu picks
     * its item label from it.
     */
    boolean isBlacklisted;
    /**
     * Null until initView runs, so getPagerHelper returns null before that.
     */
    private PagerHelper pagerHelper;
    private final MemoPlayer memoPlayer = new MemoPlayer();
    /**
     * The three pages of the latest bind. They are rebuilt on each successful profile load and
     * read by the pager adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo_k1;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        userParam = getIntent().getParcelableExtra("otheruserinfo");
        // Without the parcel an empty request object is used, so later code can always write into
        // userParam.
        if (userParam == null) {
            userParam = new OtherUserInfoReqParam();
        }
        // The explicit "userid" extra wins; the parcel's userid is only a fallback.
        if (StringUtils.isEmpty(userid)) {
            userid = userParam.userid;
        }
    }

    /** Keeps each page's root view so the pager can take the height of the page on show. */
    public PagerHelper getPagerHelper() {
        return pagerHelper;
    }

    @Override
    protected void initView() {
        super.initView();
        pagerHelper = new PagerHelper();
        // The nickname from the extras shows at once, before the profile loads.
        tv_name.setText(userParam.nickname);
        setupIndicator();
        // Each page has its own height, so switching pages resizes the pager to fit the newly
        // selected one.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagerHelper.resetHeight();
            }
        });
        myScrollview.setOnScrollListener(new ObservableScrollView.OnConfirmListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, boolean confirm) {
                onContentScrolled(scrollY);
            }
        });
        // Applies the resting state before any scroll: a transparent title bar with the header
        // icons, and the tabs in their place in the content.
        onContentScrolled(0);
    }

    @Override
    protected void initData() {
        super.initData();
        loadUserInfo();
    }

    /**
     * Builds a fixed three-title navigator whose titles select their page when tapped, then ties
     * the indicator to the pager through IndicatorBinder.
     */
    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles over the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TAB_TITLES[index]);
                titleView.setTextSize(16f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#ff2281"));
                return indicator;
            }
        });
        mainMagicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(mainMagicIndicator, viewPager);
    }

    /**
     * The title bar shows its solid back/more icons and the name once the header has scrolled
     * under it, and the tabs move from their place in the content to the pinned bar under the title.
     */
    void onContentScrolled(int scrollY) {
        int titleHeight = ll_title.getHeight();
        // The title bar's look depends on the header's height; the tabs' position depends on their
        // slot in the content.
        showTitleBar(scrollY, ll_title, rl_base_top, ivBack, ivMore, iv_back_has_bg, iv_more_has_bg, tvFriendtitle);

        // Pinned once the tabs' content slot reaches the bottom of the title bar. With the slot's
        // top at 900 and a 120 title, pinning starts at scrollY 780. The scrollY > 0 test keeps
        // scroll 0 unpinned even while both values are still 0 before layout, as in the call from
        // initView.
        boolean pinned = scrollY > 0 && scrollY >= lineAddNavigationFixation.getTop() - titleHeight;
        ViewGroup target = pinned ? lineAddNavigationSuspension : lineAddNavigationFixation;
        // Moves the indicator only when the target differs. An Android view can have only one
        // parent, so it must be removed from the old slot before being added to the new one, or
        // addView throws.
        if (mainMagicIndicator.getParent() != target) {
            ((ViewGroup) mainMagicIndicator.getParent()).removeView(mainMagicIndicator);
            target.addView(mainMagicIndicator);
        }
        // The pinned bar is shown only while it holds the tabs.
        lineAddNavigationSuspension.setVisibility(pinned ? View.VISIBLE : View.GONE);
    }

    /** The solid title bar (back, more, name) once the header has scrolled under it, else the icons on the header. */
    static void showTitleBar(int scrollY, View title, View header, View back, View more, View backOnHeader, View moreOnHeader, View name) {
        // Turns solid once the header's remaining visible part fits under the title. A 1080 header
        // and a 120 title turn solid at scrollY 960; scrollY 0 is never solid.
        boolean solid = scrollY > 0 && scrollY >= header.getHeight() - title.getHeight();
        title.setBackgroundColor(solid ? Color.WHITE : Color.TRANSPARENT);
        back.setVisibility(solid ? View.VISIBLE : View.GONE);
        more.setVisibility(solid ? View.VISIBLE : View.GONE);
        backOnHeader.setVisibility(solid ? View.GONE : View.VISIBLE);
        moreOnHeader.setVisibility(solid ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the name's space in the title layout while it is
        // hidden.
        name.setVisibility(solid ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadUserInfo() {
        // The intent's parcel is reused as the request, with userid set to the settled id and the
        // five header flags set to "Y".
        userParam.userid = userid;
        userParam.getphotoheader = "Y";
        userParam.gettrendheader = "Y";
        userParam.gethonorheader = "Y";
        userParam.getgiftheader = "Y";
        userParam.getevalheader = "Y";
        userParam.type = "" + useScene;
        // The response comes back as the same parcel type and is bound as a whole.
        new AccountApi().fetchOtherUserInfo(userParam, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam result) {
                // If the activity is finishing or the result is null, the screen stays as it was.
                // Otherwise the result replaces userParam, so later taps use the loaded profile.
                if (isFinishing() || result == null) {
                    return;
                }
                userParam = result;
                bindUserInfo(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // Error code -1 gets a fixed network message; other failures show the server's
                // text.
                ToastUtil.showShortToastCenter(OtherUserInfoActivityK1.this, errCode == -1 ? "网络连接失败，请检查你的网络~" : msg);
            }
        });
    }

    void bindUserInfo(OtherUserInfoReqParam result) {
        tv_name.setText(result.nickname);
        tvFriendtitle.setText(result.nickname);
        // An empty friendly value clears the text instead of showing a bare label.
        tvFriend.setText(StringUtils.isEmpty(result.friendly) ? "" : "亲密度:" + result.friendly);
        showBadges(result, rbLadyAge, rbManAge, ivGoldcarmen, ivBluecarmen, ivPurplecarmen, ivRedCarmen, ivMemosound);
        // The verify label appears only for sex "2"; any other value, null included, hides it.
        if ("2".equals(result.sex)) {
            StringUtils.setVerifyLabel(this, result.verify_name, result.verify_color, rbLadyverify);
        } else {
            rbLadyverify.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(result.usernum)) {
            rbID.setText("ID:" + result.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        // Only the exact value "Y" counts as followed.
        isFollower = "Y".equals(result.isfollow);
        showFollow();
        showBanner(headbanner, result);

        // New page objects are made each time from this result; the trends page needs only userid.
        fragments.clear();
        fragments.add(PersonalInfoFragment.newInstance(result));
        fragments.add(PersonalPhotoFragment.newInstance(result));
        fragments.add(PersonalTrendsFragment.newInstance(userid));
        // A limit of 2 with three pages keeps every page alive, so none of them is destroyed when
        // another is shown.
        viewPager.setOffscreenPageLimit(2);
        // A new adapter each time, over the list just rebuilt.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    /** The age on the lady's or the man's badge (none for "0"), the VIP badges and the voice memo icon. */
    static void showBadges(OtherUserInfoReqParam result, TextView ladyAge, TextView manAge, View gold, View blue, View purple, View red, View memoSound) {
        // A null or "0" age leaves both badges with empty text. Sex "2" shows the lady's badge;
        // anything else shows the man's.
        String age = result.age != null && !result.age.equals("0") ? result.age : "";
        boolean female = "2".equals(result.sex);
        ladyAge.setVisibility(female ? View.VISIBLE : View.GONE);
        manAge.setVisibility(female ? View.GONE : View.VISIBLE);
        ladyAge.setText(age);
        manAge.setText(age);
        // Without vipInfo the four VIP icons are left as they were.
        if (result.vipInfo != null) {
            gold.setVisibility("Y".equals(result.vipInfo.yellow) ? View.VISIBLE : View.GONE);
            blue.setVisibility("Y".equals(result.vipInfo.blue) ? View.VISIBLE : View.GONE);
            purple.setVisibility("Y".equals(result.vipInfo.purple) ? View.VISIBLE : View.GONE);
            red.setVisibility("Y".equals(result.vipInfo.red) ? View.VISIBLE : View.GONE);
        }
        memoSound.setVisibility(StringUtils.isEmpty(result.memoSound) ? View.GONE : View.VISIBLE);
    }

    /** The header banner: the head photo, then the cover photos; returns the pages shown. */
    static List<String> showBanner(MZBannerView headbanner, OtherUserInfoReqParam result) {
        List<String> banner = new ArrayList<>();
        if (!StringUtils.isEmpty(result.headpho)) {
            banner.add(result.headpho);
        }
        if (result.photosList != null) {
            for (PhotoModel photo : result.photosList) {
                // A cover must be flagged "1", have a url and not repeat one already taken. For
                // example, head A with photos A (cover), B (cover) and C (not cover) gives [A, B].
                if ("1".equals(photo.iscover) && !StringUtils.isEmpty(photo.url) && !banner.contains(photo.url)) {
                    banner.add(photo.url);
                }
            }
        }
        headbanner.setPages(banner, new ViewHolderProvider() {
            @Override
            public ViewBinder2 getViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The list is empty when there is no head photo and no cover.
        return banner;
    }

    void showFollow() {
        tvFollow.setText(isFollower ? "已关注" : "关注");
        // The plus icon shows only while the user is not followed.
        ivIconFollow.setVisibility(isFollower ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_has_bg:
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_more_has_bg:
                showMoreMenu();
                break;
            case R.id.ll_title:
                // Tapping the title bar scrolls back to the top.
                myScrollview.smoothScrollTo(0, 0);
                break;
            case R.id.iv_memosound:
                // Uses the memo from the last loaded profile; a tap while it plays stops it.
                memoPlayer.toggle(userParam.memoSound);
                break;
            case R.id.ll_follow:
                toggleFollow();
                break;
            case R.id.btv_sayhellow:
                // The hello dialog gets the loaded nickname and head photo, with the scene "4".
                new SayHellowDialog(userid, userParam.nickname, userParam.headpho, "4").show(getSupportFragmentManager());
                break;
            case R.id.btv_chat:
                ChatNavigation.openChat(this, userParam, PickerDialogFactory.userInfoRoute);
                break;
            case R.id.btv_phone:
                if (!AppUtils.checkPermission(this, "makeaudio")) {
                    ChatRouter.startCall(this, 1001, userid, "userinfo", "", userParam.nickname, userParam.headpho);
                }
                break;
            case R.id.btv_video:
                if (!AppUtils.checkPermission(this, "makevideo")) {
                    ChatRouter.startCall(this, 1000, userid, "userinfo", "", userParam.nickname, userParam.headpho);
                }
                break;
        }
    }

    private void toggleFollow() {
        // The state at tap time is captured, so success flips from that state even if the field
        // changed meanwhile. Failure leaves both the state and the icon untouched.
        final boolean followed = isFollower;
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                isFollower = !followed;
                // The new state is also stored under this userid through OtherUserInfoStore.
                OtherUserInfoStore.setOtherUserFollow(userid, isFollower ? "Y" : "N");
                ToastUtil.postShortToast(isFollower ? "关注成功" : "取消关注~");
                showFollow();
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil.postShortToast(errCode == -1 ? "网络连接失败，请检查网络重试" : msg);
            }
        };
        // Following sends TextHistory's current text along with the id; unfollowing sends only the
        // id.
        if (followed) {
            new RandomUserRequest().unfollowUser(userid, callback);
        } else {
            new RandomUserRequest().followUser(TextHistory.getInstance().getText(), userid, callback);
        }
    }

    private void showMoreMenu() {
        ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int index) {
                // Indexes 1 to 4 follow the order in which the sheet items are added below.
                switch (index) {
                    case 1:
                        // The remark dialog gets this activity as its last argument.
                        new SetMemoNameDialog(userid, userParam.headpho, userParam.nickname, OtherUserInfoActivityK1.this)
                                .show(getSupportFragmentManager());
                        break;
                    case 2:
                        toggleBlacklist();
                        break;
                    case 3:
                        UserInfoNavigator.openReport(OtherUserInfoActivityK1.this, userid);
                        break;
                    case 4:
                        // Share does nothing when the loaded profile carries no share data.
                        if (userParam.share != null) {
                            ShareBottomDialog shareDialog = new ShareBottomDialog(OtherUserInfoActivityK1.this, userParam.share);
                            shareDialog.setScene(TextHistory.getInstance().getText());
                            shareDialog.show(getSupportFragmentManager());
                        }
                        break;
                }
            }
        };
        // Items are added in the order remark, blacklist, report, share; the blacklist label
        // follows isBlacklisted at the moment the menu opens.
        new ActionSheetDialog(this).builder()
                .setTitleVisible(false)
                .setCancelable(true)
                .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem(isBlacklisted ? "取消黑名单" : "拉入黑名单", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener).show();
    }

    private void toggleBlacklist() {
        // Captured as in toggleFollow, so the flag flips only from the state the menu acted on,
        // and only on success.
        final boolean blacklisted = isBlacklisted;
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                isBlacklisted = !blacklisted;
                ToastUtil.showShortToastCenter(OtherUserInfoActivityK1.this, isBlacklisted ? "已拉黑" : "已取消~");
            }

            @Override
            public void onFail(int errCode, String msg) {
                ToastUtil.showShortToastCenter(OtherUserInfoActivityK1.this, errCode == -1 ? "网络连接失败，请检查网络重试" : msg);
            }
        };
        if (blacklisted) {
            new RandomUserRequest().unblockUser(userid, callback);
        } else {
            new RandomUserRequest().blockUser(userid, callback);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before the base teardown, so no memo keeps playing after the screen is gone.
        memoPlayer.release();
        super.onDestroy();
    }

    /** Plays a voice memo (the user's, or mine on MyselfUserInfoActivityK1); a second tap while it plays stops it. */
    static final class MemoPlayer {
        /**
         * Non-null exactly while a memo is preparing or playing; null means idle.
         */
        private MediaPlayer player;

        void toggle(String url) {
            // Any tap while a player exists stops it, whatever url is given.
            if (player != null) {
                release();
                return;
            }
            if (StringUtils.isEmpty(url)) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setDataSource(url);
                // When playback ends on its own, the player frees itself and clears the field, so
                // the next tap starts afresh.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        player = null;
                    }
                });
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                // Prepares asynchronously; playback starts from onPrepared.
                player.prepareAsync();
            } catch (Exception e) {
                // A bad source leaves the player idle and tells the user.
                player = null;
                ToastUtil.postShortToast("语音播放失败");
            }
        }

        /**
         * Does nothing when idle, so onDestroy may call it at any time.
         */
        void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /** Keeps the pages' root views and gives the pager the height of the page on show. */
    public class PagerHelper {
        /**
         * Root view per page position, replaced when a position registers again.
         */
        private final SparseArray<View> pages = new SparseArray<>();

        public void setObjectForPosition(View view, int position) {
            pages.put(position, view);
            // Only the page on show drives the height; the others wait until they are selected.
            if (position == viewPager.getCurrentItem()) {
                resetHeight();
            }
        }

        void resetHeight() {
            final View page = pages.get(viewPager.getCurrentItem());
            // There is nothing to measure until the current page has registered its view.
            if (page == null) {
                return;
            }
            // Posted so it runs after the current layout pass, when the pager may have its width.
            page.post(new Runnable() {
                @Override
                public void run() {
                    // Before the pager is laid out its width is 0, so the screen width is used
                    // instead. On a 1080px-wide screen, for example, the page is measured at 1080
                    // wide.
                    int width = viewPager.getWidth() > 0 ? viewPager.getWidth() : getResources().getDisplayMetrics().widthPixels;
                    // An exact width with an unspecified height makes the page report its full
                    // content height, which then becomes the pager's height.
                    page.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    params.height = page.getMeasuredHeight();
                    viewPager.setLayoutParams(params);
                }
            });
        }
    }

    /** One banner page: the photo, filling the square header (also MyselfUserInfoActivityK1's). */
    public static final class BannerViewHolder implements ViewBinder2<String> {
        private ImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            // The image view is kept per holder and bound in bindView.
            image = (ImageView) view.findViewById(R.id.normal_banner_image);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String url) {
            image.setVisibility(View.VISIBLE);
            // Caches on disk and shows the default head image while loading.
            ImageLoader.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default).into(image);
        }
    }
}
