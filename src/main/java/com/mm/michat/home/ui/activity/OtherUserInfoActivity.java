/*
 * Shows another user's profile page and lets the viewer act on that user. Data arrives as an
 * OtherUserInfoReqParam, either from the intent or from the OtherUserInfoStore cache, and
 * bindUserInfo binds it at once. A server copy is fetched two seconds later unless the scene is
 * "search", and that copy is bound again with photos forced to reload. bindUserInfo fills the
 * header banner, five horizontal lists and the text panels, and it picks the male or female panel
 * from sex. It also sets isFollower, isBlacklisted, isReported and isFriendHidden, which
 * onViewClicked reads to choose between opposite requests. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, and its subscribers patch relationship text, honors and
 * the nickname, or finish or refetch the page.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.BottomTabView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.entity.FriendInfo;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoShortVideo;
import com.mm.michat.home.entity.OtherUserInfoTrends;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.GuardDialog2;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.AudioManager2;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.BitmapTarget;
import unnamed.BitmapTransition;
import unnamed.BlacklistEvent;
import unnamed.BlackStateEvent;
import unnamed.ChatNavigation;
import unnamed.ChatPageHelper;
import unnamed.ChatRouter;
import unnamed.DataCallback;
import unnamed.DemandPhoDialog;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FileDownloader2;
import unnamed.GiftItem;
import unnamed.HonorsEntry;
import unnamed.ImageLoadDispatcher;
import unnamed.ImageLoader;
import unnamed.LiveRoomData;
import unnamed.Logger2;
import unnamed.MessageDialog;
import unnamed.NetworkChecker;
import unnamed.NicknameHolder;
import unnamed.OtherUserInfoStore;
import unnamed.PageIndex;
import unnamed.PhotoInfo;
import unnamed.PhotoPositionInfo;
import unnamed.PickerDialogFactory;
import unnamed.PictureResultParser;
import unnamed.PreferenceStore;
import unnamed.RandomUserRequest;
import unnamed.RechargeHelper;
import android.support.v4.content.ContextCompat;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.TwoButtonImageDialog;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;
import unnamed.TrendModels;
import unnamed.UserState;
import unnamed.UserFollowEvent;
import unnamed.ViewBinder2;
import unnamed.ViewHolderProvider;

/**
 * Receives the scroll position of osvContent through onScroll, which slides the header up as the
 * content scrolls. The Butter Knife fields below are bound by id from the layout returned by
 * getLayoutResId.
 */
public class OtherUserInfoActivity extends MichatBaseActivity implements ObservableScrollView.OnConfirmListener {

    String TAG = getClass().getSimpleName();

    @BindView(R.id.btv_video)
    public BottomTabView btvVideo;

    @BindView(R.id.btv_chat)
    public BottomTabView btvChat;

    @BindView(R.id.btv_sayhellow)
    public BottomTabView btvSayhellow;

    @BindView(R.id.iv_back)
    public android.widget.ImageView ivBack;


    @BindView(R.id.btv_phone)
    public BottomTabView btvPhone;


    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.content)
    public LinearLayout content;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    /**
     * Header container that onScroll moves with setTranslationY. initView sets its height, and
     * bindUserInfo sets it again: screenWidth minus 16dp when the result carries friendInfo, a
     * square of screenWidth otherwise.
     */
    @BindView(R.id.ll_header)
    public RelativeLayout llHeader;

    @BindView(R.id.iv_header)
    public ImageView ivHeader;

    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;

    @BindView(R.id.spite_line)
    public View spiteLine;

    /**
     * Scroll source for the header effect; initView registers this activity as its listener.
     */
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;

    @BindView(R.id.rl_myselftitle)
    public RelativeLayout rlMyselftitle;

    @BindView(R.id.riv_myselfheadpho)
    public CircleImageView rivMyselfheadpho;

    @BindView(R.id.riv_friendhead)
    public CircleImageView rivFriendhead;

    @BindView(R.id.tv_selftitle)
    public TextView tvSelftitle;

    @BindView(R.id.rl_otherfriendtitle)
    public RelativeLayout rlOtherfriendtitle;

    @BindView(R.id.riv_otherfriendhead)
    public CircleImageView rivOtherfriendhead;

    @BindView(R.id.tv_otherfriendtitle)
    public TextView tvOtherfriendtitle;

    @BindView(R.id.tv_otherfriendtitlenext)
    public TextView tvOtherfriendtitlenext;

    @BindView(R.id.tv_friendtitlenext)
    public TextView tvFriendtitlenext;

    @BindView(R.id.rl_otherfriend)
    public RelativeLayout rlOtherfriend;

    @BindView(R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;

    @BindView(R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;

    @BindView(R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;

    /**
     * Relationship overlay sized like the header. bindUserInfo shows it only when the result
     * carries friendInfo and hides it otherwise.
     */
    @BindView(R.id.rl_lady_friendly)
    public RelativeLayout rlLadyFriendly;

    @BindView(R.id.tvfriendtitle)
    public TextView tvFriendtitle;

    @BindView(R.id.tvfriend)
    public TextView tvFriend;

    @BindView(R.id.rl_friend)
    public RelativeLayout rlFriend;

    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherLabelinfo;

    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;

    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherEvaluateinfo;

    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;

    @BindView(R.id.tvnickname)
    public TextView tvNickname;


    @BindView(R.id.rb_ID)
    public RoundButton rbID;

    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;

    @BindView(R.id.iv_more)
    public android.widget.ImageView ivMore;

    /**
     * Pager of head and cover images fed from bannerList by setBannerPages. Once it has pages it
     * is made visible and ivHeader is hidden.
     */
    @BindView(R.id.headbanner)
    public MZBannerView headbanner;

    @BindView(R.id.iv_goldcarmen)
    public android.widget.ImageView ivGoldcarmen;

    @BindView(R.id.iv_bluecarmen)
    public android.widget.ImageView ivBluecarmen;

    @BindView(R.id.iv_purplecarmen)
    public android.widget.ImageView ivPurplecarmen;

    @BindView(R.id.iv_redcarmen)
    public android.widget.ImageView ivRedCarmen;

    @BindView(R.id.iv_verifyhead_img)
    public ImageView iv_verifyhead_img;

    /**
     * Verification badge. bindUserInfo shows it only when userParam.is_show_verify is "1" and
     * attaches the click that opens the verification dialog.
     */
    @BindView(R.id.rl_verifyhead_img)
    public RelativeLayout rl_verifyhead_img;

    @BindView(R.id.rl_allbottom)
    public RelativeLayout rlAllbottom;

    /**
     * Bottom bar shown when MiChatApplication.isappcheck is "2". Its click opens chat through the
     * same case as btvChat.
     */
    @BindView(R.id.rl_checkbottom)
    public RelativeLayout rlCheckbottom;

    @BindView(R.id.lv_bottom)
    public LinearLayout lvBottom;

    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;

    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;

    @BindView(R.id.dcb_relieveRelation)
    public DrawableCenterButton dcbRelieveRelation;

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;

    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyAge;

    @BindView(R.id.rb_manage)
    public RoundButton rbManAge;

    @BindView(R.id.rl_mancharm)
    public RelativeLayout rlMancharm;

    @BindView(R.id.tv_mancharm)
    public TextView tvMancharm;

    @BindView(R.id.rl_manplute)
    public RelativeLayout rlManplute;

    @BindView(R.id.tv_manplute)
    public TextView tvManplute;

    @BindView(R.id.ll_man_params)
    public LinearLayout llManParams;

    @BindView(R.id.ll_userparams)
    public LinearLayout llUserparams;

    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;

    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;

    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;

    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;

    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;

    @BindView(R.id.rb_Wc)
    public RoundButton rbWc;

    /**
     * Self-visibility toggle. Its text comes from friendInfo.friendhide in bindUserInfo and from
     * the updateFriendHide results, and its click calls updateFriendHide with the opposite of
     * isFriendHidden.
     */
    @BindView(R.id.dcb_myselfstate)
    public DrawableCenterButton dcbMyselfstate;

    /**
     * Follow button. For a system user the text reads as ban or unban, chosen from
     * userParam.status. The same click case sends the request and then swaps the text and icon.
     */
    @BindView(R.id.dcb_lady_followuser)
    public DrawableCenterButton dcbLadyFollowuser;


    @BindView(R.id.stv_morepho)
    public SuperTextView stvMorepho;

    @BindView(R.id.layout_photo)
    public LinearLayout layoutPhoto;

    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;

    @BindView(R.id.stv_morethends)
    public SuperTextView stvMorethends;

    @BindView(R.id.layout_trends)
    public LinearLayout layoutTrends;

    @BindView(R.id.easyrectclerview_trends)
    public EasyRecyclerView easyrectclerviewTrends;

    @BindView(R.id.stv_shortvideo)
    public SuperTextView stv_shortvideo;

    @BindView(R.id.layout_shortvideo)
    public LinearLayout layout_shortvideo;

    @BindView(R.id.easyrectclerview_shortvideo)
    public EasyRecyclerView easyrectclerview_shortvideo;

    @BindView(R.id.dcb_kicking)
    public DrawableCenterButton dcbKicking;


    @BindView(R.id.tv_ladycharm)
    public TextView tvLadycharm;

    @BindView(R.id.tv_ladyresponseRate)
    public TextView tvLadyresponseRate;

    @BindView(R.id.tv_ladyassess)
    public TextView tvLadyassess;

    @BindView(R.id.ll_lady_params)
    public LinearLayout llLadyParams;

    @BindView(R.id.tv_anchor)
    public TextView tvAnchor;

    @BindView(R.id.ll_anchor)
    public LinearLayout llAnchor;

    @BindView(R.id.tv_match)
    public TextView tv_matchmaker;

    @BindView(R.id.ll_match)
    public LinearLayout llMatchmaker;

    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;

    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.ll_city)
    public LinearLayout llCity;

    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;

    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;

    @BindView(R.id.tv_interest)
    public TextView tvInterest;

    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;

    @BindView(R.id.tv_work)
    public TextView tvWork;

    @BindView(R.id.ll_work)
    public LinearLayout llWork;

    @BindView(R.id.tv_married)
    public TextView tvMarried;

    @BindView(R.id.ll_married)
    public LinearLayout llMarried;


    /**
     * Voice intro row, visible only when the bound memoSound is non-empty. Its click goes to
     * playMemoSound.
     */
    @BindView(R.id.rl_memosound)
    public RelativeLayout rlMemosound;

    /**
     * The background of this view is cast to AnimationDrawable. audioListener starts it when
     * playback begins and stops it when playback ends, so the layout must give this view an
     * animation-list background.
     */
    @BindView(R.id.iv_memosound)
    public ImageView ivMemosound;

    @BindView(R.id.rl_myself)
    public RelativeLayout rlMyself;


    /**
     * Page binder for headbanner. setBannerPages supplies a new instance for each page, and
     * createView caches the three image views that bindView later fills, so bindView relies on
     * createView having run first on the same instance.
     */
    public final class BannerViewHolder implements ViewBinder2<UserHeadphoBean> {

        private ImageView normalImage;
        private ImageView previewImage;
        private ImageView coverImage;


        @Override
        public View createView(Context context) {
            // Inflating with a null parent means the item root's own layout params are not
            // applied; the banner view sizes the page.
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);

            normalImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            previewImage = (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);

            return view;
        }

        /**
         * Hides the plain image and loads the page image into the cover view through
         * loadBannerImage, which treats position 0 specially. A video item gets a clickable
         * preview that plays bean.getVideourl(). Any other item hides the preview and makes the
         * cover open an image viewer over all banner pages.
         */
        @Override
        public void bindView(final Context context, final int position, final UserHeadphoBean bean) {

            normalImage.setVisibility(View.GONE);
            previewImage.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);

            // loadBannerImage returns early for a null bean or an empty headpho, leaving the cover
            // as it was.
            loadBannerImage(context, coverImage, position, bean);

            if (bean.isIsvideo()) {
                previewImage.setVisibility(View.VISIBLE);
                previewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeHelper.openVideo(OtherUserInfoActivity.this, bean.getVideourl(), bean.getHeadpho());
                    }
                });
            } else {
                previewImage.setVisibility(View.GONE);

                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The url list is built when the cover is tapped, not at bind time, so it
                        // reflects bannerList after any later rebind. With pages [head, c1, c2],
                        // tapping c2 opens [head, c1, c2] at index 2.
                        List<String> url_list = new ArrayList<String>();
                        for (UserHeadphoBean item : bannerList) {
                            url_list.add(item.getHeadpho());
                        }

                        RechargeHelper.openImages(OtherUserInfoActivity.this, url_list, position);
                    }
                });
            }
        }
    }

    /**
     * Set in bindUserInfo from result.sex equal to "2". It decides whether the female panel
     * (prices, charm, response rate) or the male panel (charm, plute value) is shown.
     */
    private boolean isFemale = false;

    /**
     * Mirrors result.isfollow == "Y" after a bind, and the follow request callbacks flip it. The
     * follow click reads it to choose between follow and unfollow.
     */
    private boolean isFollower = false;

    /**
     * True when result.cancel_report is "1". The more-menu then offers cancelReport instead of
     * opening the report page.
     */
    private boolean isReported = false;
    private boolean isSelf = false;
    /**
     * Only audioListener writes this flag. onStop, the back button and playMemoSound read it to
     * decide whether to stop playback.
     */
    boolean isPlaying = false;
    AudioManager2 audioManager = new AudioManager2();
    /**
     * Set from friendInfo.friendhide ("0" gives false, "1" gives true) and by the updateFriendHide
     * callbacks. Other friendhide values leave it unchanged.
     */
    private boolean isFriendHidden = false;
    /**
     * True when result.isblack is "Y". In the more-menu it selects unblock directly, or a
     * confirmation dialog before blocking.
     */
    private boolean isBlacklisted = false;
    // 语音下载失败后不再重复下载
    private boolean memoSoundLoadFailed = false;
    /**
     * Backing list for headbanner. Page 0 may hold the middle head photo from the intent
     * parameter, and bindUserInfo appends or replaces cover photos after it.
     */
    private List<UserHeadphoBean> bannerList = new ArrayList<UserHeadphoBean>();

    //动态
    private List<OtherUserInfoTrends> trendsList;
    /**
     * The photo list from the last bind. isPhotoChanged compares it with the adapter contents, and
     * photoClickListener searches it by id to find the tapped index.
     */
    private List<PhotoModel> photoList;

    /**
     * Serves as both the request parameter and the bound profile. It is replaced by the cached
     * copy and then by the server result, and follow actions and nickname events mutate its fields
     * in place.
     */
    OtherUserInfoReqParam userParam;
    /**
     * Intent scene; "search" suppresses the delayed fetch in initData. loadUserInfo sends it as
     * the request type.
     */
    private String useScene = "";

    private String userid = "";

    /**
     * Default "0". loadUserInfo overwrites it when the server result carries a non-null value, and
     * it is passed on every time the gift page is opened.
     */
    String isexclusivegift = "0";

    /**
     * Holds the dialog data built on badge click. The confirm listener reads it later, so it must
     * stay set until the dialog is answered.
     */
    private BeanTwoButtonWithImgDialog verifyDialogBean;


    /**
     * Adapters created in initView. bindUserInfo null-checks each one before filling it.
     */
    BaseRecyclerAdapter<OtherUserInfoTrends> trendsAdapter;
    BaseRecyclerAdapter<PhotoModel> photoAdapter;
    BaseRecyclerAdapter<OtherUserInfoGifts> giftAdapter;
    BaseRecyclerAdapter<OtherUserInfoHonors> honorAdapter;
    BaseRecyclerAdapter<OtherUserInfoShortVideo> shortVideoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering right after super means EventBus events can reach the @Subscribe methods
        // from here until onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra leaves userid or useScene null. initView replaces userid when a
        // parcelable parameter was passed.
        userid = getIntent().getStringExtra("userid");
        useScene = getIntent().getStringExtra("useScene");
        userParam = getIntent().getParcelableExtra("otheruserinfo");

    }

    /**
     * Placeholder for position-0 banner loads. It is taken from the on-disk head image or the
     * default head drawable on the first load and reused for later position-0 loads.
     */
    Drawable placeholderDrawable;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Requests a translucent status bar and measures it. statusBarHeight stays 0 when the
        // "status_bar_height" dimen is missing (getIdentifier returns 0) or the lookup throws, and
        // initView then falls back to 20dp.
        super.beforeCreate(savedInstanceState);

        // The translucent-status flag is set with its own mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            int resourceid = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceid > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceid);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());

        }
    }

    /**
     * Both feed onScroll: the header can scroll by screenWidthF minus toolbarHeight before it is
     * fully covered.
     */
    float toolbarHeight, screenWidthF;
    int screenWidth;

    /**
     * Pixels added to the toolbar height and used as its top padding so its icons sit below the
     * translucent status bar.
     */
    int statusBarHeight = 0;

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();

        // Pushes the screen name onto TextHistory. onDestroy pops it with removeLatest, and
        // followUser and the share dialog read the current text as their source.
        TextHistory.getInstance().addItem(PickerDialogFactory.userInfoScreen);

        // Without a parcelable parameter an empty one is created, so field reads such as
        // userParam.nickname in click handlers do not hit null before data loads.
        if (null == userParam) {
            userParam = new OtherUserInfoReqParam();
        } else {
            userid = userParam.userid;
            // Seeds bannerList with the middle head photo so the header shows an image before any
            // network data arrives.
            initHeaderImages();
        }
        setImmersive(getResources().getColor(R.color.transparent30), false);

        toolbarHeight = DisplayUtils2.dp2px(this, 49);

        screenWidthF = DisplayUtils2.getScreenWidth(this);

        screenWidth = DisplayUtils2.getScreenWidth(this);

        // Both branches set the same layout and differ only in the 20dp fallback. With a 72px
        // status bar and a 49dp toolbar at density 3 (147px), the toolbar becomes 219px tall with
        // 72px top padding.
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) toolbarHeight + statusBarHeight));
            toolbar.setLayoutParams(lp);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        } else {
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((int) toolbarHeight + statusBarHeight));
            toolbar.setLayoutParams(lp);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
        }

        // The content starts 16dp above the bottom of the header so it overlaps it. On a 1080px
        // screen at density 3, the top padding is 1080 - 48 = 1032px.
        llContent.setPadding(0, screenWidth - DisplayUtils2.dp2px(this, 16), 0, DisplayUtils2.dp2px(this, 20));

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DisplayUtils2.dp2px(this, 16));
        llHeader.setLayoutParams(layoutParams1);


        // The integer division runs before the multiplication, so the height is truncated to a
        // multiple of 3. A 1080px width gives 270 * 3 = 810px, and a width of 1083 gives 270 * 3 =
        // 810px as well.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        headbanner.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
        ivHeader.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DisplayUtils2.dp2px(this, 16));
        rlLadyFriendly.setLayoutParams(layoutParams4);

        // Two-column width for the info cells, after 24dp of margins. On 1080px at density 3:
        // (1080 - 72) / 2 = 504px per cell.
        int width = (screenWidth - DisplayUtils2.dp2px(MiChatApplication.getInstance(), 24)) / 2;

        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));


        osvContent.setOnScrollListener(this);

        //相册
        easyrectclerviewPhoto.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Add item decoration
        easyrectclerviewPhoto.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dp2px(this, 8)));
        // Each photo holder gets photoClickListener, so a tap reports the photo and its screen
        // location instead of going through an adapter item click.
        photoAdapter = new BaseRecyclerAdapter<PhotoModel>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                PhotoViewHolder holder = new PhotoViewHolder(parent);
                holder.setClickListener(photoClickListener);
                return holder;
            }
        };
        easyrectclerviewPhoto.setAdapter(photoAdapter);

        //动态
        easyrectclerviewTrends.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Add item decoration
        easyrectclerviewTrends.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dp2px(this, 8)));
        trendsAdapter = new BaseRecyclerAdapter<OtherUserInfoTrends>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TrendsViewHolder(parent);
            }
        };
        // Any trend tap opens the full trends page for this user; the clicked position is not
        // used.
        trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RechargeHelper.openTrends(userid, OtherUserInfoActivity.this);
            }
        });
        easyrectclerviewTrends.setAdapter(trendsAdapter);

        //短视频
        easyrectclerview_shortvideo.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Add item decoration
        easyrectclerview_shortvideo.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dp2px(this, 8)));
        shortVideoAdapter = new BaseRecyclerAdapter<OtherUserInfoShortVideo>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoViewHolder(parent);
            }
        };
        // Any short-video tap opens the user's full short-video list; the position is ignored.
        shortVideoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                UserInfoNavigator.openShortVideos(OtherUserInfoActivity.this, OtherUserInfoActivity.this.userid);
            }
        });
        easyrectclerview_shortvideo.setAdapter(shortVideoAdapter);
        //礼物
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Add item decoration
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dp2px(this, 8)));
        giftAdapter = new BaseRecyclerAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // The nickname is read from userParam at tap time, so a later NicknameHolder event or
        // server result is reflected.
        giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                UserInfoNavigator.openGifts(OtherUserInfoActivity.this, OtherUserInfoActivity.this.userid, OtherUserInfoActivity.this.userParam.nickname, isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftAdapter);

        //成就
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.HORIZONTAL, false));
        // Add item decoration
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(DisplayUtils2.dp2px(this, 8)));
        honorAdapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // Passes userParam.medalsList as it is at tap time, which the HonorsEntry subscriber may
        // have updated in place.
        honorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                UserInfoNavigator.openHonors(OtherUserInfoActivity.this, OtherUserInfoActivity.this.userid, OtherUserInfoActivity.this.userParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorAdapter);
    }

    @Override
    protected void initData() {
        // With a userid, any cached parameter is shown first without forcing photo reloads. A
        // fresh parameter replaces a missing cache entry, and the server fetch is scheduled unless
        // the scene is "search". Without a userid, the parameter already held is bound as-is.
        if (!StringUtils.isEmpty(userid)) {
            isSelf = UserSession.getUserid().equals(userid);
            // This replaces any parameter taken from the intent in initView, even when the cache
            // has nothing and the result is null.
            userParam = OtherUserInfoStore.getCachedOtherUserParam(userid);
            if (userParam != null) {
                updateUserInfo(userParam);
            } else {
                userParam = new OtherUserInfoReqParam();
            }
            if (StringUtils.isEmpty(useScene) || !useScene.equals("search"))
                postLoadUserInfo();
        } else if (userParam != null) {
            updateUserInfo(userParam);
        }
    }

    //延时请求用户数据
    private void postLoadUserInfo() {
        // new Handler() binds to the calling thread's looper, so loadUserInfo runs on that thread
        // 2000 ms later. The PageIndex subscriber also calls this to refetch.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadUserInfo();

            }
        }, 2000);

    }

    /**
     * Marks the request to include photo, trend, honor, gift and evaluation header data, then
     * fetches. Success replaces userParam and binds with needUpdatePhoto true, so photos are
     * reloaded even when unchanged. Failure code -1 shows a network message, and any other code
     * shows the server message.
     */
    private void loadUserInfo() {

        try {
            userParam.userid = userid;
            userParam.getphotoheader = "Y";
            userParam.getphotoheader = "Y";
            userParam.gettrendheader = "Y";
            userParam.gethonorheader = "Y";
            userParam.getgiftheader = "Y";
            userParam.getevalheader = "Y";
            // String concatenation turns a null useScene into the text "null".
            userParam.type = "" + useScene;
            accountApi.fetchOtherUserInfo(userParam, new DataCallback() {
                @Override
                public void onSuccess(Object result) {
                    updateUserInfo((OtherUserInfoReqParam) result);
                }


                // userParam is assigned before binding because bindUserInfo reads several
                // userParam fields (is_show_verify, status, verify_name, smallheadpho) rather than
                // result.
                public void updateUserInfo(OtherUserInfoReqParam result) {

                    userParam = result;
                    bindUserInfo(result, true);
                    if (result.isexclusivegift != null) {
                        isexclusivegift = result.isexclusivegift;
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {

                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "网络连接失败，请检查你的网络~");
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                    }
                    Logger2.d(msg);
                }
            });
        } catch (Exception e) {
            // The catch only covers exceptions thrown while building or sending the request, not
            // those thrown inside the callbacks.
            e.printStackTrace();
        }


    }

    /**
     * Collects the url of each photo whose iscover is "1", keeping list order. For photos with
     * iscover ["1","0","1"] and urls [a,b,c] it returns [a,c]; a null or empty input gives an
     * empty list.
     */
    private List<String> getCoverUrls(List<PhotoModel> list) {
        List<String> coverlist = new ArrayList<String>();
        if (list == null || list.size() == 0)
            return coverlist;

        for (PhotoModel item : list) {
            if ("1".equals(item.iscover)) {
                coverlist.add(item.url);
            }
        }
        return coverlist;
    }


    /**
     * Reports whether photoList differs from what the photo adapter holds. It returns true before
     * the first bind and when either side is null or the counts differ, then compares urls
     * position by position. For old [a,b] and new [a,c] it returns true at index 1. An exception
     * is logged and yields false.
     */
    boolean isPhotoChanged() {
        try {
            if (!dataLoaded) return true;

            if (photoList == null || photoAdapter == null) return true;

            int newCount = photoList.size();
            int oldCount = photoAdapter.getData().size();

            if (newCount != oldCount)
                return true;

            for (int i = 0; i < newCount; i++) {
                PhotoModel newPhoto = photoList.get(i);
                PhotoModel oldPhoto = photoAdapter.getItem(i);

                if (!newPhoto.url.equals(oldPhoto.url)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same check as isPhotoChanged applied to the trends list and adapter, by url and position. It
     * returns true before the first bind so that bind always fills the adapter.
     */
    boolean isTrendsChanged() {
        try {
            if (!dataLoaded) return true;

            if (trendsList == null || trendsAdapter == null) return true;

            int newCount = trendsList.size();
            int oldCount = trendsAdapter.getData().size();

            if (newCount != oldCount) {
                return true;
            }
            for (int i = 0; i < newCount; i++) {
                OtherUserInfoTrends newTrends = trendsList.get(i);
                OtherUserInfoTrends oldTrends = trendsAdapter.getItem(i);

                if (!newTrends.url.equals(oldTrends.url)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Cover image url from the intent parameter. A non-empty value keeps page 0 for the head
     * photo, makes loadBannerImage show this url on page 0 when the head file is cached, and makes
     * bindUserInfo skip covers equal to it.
     */
    private String cover_url = "";
    /**
     * Size of bannerList before the first cover bind; -1 until then. Later binds trim the list
     * back to this size before appending covers again.
     */
    private int coverBaseCount = -1;

    private void initHeaderImages() {
        // The adapter refresh relies on setBannerPages(0) having installed the pager adapter,
        // which happens here because the list now has one page.
        if (userParam != null && !StringUtils.isEmpty(userParam.midleheadpho)) {
            bannerList.add(new UserHeadphoBean(false, userParam.midleheadpho));
            setBannerPages(0);
            headbanner.getViewPager().getAdapter().notifyDataSetChanged();

        }
        if (userParam != null && !StringUtils.isEmpty(userParam.cover_url)) {

            cover_url = userParam.cover_url;
        }
    }

    /**
     * Installs the pages only when bannerList has more entries than beginIndex. With just the head
     * page and cover_url set, setBannerPages(1) returns and leaves the banner as it was.
     */
    private void setBannerPages(int beginIndex) {
        if (bannerList.size() <= beginIndex) return;

        headbanner.setPages(bannerList, new ViewHolderProvider() {
            @Override
            public ViewBinder2 getViewHolder() {
                return new BannerViewHolder();
            }
        });
        headbanner.setVisibility(View.VISIBLE);
        ivHeader.setVisibility(View.GONE);
    }

    /**
     * Binds without forcing photo reloads. Photos refresh only if isPhotoChanged finds a
     * difference, which is always the case before the first bind.
     */
    public void updateUserInfo(OtherUserInfoReqParam result) {
        bindUserInfo(result, false);
    }

    /**
     * Binds every section of the profile from result, in order: banner covers, verify badge,
     * lists, labels, basic info, follow state, relationship block, gender panel, then app-check
     * and VIP visibility. Later blocks override visibility set by earlier ones, so moving blocks
     * changes what ends up shown.
     */
    public void bindUserInfo(final OtherUserInfoReqParam result, boolean needUpdatePhoto) {
        PreferenceStore spf = new PreferenceStore(PreferenceStore.sysSettingKey);
        // The base url for gift tag images is read from system settings on every bind;
        // GiftsViewHolder appends the mark and ".png".
        giftTagUrl = spf.getString("gifttag_url");

        if ("2".equals(result.sex)) {
            isFemale = true;
        } else {
            isFemale = false;
        }

        // When cover_url is known, covers appended by an earlier bind are dropped, covers equal to
        // it are skipped and the rest are appended after page 0. When it is empty, the list is
        // cleared once before the first non-empty cover, so all covers remain.
        if (result.coverList != null && result.coverList.size() != 0) {
            if (!StringUtils.isEmpty(cover_url)) {
                // Example with cover_url set: bannerList [head] gives coverBaseCount 1. Covers
                // [c1,c2] make it [head,c1,c2]. A later bind with [c3] trims back to [head] and
                // gives [head,c3].
                if (coverBaseCount < 0) coverBaseCount = bannerList.size();
                while (bannerList.size() > coverBaseCount) bannerList.remove(bannerList.size() - 1);
            }
            boolean cleared = false;
            for (SelfCoverlInfo.CoverPho item : result.coverList) {

                if (!StringUtils.isEmpty(item.coverpho)) {
                    if (!StringUtils.isEmpty(cover_url)) {
                        if (!item.coverpho.equals(cover_url)) {
                            bannerList.add(new UserHeadphoBean(false, item.coverpho));
                        }
                    } else {
                        // With no cover_url, the head page is dropped once, at the first non-empty
                        // cover. A cover list whose entries are all empty leaves bannerList
                        // untouched.
                        if (!cleared) {
                            bannerList.clear();
                            cleared = true;
                        }
                        bannerList.add(new UserHeadphoBean(false, item.coverpho));
                    }
                }

            }
        }
        if (!StringUtils.isEmpty(cover_url)) {
            setBannerPages(1);
        } else {
            setBannerPages(0);
        }

        // Reads userParam rather than result. When called with a fresh server result, loadUserInfo
        // has already stored it in userParam, so both are the same object.
        if (TextUtils.equals("1", userParam.is_show_verify)) {
            rl_verifyhead_img.setVisibility(View.VISIBLE);

            rl_verifyhead_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userParam != null && userParam.authen_metadata != null) {
                        try {

                            // The shared authen_metadata object is modified in place with the head
                            // photo, the state and the button flags before being shown.
                            verifyDialogBean = userParam.authen_metadata;

                            verifyDialogBean.imgurl = userParam.headpho;
                            verifyDialogBean.state = StringUtils.getVerifyState((userParam.verify), 0);

                            // The left button and the confirm action are enabled only when
                            // rightTag is non-empty; otherwise a null listener is passed.
                            verifyDialogBean.showLeftBtn = !TextUtils.isEmpty(verifyDialogBean.rightTag);

                            verifyDialogBean.showRightBtn = true;

                            verifyDialogBean.isCancel = false;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        RechargeHelper.showVerifyDialog(OtherUserInfoActivity.this, verifyDialogBean, TextUtils.isEmpty(verifyDialogBean.rightTag) ? null : new TwoButtonImageDialog.OnConfirmListener() {

                            @Override
                            public void onConfirm() {

                                // The user must pass the bound-phone check before the payment page
                                // opens; failing it ends the confirm with no further action.
                                if (!UserSession.checkBindPhone(OtherUserInfoActivity.this, "in://bindmobile?type=truthhead")) {
                                    return;
                                }

                                if (verifyDialogBean != null && !TextUtils.isEmpty(verifyDialogBean.gotourl)) {
                                    RechargeHelper.payOrder(OtherUserInfoActivity.this, "", verifyDialogBean.gotourl, verifyDialogBean.confirm_button, verifyDialogBean.nextTag, 0, "1");

                                }

                            }
                        });
                    }
                }
            });
        } else rl_verifyhead_img.setVisibility(View.GONE);

        photoList = result.photosList;
        // The section title shows the server count, not the list size. Count "12" with four loaded
        // photos reads "相册 (12)" and shows four. The adapter is reloaded when forced or when the
        // content differs.
        if (photoList != null && !result.photoscount.equals("0")) {
            layoutPhoto.setVisibility(View.VISIBLE);
            stvMorepho.setText("相册 (" + result.photoscount + ")");

            if (photoAdapter != null && (needUpdatePhoto || this.isPhotoChanged())) {
                Log.i(TAG, "isNeedUpdatePhoto");
                photoAdapter.clear();
                photoAdapter.addAll(photoList);
                photoAdapter.notifyDataSetChanged();
            }
        } else layoutPhoto.setVisibility(View.GONE);


        trendsList = result.trendsList;
        if (result.trendsList != null && !result.trendscount.equals("0")) {
            layoutTrends.setVisibility(View.VISIBLE);
            stvMorethends.setText("动态 (" + result.trendscount + ")");

            // Trends are reloaded only on a detected change, never forced by needUpdatePhoto.
            if (trendsAdapter != null && this.isTrendsChanged()) {
                Log.i(TAG, "isNeedUpdateTrends");
                trendsAdapter.clear();

                if (result.trendsList != null) {
                    trendsAdapter.addAll(result.trendsList);
                }
            }
        } else layoutTrends.setVisibility(View.GONE);


        // Short videos are rebuilt on every bind with a non-empty list.
        if (result.shortVideoList != null && result.shortVideoList.size() > 0) {
            layout_shortvideo.setVisibility(View.VISIBLE);
            stv_shortvideo.setText("短视频 (" + result.shortvideocount + ")");

            if (shortVideoAdapter != null) {
                shortVideoAdapter.clear();
                shortVideoAdapter.addAll(result.shortVideoList);
            }
        } else layout_shortvideo.setVisibility(View.GONE);


        // gifthide "1" hides the whole gift block. Otherwise the block is shown, and an empty list
        // or a count of "0" hides only the recycler inside it.
        if (TextUtils.equals("1", result.gifthide)) {
            layoutGifts.setVisibility(View.GONE);
        } else {
            layoutGifts.setVisibility(View.VISIBLE);

            if (result.giftsList != null && !result.giftscount.equals("0")) {

                if (giftAdapter != null) {

                    giftAdapter.clear();
                    if (result.giftsList != null) {
                        giftAdapter.addAll(result.giftsList);
                    }
                }
                if (!TextUtils.isEmpty(result.gift_title)) {
                    if (stvMoregifts != null)
                        stvMoregifts.setText(result.gift_title + " (" + result.giftscount + ")");
                } else {
                    if (stvMoregifts != null)
                        stvMoregifts.setText("礼物 (" + result.giftscount + ")");
                }
            } else {
                if (easyrectclerviewGift != null)
                    easyrectclerviewGift.setVisibility(View.GONE);
            }
        }


        // The honors title uses medalsusercount rather than medalscount, with medal_title
        // replacing the default label when present.
        if (result.medalsList != null && !result.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            if (honorAdapter != null) {
                honorAdapter.clear();
                List<OtherUserInfoHonors> medalsList = result.medalsList;

                honorAdapter.addAll(result.medalsList);
            }

            if (!TextUtils.isEmpty(result.medal_title)) {
                if (stvMorehonors != null)
                    stvMorehonors.setText(result.medal_title + " (" + result.medalsusercount + ")");
            } else {
                stvMorehonors.setText("成就 (" + result.medalsusercount + ")");
            }
        } else layoutHonors.setVisibility(View.GONE);

        // From here on isPhotoChanged and isTrendsChanged compare contents instead of reporting a
        // change unconditionally.
        dataLoaded = true;

        if (result.vipInfo != null) {

            // Each crown badge is only switched on here; a later bind without "Y" does not hide
            // one shown earlier.
            if (!StringUtils.isEmpty(result.vipInfo.yellow) && result.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(result.vipInfo.blue) && result.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(result.vipInfo.purple) && result.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(result.vipInfo.red) && result.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(result.label)) {

            // Old label views are removed first, so a second bind does not duplicate them.
            if (otherLabelinfo.getChildCount() > 0)
                otherLabelinfo.removeAllViews();
            layoutLabelinfo.setVisibility(View.VISIBLE);

            // "[|]" is a character class matching a literal pipe, since a bare "|" in a regex is
            // alternation. "a|b|c" yields three labels.
            String[] labels = result.label.split("[|]");
            if (labels.length > 0) {
                List<String> labellists = Arrays.asList(labels);
                ArrayList<String> labellist = new ArrayList<String>(labellists);
                for (String item : labellist) {
                    LabelTextviewForUserinfo labelTextviewForUserinfo = new LabelTextviewForUserinfo(this);
                    labelTextviewForUserinfo.setText(item);
                    otherLabelinfo.addView(labelTextviewForUserinfo);
                }
            }
        } else layoutLabelinfo.setVisibility(View.GONE);

        if (result.evalList != null && result.evalList.size() > 0) {
            // Each evaluation is shown as name(num), for example "kind" with num 3 becomes
            // "kind(3)".
            otherEvaluateinfo.removeAllViews();
            layoutEvaluateinfo.setVisibility(View.VISIBLE);

            for (OtherUserEvalInfo item : result.evalList) {
                LabelTextviewForUserinfo labelTextviewForUserinfo = new LabelTextviewForUserinfo(this);
                labelTextviewForUserinfo.setText(item.name + "(" + item.num + ")");
                otherEvaluateinfo.addView(labelTextviewForUserinfo);
            }

        } else layoutEvaluateinfo.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(result.friendtitle)) {
            tvFriendtitle.setText("（" + result.friendtitle + "关系）");
        }
        if (!StringUtils.isEmpty(result.friendly)) {
            tvFriend.setText("亲密度:“" + result.friendly + "”");
        }
        if (!StringUtils.isEmpty(result.nickname)) {
            tvNickname.setText(result.nickname);
        }
        // Height is shown with a unit suffix: "170" becomes "身高:170CM".
        if (result.height != null && !StringUtils.isEmpty(result.height)) {
            rbHeigh.setText("身高:" + result.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else rbHeigh.setVisibility(View.GONE);
        if (result.usernum != null && !StringUtils.isEmpty(result.usernum)) {
            rbID.setText("ID:" + result.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else rbID.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(result.memotext)) {
            tvMemotext.setText(result.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        if (result.birthday != null && !StringUtils.isEmpty(result.birthday)) {
            tvBirthday.setText(result.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else llBirthday.setVisibility(View.GONE);

        // The interest cell is hidden on every bind; tvInterest is never filled here.
        llInterest.setVisibility(View.GONE);


        if (result.area != null && !StringUtils.isEmpty(result.area)) {
            String s = null;
            // 只显示到“市”
            if (result.area.contains("市")) {
                // Keeps the text up to and including the first "市". For example "广东省深圳市南山区"
                // becomes "广东省深圳市". Without that character the full area is shown.
                s = result.area.substring(0, result.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(s)) {
                tvCity.setText(s);
            } else {
                tvCity.setText(result.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else llCity.setVisibility(View.GONE);

        if (result.work != null && !StringUtils.isEmpty(result.work)) {
            tvWork.setText(result.work);
            llWork.setVisibility(View.VISIBLE);
        } else llWork.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(result.married)) {
            // Codes "1" and "3" both map to the single text, "2" to married and "4" to in a
            // relationship. Any other non-empty code leaves the previous text.
            if ("1".equals(result.married)) {
                tvMarried.setText("单身");
            } else if ("2".equals(result.married)) {
                tvMarried.setText("已婚");
            } else if ("3".equals(result.married)) {
                tvMarried.setText("单身");
            } else if ("4".equals(result.married)) {
                tvMarried.setText("恋爱中");
            }
        } else {
            tvMarried.setText("保密");
        }

        if (!StringUtils.isEmpty(result.isfollow) && result.isfollow.equals("Y")) {
            isFollower = true;

            // A system user sees ban or unban text chosen only by userParam.status == "2",
            // whatever the follow state. Ordinary users see followed or follow.
            if (UserSession.isSystemUser()) {

                if (userParam.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else dcbLadyFollowuser.setText("禁用该用户");

            } else dcbLadyFollowuser.setText("已关注");

            Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
            // setCompoundDrawables draws nothing without bounds, so the icon's intrinsic size is
            // set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
        } else {
            isFollower = false;
            if (UserSession.isSystemUser()) {
                if (userParam.status.equals("2")) {
                    dcbLadyFollowuser.setText("解禁该用户");
                } else dcbLadyFollowuser.setText("禁用该用户");
            } else dcbLadyFollowuser.setText("关注");

            Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);
        }
        if (!StringUtils.isEmpty(result.cancel_report) && result.cancel_report.equals("1")) {
            isReported = true;
        } else {
            isReported = false;
        }


        if (!StringUtils.isEmpty(result.isblack) && result.isblack.equals("Y")) {
            isBlacklisted = true;
        } else {
            isBlacklisted = false;
        }


        if (!StringUtils.isEmpty(result.memoSound)) {
            rlMemosound.setVisibility(View.VISIBLE);
        } else {
            rlMemosound.setVisibility(View.GONE);

        }

        if (result.friendInfo != null) {
            // The other-friend row is hidden when othersmallheadpho is null. An empty but non-null
            // value still calls setOtherFriendInfo, which then skips the image but shows the row.
            if (result.friendInfo.othersmallheadpho == null) {
                rlOtherfriend.setVisibility(View.GONE);
                rlOtherfriendtitle.setVisibility(View.GONE);
            } else {
                setOtherFriendInfo(result);
            }

            setSelfFriendInfo(result);
            // Only "0" and "1" change the toggle; "0" gives isFriendHidden false, "1" gives true,
            // and any other value keeps the earlier state and text.
            if (!StringUtils.isEmpty(result.friendInfo.friendhide) && result.friendInfo.friendhide.equals("0")) {
                isFriendHidden = false;
                dcbMyselfstate.setText("已隐身");
            } else if (!StringUtils.isEmpty(result.friendInfo.friendhide) && result.friendInfo.friendhide.equals("1")) {
                isFriendHidden = true;
                dcbMyselfstate.setText("已现身");
            }

            // With relationship info the header keeps the initView sizes and the friendly overlay
            // is shown. Without it, the header, banner and image become a full square (1080x1080
            // on a 1080px screen) and the content padding grows by 16dp.
            llContent.setPadding(0, screenWidth - DisplayUtils2.dp2px(this, 16), 0, DisplayUtils2.dp2px(this, 20));

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DisplayUtils2.dp2px(this, 16));
            llHeader.setLayoutParams(layoutParams1);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            headbanner.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 4 * 3);
            ivHeader.setLayoutParams(layoutParams3);

            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(screenWidth, screenWidth - DisplayUtils2.dp2px(this, 16));
            rlLadyFriendly.setLayoutParams(layoutParams4);
            rlLadyFriendly.setVisibility(View.VISIBLE);
        } else {
            llContent.setPadding(0, screenWidth, 0, DisplayUtils2.dp2px(this, 20));

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            llHeader.setLayoutParams(layoutParams1);


            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            headbanner.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            ivHeader.setLayoutParams(layoutParams3);

            rlLadyFriendly.setVisibility(View.GONE);
        }

        if (result.sex != null) {
            // Fills the anchor and matchmaker rows from anchor_type; the second argument is true
            // for sex "2".
            UpdateDialogManager.getInstance().updateRoleLabels(result.anchor_type, result.sex.equals("2"), llAnchor, tvAnchor, llMatchmaker, tv_matchmaker);

            if (isFemale == false) {
                rbWc.setVisibility(View.GONE);

                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                dcbMyselfstate.setVisibility(View.VISIBLE);
                rbLadyverify.setVisibility(View.GONE);

                // An age of "0" leaves the previous text in place rather than showing zero.
                if (result.age != null && !result.age.equals("0")) {
                    rbManAge.setText(result.age);
                }

                if (!StringUtils.isEmpty(result.charmvalue)) {
                    tvMancharm.setText(result.charmvalue);
                } else tvMancharm.setText("0.0");
                if (!StringUtils.isEmpty(result.plutevalue)) {
                    tvManplute.setText(result.plutevalue);
                } else tvManplute.setText("***");
            } else {
                rbWc.setVisibility(View.GONE);

                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                dcbMyselfstate.setVisibility(View.VISIBLE);

                // The verify label is built from userParam, not result; the two match when bound
                // through loadUserInfo.
                StringUtils.setVerifyLabel(this, userParam.verify_name, userParam.verify_color, rbLadyverify);

                if (result.age != null && !result.age.equals("0")) {
                    rbLadyAge.setText(result.age);

                }

                if (result.wc != null && !StringUtils.isEmpty(result.wc)) {
                    rbWc.setText("胸围：" + result.wc);
                    // The chest text is set, but the view stays hidden in both branches.
                    rbWc.setVisibility(View.GONE);
                } else rbWc.setVisibility(View.GONE);

                // Unset or zero prices become INVISIBLE rather than GONE, so the price row keeps
                // its layout slot.
                if (!StringUtils.isEmpty(result.videoprice) && !result.videoprice.equals("0")) {
                    tvVideoprice.setText(result.videoprice + " " + result.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else tvVideoprice.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(result.soundprice) && !result.soundprice.equals("0")) {
                    tvSoundprice.setText(result.soundprice + " " + result.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else tvSoundprice.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(result.charmvalue)) {
                    tvLadycharm.setText(result.charmvalue);
                } else tvLadycharm.setText("0.0");
                if (!StringUtils.isEmpty(result.responseRate)) {
                    // responseRate is a fraction: "0.856" becomes 85.6, rounds to 86 and shows
                    // "86%". A non-numeric value makes Float.valueOf throw NumberFormatException.
                    int responseRateNum = Math.round(Float.valueOf(result.responseRate) * 100);
                    tvLadyresponseRate.setText(responseRateNum + "%");
                } else tvLadyresponseRate.setText("0%");

                if (!StringUtils.isEmpty(result.assess) && !result.assess.equals("0")) {
                    tvLadyassess.setText(result.assess);
                } else {
                    tvLadyassess.setText("0.0");
                    // A missing or zero assessment shows "0.0" but makes the row invisible,
                    // keeping its space.
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }

        //应用商店审核内容隐藏
        if (MiChatApplication.isappcheck.equals("1")) {
            // "1" hides only the video call button. "2" hides the normal bottom bar, gifts,
            // honors, prices and response rate and shows the check bar. Any other value shows the
            // video button and bottom bar. These run last, so they override the visibility set
            // earlier in this method.
            btvVideo.setVisibility(View.GONE);
            lvBottom.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.isappcheck.equals("2")) {
            lvBottom.setVisibility(View.GONE);
            layoutGifts.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
            llLadyPrice.setVisibility(View.GONE);
            rlLadyresponseRate.setVisibility(View.GONE);
            rlCheckbottom.setVisibility(View.VISIBLE);
        } else {
            btvVideo.setVisibility(View.VISIBLE);
            lvBottom.setVisibility(View.VISIBLE);
        }

        if (MiChatApplication.vipState.equals("1")) {
            // "1" hides the whole bottom area; any other value shows it.
            rlAllbottom.setVisibility(View.GONE);
        } else if (MiChatApplication.vipState.equals("2")) {
            rlAllbottom.setVisibility(View.VISIBLE);
        } else {
            rlAllbottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filled at the start of each bind; read by GiftsViewHolder when it binds items.
     */
    String giftTagUrl = "";

    AccountApi accountApi = new AccountApi();

    /**
     * Shows the other top friend's head and titles. The view tag holds the url last loaded, so the
     * image loads only when the tag is null or differs. After a change the tag is cleared, so the
     * following bind takes the first branch and records the url. Titles change only when
     * non-empty.
     */
    public void setOtherFriendInfo(OtherUserInfoReqParam result) {
        rlOtherfriend.setVisibility(View.VISIBLE);
        rlOtherfriendtitle.setVisibility(View.VISIBLE);

        final FriendInfo friendInfo = result.friendInfo;
        if (!StringUtils.isEmpty(friendInfo.othersmallheadpho)) {
            // The image is skipped while offline or while the activity is finishing; the rows are
            // still shown.
            if (NetworkChecker.isNetworkAvailable() && !this.isFinishing()) {

                Log.i(TAG, "setOtherFriendInfo hadSetData = " + dataLoaded);

                if (rivOtherfriendhead.getTag() == null) {

                    Log.i(TAG, "rivOtherfriendhead.getTag() first = ");

                    ImageLoader.with(rivOtherfriendhead.getContext())
                            .load(friendInfo.othersmallheadpho)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate().priority(Priority.HIGH)
                            .into(rivOtherfriendhead);
                    rivOtherfriendhead.setTag(friendInfo.othersmallheadpho);
                } else {
                    Log.i(TAG, "rivOtherfriendhead.getTag() = " + rivOtherfriendhead.getTag());

                    if (!friendInfo.othersmallheadpho.equals(rivOtherfriendhead.getTag())) {
                        rivOtherfriendhead.setTag(null);
                        ImageLoader.with(rivOtherfriendhead.getContext())
                                .load(friendInfo.othersmallheadpho)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .dontAnimate().priority(Priority.HIGH)
                                .into(rivOtherfriendhead);
                    }
                }

            }
        }
        if (!StringUtils.isEmpty(friendInfo.otherfriendtitle)) {
            tvOtherfriendtitle.setText(friendInfo.otherfriendtitle);
        }
        if (!StringUtils.isEmpty(friendInfo.othernexttitle)) {
            tvOtherfriendtitlenext.setText(friendInfo.othernexttitle);
        }
    }

    /**
     * Shows the viewer's own head from the session and the relationship titles. The friend head is
     * loaded from userParam.smallheadpho using the same tag check as setOtherFriendInfo. It
     * returns before any view work when the activity is finishing or destroyed.
     */
    public void setSelfFriendInfo(OtherUserInfoReqParam result) {
        final FriendInfo friendInfo = result.friendInfo;
        String selfHead = UserSession.getHeadpho();

        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        if (!StringUtils.isEmpty(selfHead)) {

                // The viewer's own head uses the memory cache and full disk caching, unlike the
                // friend heads, which skip memory and cache only the source.
                ImageLoader.with(rivMyselfheadpho.getContext())
                        .load(selfHead)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate().error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(rivMyselfheadpho);
        }
        if (!StringUtils.isEmpty(friendInfo.friendtitle)) {
            tvSelftitle.setText(friendInfo.friendtitle);
        }
        if (!StringUtils.isEmpty(friendInfo.nexttitle)) {
            tvFriendtitlenext.setText(friendInfo.nexttitle);
        }

        if (NetworkChecker.isNetworkAvailable() && !this.isFinishing()) {
            if (rivFriendhead.getTag() == null) {
                ImageLoader.with(rivFriendhead.getContext())
                        .load(userParam.smallheadpho)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .error(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .into(rivFriendhead);
                rivFriendhead.setTag(userParam.smallheadpho);
            } else {
                if (!userParam.smallheadpho.equals(rivFriendhead.getTag())) {
                    rivFriendhead.setTag(null);
                    ImageLoader.with(rivFriendhead.getContext())
                            .load(userParam.smallheadpho)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .error(R.drawable.head_default)
                            .priority(Priority.HIGH)
                            .into(rivFriendhead);
                }


            }
        }
    }

    @Override
    public void onScroll(int scrollX, int scrollY, boolean confirm) {
        float overlap = screenWidthF - toolbarHeight;
        if (confirm == false && scrollY <= overlap) {
            // While within the overlap, the toolbar gets a translucent background on every scroll
            // event.
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent15));

            checkScroll(scrollY, overlap);
            setHeaderTranslation(scrollY);

        } else if (confirm == false && scrollY > overlap) {
            checkScroll(1, 1);
            setHeaderTranslation(screenWidthF);

        } else if (confirm == true && scrollY <= overlap) {

            checkScroll(scrollY, overlap);
            setHeaderTranslation(scrollY);
            // A confirmed scroll inside the overlap also resets the back and more icons to the
            // profile variants.
            ivBack.setImageResource(R.drawable.ic_userinfo_return);
            ivMore.setImageResource(R.drawable.ic_userinfo_more);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running voice intro when the page leaves the foreground; the flag is cleared by
        // audioListener.
        if (isPlaying)
            audioManager.onStopPlay();
        ActivityTracker.untrack(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match onCreate, and pops the TextHistory entry pushed in
        // initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ActivityTracker.untrack(this);
        TextHistory.getInstance().removeLatest();
    }

    private void checkScroll(int curY, float finalY) {
        Math.abs(curY);
        Math.abs(finalY);
    }

    private void setHeaderTranslation(float y) {
        // The negative value moves the header up by exactly the scroll distance, so it scrolls
        // away with the content.
        llHeader.setTranslationY(-y);
    }


    /**
     * One Butter Knife handler for every listed id. Cases that share an action are stacked, and an
     * id missing from this list never reaches the switch.
     */
    @OnClick({R.id.btv_chat, R.id.btv_video, R.id.btv_phone, R.id.btv_sayhellow, R.id.dcb_relieveRelation, R.id.rl_memosound, R.id.rl_checkbottom, R.id.stv_moregifts, R.id.tv_friendtitlenext, R.id.tv_selftitle, R.id.tv_otherfriendtitle, R.id.tv_otherfriendtitlenext, R.id.stv_morehonors, R.id.otherevaluateinfo, R.id.iv_back, R.id.iv_more, R.id.stv_morepho, R.id.stv_morethends, R.id.stv_shortvideo,R.id.dcb_lady_followuser, R.id.dcb_myselfstate, R.id.dcb_kicking, R.id.riv_otherfriendhead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_memosound:
                playMemoSound();
                break;
            case R.id.btv_phone:
                // A true result from checkPermission ends the click before any call is started.
                if (AppUtils.checkPermission(this, "makeaudio")) {
                    return;
                }
                UmengEventReporter.getInstance().reportSubPageTabAlt("call_audio");

                // In match mode "2" a hint dialog is shown before calling, unless the
                // "ladycallhintswitch" preference is already true. That key is handed to the
                // dialog, and only its commit button starts the call.
                if (UserSession.getMatchMode().equals("2")) {

                    if (!new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean("ladycallhintswitch", false)) {
                        DemandPhoDialog builder = new DemandPhoDialog(this);
                        builder.setCommit("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                startCall(1001);
                            }
                        });
                        builder.setCancel("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        builder.setHint("下次不在提醒!", new DemandPhoDialog.HintListener() {
                            @Override
                            public void onHintChanged(boolean flag) {

                            }
                        });
                        builder.setHintKey("ladycallhintswitch");
                        builder.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        startCall(1001);
                    }

                } else
                    startCall(1001);
                break;

            case R.id.btv_video:
                // Same flow as the voice case with the video permission key and call mode 1000.
                if (AppUtils.checkPermission(this, "makevideo")) {
                    return;
                }

                UmengEventReporter.getInstance().reportSubPageTabAlt("call_video");

                if (UserSession.getMatchMode().equals("2")) {
                    if (!new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean("ladycallhintswitch", false)) {
                        DemandPhoDialog builder = new DemandPhoDialog(this);
                        builder.setCommit("我知道了", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {

                                startCall(1000);
                            }
                        });
                        builder.setCancel("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        builder.setHint("下次不在提醒!", new DemandPhoDialog.HintListener() {
                            @Override
                            public void onHintChanged(boolean flag) {

                            }
                        });
                        builder.setHintKey("ladycallhintswitch");
                        builder.setMessage("主动向男神拨打通话,不会获得元宝收益!");
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        startCall(1000);
                    }

                } else
                    startCall(1000);

                break;

            case R.id.btv_chat:
            case R.id.rl_checkbottom:
                // Opens the chat through both helpers using userParam.userid; rl_checkbottom
                // shares this case.
                ChatPageHelper.getInstance().openChatPage(userParam.userid, null);
                ChatNavigation.openChat(this, userParam, PickerDialogFactory.userInfoRoute);
                UmengEventReporter.getInstance().reportSubPageTabAlt("chat");

                break;

            case R.id.btv_sayhellow: //打招呼
                UmengEventReporter.getInstance().reportSubPageTabAlt("hello");

                SayHellowDialog sayHellowDialog = new SayHellowDialog(userid, userParam.nickname, userParam.headpho, "4");
                sayHellowDialog.show(getSupportFragmentManager());
                break;

            case R.id.riv_otherfriendhead://守护弹窗
            case R.id.dcb_kicking:
                UmengEventReporter.getInstance().reportSubPageTabAlt("kick");

                // The guard dialog opens only when the bound result carried friendInfo; the head
                // image and kick button both lead here.
                if (userParam.friendInfo != null) {
                    GuardDialog2 guardDialog2 = new GuardDialog2(userParam.friendInfo, userParam.smallheadpho, userParam.userid, userParam.nickname);
                    guardDialog2.show(getSupportFragmentManager());
                }
                break;
            case R.id.tv_friendtitlenext:
            case R.id.tv_selftitle: //亲密列表
                // Opens the server-provided relation url for the viewer's own relationship titles,
                // if any; getRelationMax serves the other friend's titles below.
                if (!StringUtils.isEmpty(userParam.getRelationMe)) {
                    UrlHandler.handleUrl(userParam.getRelationMe, this);
                }
                break;
            case R.id.tv_otherfriendtitle://亲密列表
            case R.id.tv_otherfriendtitlenext:
                if (!StringUtils.isEmpty(userParam.getRelationMax)) {
                    UrlHandler.handleUrl(userParam.getRelationMax, this);
                }
                break;


            case R.id.stv_morehonors://成就
                UmengEventReporter.getInstance().reportSubPageTabAlt("more_achievement");

                UserInfoNavigator.openHonors(this, userid, userParam.medalsList);
                break;

            case R.id.stv_moregifts://礼物
                UserInfoNavigator.openGifts(this, userid, userParam.nickname, isexclusivegift);
                break;
            case R.id.stv_shortvideo://短视频
                UmengEventReporter.getInstance().reportSubPageTabAlt("more_shortvideo");
                UserInfoNavigator.openShortVideos(this,userid);
                break;
            case R.id.stv_morepho:
                UmengEventReporter.getInstance().reportSubPageTabAlt("more_phpto");
                UserInfoNavigator.openPhotos(this, userid);
                break;
            case R.id.stv_morethends://显示更多动态
                UmengEventReporter.getInstance().reportSubPageTabAlt("more_trends");

                RechargeHelper.openTrends(userid, this);//打开动态页面
                break;

            case R.id.dcb_lady_followuser:
                UmengEventReporter.getInstance().reportSubPageTabAlt("follow");

                // For a system user, unfollow acts as unban (status "0") and follow acts as ban
                // (status "2"). Only ordinary users send the follow refresh event and the
                // UserState and UserFollowEvent events.
                if (isFollower == true) {

                    if (!StringUtils.isEmpty(userid)) {
                        // isFollower flips only in onSuccess, so a failed request leaves the
                        // button as it was. The request is skipped entirely when userid is empty.
                        randomUserRequest.unfollowUser(userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isFollower = false;
                                if (UserSession.isSystemUser()) {
                                    // The system-user branch also stores status "0" in userParam,
                                    // so a later bind labels the button from the new status.
                                    dcbLadyFollowuser.setText("封禁该用户");
                                    userParam.status = "0";

                                    ToastUtil.postShortToast("已解禁该用户");
                                } else {
                                    ToastUtil.postShortToast("取消关注~");
                                    dcbLadyFollowuser.setText("关注");
                                    // Ordinary unfollow broadcasts the change three ways: the
                                    // follow-refresh LiveRoomData, a UserState and a
                                    // UserFollowEvent, plus a TrendModels.UserSlot, so other
                                    // screens can update.
                                    updateFollowStatus("0");
                                    EventBus.getDefault().post(new UserState(userid, false));
                                    EventBus.getDefault().post(new UserFollowEvent(userid, false));
                                    EventBus.getDefault().post(new TrendModels.UserSlot(userid, false));
                                }


                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_n);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);


                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                if (errCode == -1) {
                                    ToastUtil.postShortToast("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.postShortToast(msg);
                                }
                            }

                        });
                    }

                } else {
                    if (!StringUtils.isEmpty(userid)) {
                        // The current TextHistory entry, this screen's name pushed in initView, is
                        // sent as the follow source.
                        randomUserRequest.followUser(TextHistory.getInstance().getText(), userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                isFollower = true;

                                if (UserSession.isSystemUser()) {

                                    dcbLadyFollowuser.setText("解禁该用户");
                                    // Storing status "2" makes the next bind label the button as
                                    // unban.
                                    userParam.status = "2";

                                    ToastUtil.postShortToast("已禁用该用户");
                                } else {
                                    dcbLadyFollowuser.setText("已关注");
                                    ToastUtil.postShortToast("关注成功");
                                    updateFollowStatus("1");
                                    EventBus.getDefault().post(new UserState(userid, true));
                                    EventBus.getDefault().post(new UserFollowEvent(userid, true));
                                    EventBus.getDefault().post(new TrendModels.UserSlot(userid, true));
                                }
                                Drawable drawable = getResources().getDrawable(R.drawable.ic_follow_p);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                dcbLadyFollowuser.setCompoundDrawables(drawable, null, null, null);

                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil.postShortToast(msg);
                            }
                        });
                    }

                }
                break;
            case R.id.dcb_myselfstate:
                // Sends the opposite of the current state: a hidden viewer ("1" state) sends "0",
                // otherwise "1"; updateFriendHide updates the flag on success.
                if (isFriendHidden == true) {
                    updateFriendHide("0");
                } else {
                    updateFriendHide("1");
                }
                break;

            case R.id.iv_back:
                // Stops the voice intro before leaving so playback does not outlive the page.
                if (isPlaying)
                    audioManager.onStopPlay();

                finish();
                break;
            case R.id.iv_more:
                UmengEventReporter.getInstance().reportSubPageTabAlt("more_top_sub_menu");
                // One listener serves all four sheet items and switches on the index it receives.
                // Case 2 runs the blacklist toggle for every user type, even though a system user
                // sees verification text on that item.
                ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {

                    @Override
                    public void onClick(int index) {

                        switch (index) {

                            case 1:
                                UmengEventReporter.getInstance().reportSubPageTabAlt("more_top_sub_menu_remark");
                                SetMemoNameDialog setMemoNameDialog = new SetMemoNameDialog(userid, userParam.headpho, userParam.nickname, OtherUserInfoActivity.this);
                                setMemoNameDialog.show(getSupportFragmentManager());
                                break;
                            case 2://黑名单
                                UmengEventReporter.getInstance().reportSubPageTabAlt("more_top_sub_menu_defriend");

                                // Unblocking runs immediately; blocking goes through
                                // showConfirmDialog and then addToBlacklist.
                                if (isBlacklisted) {
                                    randomUserRequest.unblockUser(OtherUserInfoActivity.this.userid, new DataCallback<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            EventBus.getDefault().post(new BlackStateEvent());

                                            isBlacklisted = false;

                                            ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "已取消~");
                                        }

                                        @Override
                                        public void onFail(int errCode, String msg) {
                                            if (errCode == -1) {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                                            } else {
                                                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                                            }
                                        }
                                    });
                                } else {
                                    showConfirmDialog("是否拉黑 ");
                                }
                                break;

                            case 3://举报
                                if (isReported) {
                                    cancelReport();
                                } else {
                                    UmengEventReporter.getInstance().reportSubPageTabAlt("more_top_sub_menu_report");
                                    UserInfoNavigator.openReport(OtherUserInfoActivity.this, userid);
                                }
                                break;

                            case 4://分享
                                UmengEventReporter.getInstance().reportSubPageTabAlt("more_top_sub_menu_share");

                                // Sharing needs userParam.share from the server; without it the
                                // item does nothing.
                                if (userParam != null && userParam.share != null) {
                                    ShareBottomDialog shareDialog = new ShareBottomDialog(OtherUserInfoActivity.this, userParam.share);
                                    shareDialog.setScene(TextHistory.getInstance().getText());
                                    shareDialog.show(getSupportFragmentManager());
                                }

                                break;

                            default:
                                break;
                        }
                    }
                };

                // A system user sees a verification action chosen by userParam.verify, "1" or "0";
                // any other value leaves the item text empty. Other users see add or remove
                // blacklist from isBlacklisted.
                String btntext = "";

                if (UserSession.isSystemUser()) {
                    if (userParam.verify.equals("1")) {
                        btntext = "认证打回";
                    } else if (userParam.verify.equals("0")) {
                        btntext = "认证成功";
                    }
                } else {

                    btntext = isBlacklisted ? "取消黑名单" : "拉入黑名单";

                }

                new ActionSheetDialog(OtherUserInfoActivity.this).builder()
                        .setTitleVisible(false)
                        .setCancelable(true)
                        .addSheetItem("设置备注及标签", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(btntext, ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(isReported ? "撤销举报" : "举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener).show();

                break;

            case R.id.otherevaluateinfo:
                UserInfoNavigator.openAssess(this, userid);
                UmengEventReporter.getInstance().reportSubPageTabAlt("assess");


                break;

            default:
                break;
        }
    }

    /**
     * Sends the follow state through a LiveRoomData event, using extra text
     * "refresh_anchor_follow" as the marker and the goods image field to carry "1" or "0".
     */
    private void updateFollowStatus(String isfollow) {

        LiveRoomData event = new LiveRoomData();
        event.setExtraText("refresh_anchor_follow");
        event.setGoodsImage(isfollow);
        EventBus.getDefault().post(event);
    }

    void cancelReport() {

        // Uses its own request object rather than the shared randomUserRequest. A failure keeps
        // isReported true, so the menu still offers cancelling.
        new RandomUserRequest().cancelReport(this.userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("已撤销");
                isReported = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                isReported = true;
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.postShortToast(msg);
                }
            }
        });
    }

    // 1001 语音通话，1000 视频通话
    private void startCall(int callMode) {


        // Both modes copy the same profile fields, but ChatRouter receives only the userid,
        // nickname and head photo along with the mode and the "userinfo" source. Any other mode
        // value does nothing.
        if (callMode == 1001) {

            SendCallCustomParam userInfo = new SendCallCustomParam();
            userInfo.userid = userParam.userid;
            userInfo.sex = userParam.sex;
            userInfo.headpho = userParam.headpho;
            userInfo.plutevalue = userParam.plutevalue;
            userInfo.charmvalue = userParam.charmvalue;
            userInfo.nickname = userParam.nickname;


            ChatRouter.startCall(this, 1001, userInfo.userid, "userinfo", "", userInfo.nickname, userInfo.headpho);
        } else if (callMode == 1000) {
            SendCallCustomParam userInfo = new SendCallCustomParam();
            userInfo.userid = userParam.userid;
            userInfo.sex = userParam.sex;
            userInfo.headpho = userParam.headpho;
            userInfo.plutevalue = userParam.plutevalue;
            userInfo.charmvalue = userParam.charmvalue;
            userInfo.nickname = userParam.nickname;


            ChatRouter.startCall(this, 1000, userInfo.userid, "userinfo", "", userInfo.nickname, userInfo.headpho);
        }

    }


    /**
     * Local copy of the voice intro: the last path segment of the memoSound url placed under
     * FileUtil.AUDIO_DIR, set on each playMemoSound call.
     */
    private String memoSoundPath;
    private File memoSoundFile;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 108 is handled; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108: {
                    showLoading("上传照片中");

                    List<LocalMedia> images = PictureResultParser.getResult(data);

                    if (images == null || images.size() == 0) {
                        return;
                    }
                    // Each picked image is uploaded separately, preferring the compressed path.
                    // Images whose file cannot be resolved are skipped.
                    for (LocalMedia item : images) {
                        File file;
                        if (item.isCompressed()) {
                            file = FileUtil.getFileByPath(item.getCompressPath());
                        } else {
                            file = FileUtil.getFileByPath(item.getPath());
                        }

                        if (file != null) {
                            accountApi.uploadPhoto("N", file, new DataCallback<PhotoInfo>() {
                                @Override
                                public void onSuccess(PhotoInfo data) {
                                    onPhotoUploaded(data);
                                }

                                @Override
                                public void onFail(int errCode, String msg) {
                                    Logger2.d(msg);
                                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                                }

                                public void onPhotoUploaded(PhotoInfo photoInfo) {
                                }
                            });
                        }
                    }
                    // The loading indicator is dismissed as soon as the uploads have been started,
                    // not when they finish.
                    dismissLoading();
                }
                break;
            }
        }
    }

    /**
     * Sends the visibility choice for this friend. "0" switches to hidden (hide icon pressed,
     * hidden text, isFriendHidden false), and any other value switches to shown (isFriendHidden
     * true). A null FriendInfo is reported as a failure, and a non-empty istop hides the
     * other-friend rows.
     */
    private void updateFriendHide(final String friendhide) {
        if ("0".equals(friendhide)) {
            accountApi.getFriendInfo(userid, friendhide, new DataCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    setFriendInfo(data);
                }

                public void setFriendInfo(FriendInfo data) {

                    if (data != null) {
                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }


                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_p);

                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);

                        dcbMyselfstate.setText("已隐身");

                        isFriendHidden = false;

                        ToastUtil.postShortToast("隐身成功,你已在她的资料中隐藏~");


                    } else {
                        ToastUtil.postShortToast("隐身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                    }
                }
            });
        } else {
            accountApi.getFriendInfo(userid, friendhide, new DataCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo data) {
                    setFriendInfo(data);
                }

                public void setFriendInfo(FriendInfo data) {
                    if (data != null) {
                        if (!StringUtils.isEmpty(data.istop)) {
                            rlOtherfriend.setVisibility(View.GONE);
                            rlOtherfriendtitle.setVisibility(View.GONE);
                        } else {
                            StringUtils.isEmpty(data.otherfriendly);
                        }


                        Drawable drawable = getResources().getDrawable(R.drawable.ic_hide_n);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        dcbMyselfstate.setCompoundDrawables(drawable, null, null, null);
                        dcbMyselfstate.setText("已隐身");

                        // The second setText replaces the first, so the shown text ends as the
                        // visible state.
                        dcbMyselfstate.setText("已现身");

                        isFriendHidden = true;

                        ToastUtil.postShortToast("现身成功,你已在她的资料中显示");

                    } else {
                        ToastUtil.postShortToast("现身失败，稍后再试下吧");
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (errCode == -1) {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                    } else {
                        ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                    }
                }
            });
        }
    }


    private void playMemoSound() {
        // A url ending in "/voice.mp3" maps to AUDIO_DIR + "voice.mp3", so each distinct file name
        // gets its own cached file.
        if (!StringUtils.isEmpty(userParam.memoSound)) {
            String substring = userParam.memoSound.substring(userParam.memoSound.lastIndexOf("/") + 1, userParam.memoSound.length());
            memoSoundPath = FileUtil.AUDIO_DIR + substring;
            memoSoundFile = new File(memoSoundPath);
        }

        // If memoSound is empty now but a file was set by an earlier call, that earlier file is
        // still used.
        if (memoSoundFile != null) {
             audioManager.setListener(audioListener);



            // The row acts as a toggle: a second tap while playing stops playback and the
            // animation.
            if (isPlaying) {
                audioManager.onStopPlay();
                ((AnimationDrawable) ivMemosound.getBackground()).stop();
            } else {
                try {


                    // A previously downloaded file plays straight from disk; otherwise it is
                    // downloaded to memoSoundPath and played from the returned path.
                    if (memoSoundFile.exists()) {

                        audioManager.play(memoSoundPath, completionListener, errorListener);

                    } else {
                        // After one failed download no further download is tried while this
                        // activity lives, only the failure message is shown.
                        if (!memoSoundLoadFailed) {

                            FileDownloader2 fileDownloader = new FileDownloader2(userParam.memoSound, new FileDownloader2.DownloadListener() {
                                @Override
                                public void downloadComplete(String fullPath) {
                                    audioManager.play(fullPath, completionListener, errorListener);
                                }

                                @Override
                                public void downloadFailed(int error) {
                                    // A partly written file is deleted so the exists() check does
                                    // not later treat it as complete.
                                    if (memoSoundFile != null && memoSoundFile.exists()) {
                                        memoSoundFile.delete();
                                    }

                                    memoSoundLoadFailed = true;

                                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "语音加载失败~");


                                }

                                @Override
                                public void downloading(int percent) {

                                }
                            }, true);

                            fileDownloader.setSavePath(memoSoundPath);
                            fileDownloader.start();

                        } else {
                            ToastUtil.showShortToastCenter(this, "语音加载失败~");
                        }
                    }
                } catch (Exception e) {
                    if (memoSoundFile != null && memoSoundFile.exists()) {
                        memoSoundFile.delete();
                    }
                    ToastUtil.showShortToastCenter(this, "语音加载失败~");

                }
            }
        }
    }

    /**
     * Playback state is tracked only through these callbacks: start runs the row animation and
     * sets isPlaying, and stop halts it and clears the flag.
     */
    AudioManager2.OnConfirmListener audioListener = new AudioManager2.OnConfirmListener() {
        @Override
        public void onStartPlay() {

            ((AnimationDrawable) ivMemosound.getBackground()).start();
            isPlaying = true;
        }

        @Override
        public void onStopPlay() {

            ((AnimationDrawable) ivMemosound.getBackground()).stop();
            isPlaying = false;
        }

        @Override
        public void onComplete() {

        }
    };

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Routing completion through audioManager.onStopPlay lets the stop callback reset the
            // animation and isPlaying.
            audioManager.onStopPlay();
        }
    };

    final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
            // Returning false means, per the MediaPlayer contract, that the completion listener is
            // called after an error, which also resets the playback state.
            return false;
        }
    };


    /**
     * Refreshes the relationship title and intimacy text after a gift event. It is ignored on API
     * 18 and above once the activity is finishing or destroyed; only non-empty values replace the
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftItem eventBusCars) {
        long sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (eventBusCars != null) {
            SendGiftBean bean = eventBusCars.getBean();
            if (bean != null) {
                if (!StringUtils.isEmpty(bean.friendlytitle)) {
                    tvFriendtitle.setText("关系：“" + bean.friendlytitle + "”");
                }
                if (!StringUtils.isEmpty(bean.friendly)) {
                    tvFriend.setText(",亲密度：“" + bean.friendly + "”");
                }
            }
        }
    }

    /**
     * Type 1 with is_own "1" marks the first honor with the same image_owner as owned and redraws
     * the list. Any other type just redraws. The same finishing guard as the gift event applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorsEntry eventBusCars) {
        long sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (eventBusCars != null) {
            if (eventBusCars.getType() == 1) {
                OtherUserInfoHonors newModel = eventBusCars.getHonors();
                if (newModel != null) {
                    if (TextUtils.equals("1", newModel.is_own)) {
                        // The honor objects are changed in place, and the adapter's items share
                        // them with userParam.medalsList when filled from it, so the honors page
                        // opened later sees the update.
                        List<OtherUserInfoHonors> data = honorAdapter.getData();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                OtherUserInfoHonors honor = data.get(i);
                                if (honor != null && TextUtils.equals(honor.image_owner, newModel.image_owner)) {
                                    honor.is_own = newModel.is_own;
                                    Logger2.e("勋章已点亮后的刷新，honor.is_own :" + honor.is_own + "  honor.id :" + honor.image_owner);
                                    break;
                                }
                            }
                            if (null != honorAdapter) {
                                honorAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                if (null != honorAdapter) {
                    honorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A new non-empty nickname is stored in userParam too, so dialogs and the gift page opened
     * later use it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NicknameHolder eventBusCars) {
        long sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (eventBusCars != null && !StringUtils.isEmpty(eventBusCars.getNickname())) {
            userParam.nickname = eventBusCars.getNickname();
            tvNickname.setText(eventBusCars.getNickname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageIndex pageIndex) {
        long sdkVersion = android.os.Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        // Index -1 closes this page; index 2 schedules a fresh fetch after the usual two-second
        // delay. Other indexes are ignored.
        if (pageIndex != null) {
            if (pageIndex.index == -1) {
                finish();
            } else if (pageIndex.index == 2) {
                postLoadUserInfo();
            }
        }
    }

    /**
     * Shared by all photo holders rather than kept per holder, so a drawable loaded while binding
     * one photo remains set for the next bind.
     */
    Drawable cachedDrawable;

    Drawable trendsCachedDrawable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserinfo4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Photo cell. The field initializer runs after the super constructor has inflated the item, so
     * findView can locate the image view.
     */
    public class PhotoViewHolder extends BaseViewHolder2<PhotoModel> {
        PhotoPositionInfo clickListener;

        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview = (RoundImageView) findView(R.id.roundimageview);

        @Override
        public void setData(PhotoModel item) {
            bindPhoto(item);
        }

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        public void setClickListener(PhotoPositionInfo listener) {
            clickListener = listener;
        }

        public void bindPhoto(final PhotoModel item) {
            Log.i(TAG, "PhotoViewHolder  url = " + item.converurl + "drawable = " + cachedDrawable);

            // Placeholder lookup order: the cached file for converurl, then the shared
            // cachedDrawable or the view's current image. Only when all are null is the thumbnail
            // loaded plainly; otherwise it loads into a custom target that sets the bitmap.
            if (!StringUtils.isEmpty(item.converurl)) {

                File file = ImageLoadDispatcher.getInstance().getFile(item.converurl);

                if (file != null)
                    cachedDrawable = ImageLoadDispatcher.getInstance().loadDrawable(file.getPath());

                if (cachedDrawable == null)
                    cachedDrawable = roundimageview.getDrawable();


                if (cachedDrawable == null)
                {
                    ImageLoader.with(getContext())
                            .load(item.converurl)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(roundimageview);

                } else
                {
                    // 用已有图片作占位图，避免闪烁
                    ImageLoader.with(getContext())
                            .load(item.converurl)
                            .asBitmap()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(cachedDrawable)
                            .into(new BitmapTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> glideAnimation) {
                                    roundimageview.setImageBitmap(resource);
                                }
                            });

                }

            } else {
                // Without a thumbnail url the full photo url is loaded instead.
                ImageLoader.with(getContext())
                        .load(item.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

            roundimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap passes the cell's on-screen position so the viewer can animate from
                    // it; position 0 of the argument is always 0 here.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    if (clickListener != null) {
                        clickListener.onStatus(0, location, item);
                    }
                }
            });

            registerPreDraw(roundimageview, item);
        }

        // 记录图片在屏幕上的位置和宽度，供缩放动画使用
        private void registerPreDraw(final View targetView, final PhotoModel photo) {
            // The pre-draw listener removes itself on first call, so it runs once per bind. It
            // writes location and width into the bound item and into the matching entry of
            // userParam.photosList, the list handed to the photo viewer, matched by id.
            try {
                targetView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                targetView.getViewTreeObserver().removeOnPreDrawListener(this);

                                int[] location = new int[2];
                                targetView.getLocationOnScreen(location);

                                photo.picPosition = location;
                                int width = targetView.getMeasuredWidth();
                                photo.picWidth = width;
                                if (userParam != null && userParam.photosList != null) {
                                    for (int i = 0; i < userParam.photosList.size(); i++) {
                                        PhotoModel item = userParam.photosList.get(i);
                                        if (item != null && (TextUtils.equals(item.id, photo.id))) {
                                            item.picPosition = location;
                                            item.picWidth = width;
                                            break;
                                        }
                                    }
                                }
                                // Returning true lets the pending draw proceed.
                                return true;
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.e("缩小动画初始化报错，e:" + e.getMessage());
            }
        }
    }

    /**
     * Finds the tapped photo's index in photoList by id, starting from the passed value when no id
     * matches, and opens the viewer at that index. The screen x and y are passed as the origin,
     * with an 80dp square as the thumbnail size. For example, a photo whose id is third in the
     * list opens at index 2.
     */
    private PhotoPositionInfo photoClickListener = new PhotoPositionInfo() {
        @Override
        public void onStatus(int w, Object object, Object item) {

            int index = w;

            PhotoModel selected = (PhotoModel) item;

            if (selected != null) {
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoModel temp = photoList.get(i);
                    if (temp != null && TextUtils.equals(selected.id, temp.id)) {
                        index = i;
                        break;
                    }
                }
            }

            int[] location = (int[]) object;

            int width = location[0];
            int height = location[1];
            int width2 = DisplayUtils2.dp2px(OtherUserInfoActivity.this, 80);
            int height2 = width2;
            int activityExitState = 0;

            RechargeHelper.showPhotoViewer(
                    OtherUserInfoActivity.this,
                    userid,
                    userParam.photosList,
                    index,
                    false,
                    width,
                    height,
                    width2,
                    height2,
                    activityExitState
            );
        }
    };

    /**
     * Honor cell: an is_own value ending in "1" shows the owned image, otherwise the plain one;
     * the name is set only when non-empty.
     */
    public class HonorsViewHolder extends BaseViewHolder2<OtherUserInfoHonors> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);

        @Override
        public void setData(OtherUserInfoHonors item) {
            bindHonors(item);
        }

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
        }

        public void bindHonors(OtherUserInfoHonors item) {
            super.setData(item);
            if (!StringUtils.isEmpty(item.is_own) && item.is_own.endsWith("1")) {
                ImageLoader.with(getContext())
                        .load(item.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                ImageLoader.with(getContext())
                        .load(item.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

            if (!StringUtils.isEmpty(item.name)) {
                tvHonorsname.setText(item.name);
            }
        }
    }

    /**
     * Trend cell that loads like PhotoViewHolder but keeps its own shared trendsCachedDrawable and
     * has no click or position tracking; taps go through the adapter's item click.
     */
    public class TrendsViewHolder extends BaseViewHolder2<OtherUserInfoTrends> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);

        @Override
        public void setData(OtherUserInfoTrends item) {
            bindTrend(item);
        }

        public TrendsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfopho);
        }

        public void bindTrend(OtherUserInfoTrends item) {

            if (!StringUtils.isEmpty(item.converurl)) {

                File file = ImageLoadDispatcher.getInstance().getFile(item.converurl);

                if (file != null)
                    trendsCachedDrawable = ImageLoadDispatcher.getInstance().loadDrawable(file.getPath());

                if (trendsCachedDrawable == null)
                    trendsCachedDrawable = roundimageview.getDrawable();

                if (trendsCachedDrawable == null)
                {
                    ImageLoader.with(getContext())
                            .load(item.converurl)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .into(roundimageview);

                } else {
                    ImageLoader.with(getContext())
                            .load(item.converurl)
                            .asBitmap()
                            .dontAnimate()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(trendsCachedDrawable)
                            .into(new BitmapTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> glideAnimation) {
                                    roundimageview.setImageBitmap(resource);
                                }
                            });

                }
            } else {
                ImageLoader.with(getContext())
                        .load(item.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

        }
    }

    /**
     * Gift cell. The tag image url is giftTagUrl + mark + ".png", so mark "3" loads giftTagUrl +
     * "3.png". The tag is hidden when mark is empty or "0", or when no base url is set.
     */
    public class GiftsViewHolder extends BaseViewHolder2<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift = (ImageView) findView(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname = (TextView) findView(R.id.tv_giftname);
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);

        @Override
        public void setData(OtherUserInfoGifts item) {
            bindGift(item);
        }

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
        }

        public void bindGift(OtherUserInfoGifts item) {
            if (!StringUtils.isEmpty(item.url)) {
                ImageLoader.with(getContext())
                        .load(item.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(roundimageview);
            }

            if (!StringUtils.isEmpty(item.mark) && !item.mark.equals("0")) {
                String url = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    url = giftTagUrl + item.mark + ".png";
                }
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.with(ivNewgift.getContext())
                            .load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(item.name)) {
                tvGiftname.setText(item.name);
            }
            if (!StringUtils.isEmpty(item.num)) {
                // The count is prefixed with "x", so num "5" shows "x5".
                rbGiftnum.setText("x" + item.num);
            }
        }
    }

    public class ShortVideoViewHolder extends BaseViewHolder2<OtherUserInfoShortVideo> {

        @BindView(R.id.roundimageview)
        public VideoImage videoImage = (VideoImage) findView(R.id.videoimage);

        @Override
        public void setData(OtherUserInfoShortVideo item) {
            bindVideo(item);
        }

        /**
         * Player setup runs once per holder in the constructor, not on each bind; binding only
         * swaps the cover image.
         */
        public ShortVideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfo_shortvideo);

            videoImage.setPlayImageSize(80);
            videoImage.setContentRoundSize(4);
            videoImage.initPlayer();
        }

        public void bindVideo(OtherUserInfoShortVideo item) {
            if (null != item) {
                videoImage.setContentRoundImage(item.converurl);
            }
        }
    }


    /**
     * Loads one banner image. On the first load of page 0, a cached head file supplies the
     * placeholder and, when cover_url is empty, the image itself; with cover_url set, the cover is
     * loaded over that placeholder. Without a cached file the head url is loaded. Later page-0
     * loads reuse the stored placeholder, and other pages use the default head.
     */
    void loadBannerImage(Context context, ImageView imageView, int position, UserHeadphoBean heaphoto) {
        if (heaphoto == null) return;
        if (StringUtils.isEmpty(heaphoto.getHeadpho())) return;

        try {
            if (position == 0) {
                if (!imageLoaded) {

                    File file = ImageLoadDispatcher.getInstance().getFile(heaphoto.getHeadpho());

                    if (file != null)
                        placeholderDrawable = ImageLoadDispatcher.getInstance().loadDrawable(file.getPath());

                    if (placeholderDrawable == null) {
                        placeholderDrawable = context.getResources().getDrawable(R.drawable.head_default);
                    }

                    if (file != null) {
                        if (StringUtils.isEmpty(cover_url)) {

                            ImageLoader.with(context)
                                    .load(file)
                                    .centerCrop()
                                    .into(imageView);
                            Log.i(TAG, "000 = " + cover_url);
                        } else {
                            ImageLoader.with(context).load(cover_url).asBitmap()
                                    .dontAnimate()
                                    .skipMemoryCache(false)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .priority(Priority.HIGH)
                                    .placeholder(placeholderDrawable)
                                    .into(imageView);
                            Log.i(TAG, "111 = " + cover_url);
                        }
                    } else {

                        ImageLoader.with(context)
                                .load(heaphoto.getHeadpho())
                                .asBitmap()
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .priority(Priority.HIGH)
                                .placeholder(placeholderDrawable)
                                .into(imageView);
                    }

                } else {
                    ImageLoader.with(context).load(heaphoto.getHeadpho())
                            .asBitmap()
                            .dontAnimate()
                            .centerCrop()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .priority(Priority.HIGH)
                            .placeholder(placeholderDrawable)
                            .into(imageView);
                    Log.i(TAG, "222 = " + cover_url);
                }

                // Set after the first page-0 load, so only that first load looks up the disk file.
                imageLoaded = true;
            } else {
                ImageLoader.with(context).load(heaphoto.getHeadpho())
                        .asBitmap()
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.head_default)
                        .into(imageView);
                Log.i(TAG, "333 = " + heaphoto.getHeadpho());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addToBlacklist() {
        // On success it posts a BlacklistEvent and sets isBlacklisted, so the next menu opening
        // offers removal.
        randomUserRequest.blockUser(this.userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new BlacklistEvent(userid, true));

                isBlacklisted = true;

                ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "拉黑成功~");
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == -1) {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShortToastCenter(OtherUserInfoActivity.this, msg);
                }
            }
        });
    }

    RandomUserRequest randomUserRequest = new RandomUserRequest();

    /**
     * Confirming dismisses the dialog and then sends the block request; cancelling only dismisses.
     */
    void showConfirmDialog(final String tipStr) {
        MessageDialog tips = new MessageDialog(this, R.style.CustomDialog, tipStr, new MessageDialog.OnConfirmClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    dialog.dismiss();

                    addToBlacklist();
                } else {

                    dialog.dismiss();
                }
            }
        });

        tips.setCancelText("取消").setSubmitText("确认")
                .setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21")
                .show();
    }

    /**
     * dataLoaded turns true at the end of the list section of bindUserInfo; imageLoaded turns true
     * after the first page-0 banner load.
     */
    private boolean dataLoaded = false;
    private boolean imageLoaded = false;

}
