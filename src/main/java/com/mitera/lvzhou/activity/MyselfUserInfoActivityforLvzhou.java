/*
 * Shows a user profile screen, either the signed-in user's own or another user's, and fills its
 * views from an OtherUserInfoReqParam. That param comes from the launching intent, the local cache
 * or a server fetch. Each source is rendered through fillUserInfo, which also sets the isFemale,
 * canReport and isFollower flags. onClick reads isSelf and those flags to choose labels and
 * actions: report or undo-report, share, follow or unfollow, chat, and the album screens. EventBus
 * handlers, registered in onCreate and unregistered in onDestroy, rerun initData when
 * profile-related events arrive, and photos picked through onActivityResult are uploaded the same
 * way before a reload.
 */
package com.mitera.lvzhou.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.TrendModels;
import unnamed.PhotoCallbacks;
import unnamed.HeadUploadEvent;
import unnamed.PhotoInfo;
import unnamed.DisplayUtils2;
import unnamed.ActivityNavigator;
import unnamed.ImageLoader2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.UserInfoRequester;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.PictureResultParser;
import unnamed.RandomUserRequest;
import unnamed.AudioManager2;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;
import unnamed.OtherUserInfoStore;
import unnamed.RechargeHelper;
import unnamed.ProfileSlotH;

/**
 * Implements View.OnClickListener so that the single onClick below serves every view that
 * fillUserInfo registers.
 */
public class MyselfUserInfoActivityforLvzhou extends LvzhouBaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;
    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.rb_ladyage)
    public RoundButton rb_ladyage;
    @BindView(R.id.rb_manage)
    public RoundButton rb_manage;
    @BindView(R.id.tv_nichen)
    public TextView tv_nichen;
    @BindView(R.id.tv_id)
    public TextView tv_id;

    @BindView(R.id.iv_more)
    public ImageView iv_more;


    @BindView(R.id.tv_num_pic)
    public TextView tv_num_pic;
    @BindView(R.id.iv_p1)
    public ImageView iv_p1;
    @BindView(R.id.iv_p2)
    public ImageView iv_p2;

    @BindView(R.id.tv_id2)
    public TextView tv_id2;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.tv_high)
    public TextView tv_high;
    @BindView(R.id.tv_work)
    public TextView tv_work;
    @BindView(R.id.tv_lock)
    public TextView tv_lock;
    @BindView(R.id.tv_feel)
    public TextView tv_feel;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.ll_force)
    public LinearLayout ll_force;
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.tv_force)
    public TextView tv_force;
    @BindView(R.id.iv_btn)
    public ImageView iv_btn;
    @BindView(R.id.ll_high)
    public LinearLayout ll_high;
    @BindView(R.id.ll_work)
    public LinearLayout ll_work;
    @BindView(R.id.ll_lock)
    public LinearLayout ll_lock;
    @BindView(R.id.ll_phone)
    public LinearLayout ll_phone;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.ll_sign)
    public LinearLayout ll_sign;
    @BindView(R.id.view_line)
    public View view_line;




    @BindView(R.id.ll_pic_more)
    public LinearLayout ll_pic_more;
    @BindView(R.id.ll_pic_more1)
    public LinearLayout ll_pic_more1;


    @BindView(R.id.tv_btn)
    public TextView tv_btn;

    @BindView(R.id.ll_feel)
    public LinearLayout ll_feel;


    /**
     * Screen width in pixels, used as both sides of the square header area set up in initView.
     */
    int screenWidth;
    /**
     * Toolbar height of 44dp converted to pixels; the status bar height is added to it in
     * initView.
     */
    float toolbarHeight;
    float screenWidthFloat;
    /**
     * Profile being shown; it is replaced by each successful fetch and is read by onClick for ids,
     * share data and photos.
     */
    OtherUserInfoReqParam userInfo;
    /**
     * Photo list from the last fillUserInfo call; it decides whether the album row and its one or
     * two thumbnails are shown.
     */
    private List<PhotoModel> photos;
    /**
     * Starts as the intent's "userid" extra, which may be null, and is replaced by userInfo.userid
     * when the intent carries a parcelable profile.
     */
    private String userid = "";

    AccountApi userInfoRepo = new AccountApi();
    /**
     * Used for follow and unfollow; cancelReport builds its own separate instance.
     */
    RandomUserRequest followRepo = new RandomUserRequest();
    @Override
    protected int getLayoutResId() {
        return R.layout.lvzhou_activity_myselfuserinfo;
    }

    /**
     * isSelf is set in initView; the other three flags are set by fillUserInfo and by follow or
     * report callbacks, and onClick reads them to choose menu labels and actions.
     */
    private boolean isSelf = false;
    private boolean isFemale = false;
    private boolean canReport = false;
    private boolean isFollower = false;
    /**
     * Stays 0 unless beforeCreate finds the platform dimen; initView then falls back to 20dp and
     * stores the result here.
     */
    int statusBarHeight=0;

    @Override
    protected boolean hasTitleBar() {
        return false;//没有 titlebar
    }


    /**
     * Either extra may be absent, leaving userid or userInfo null; initView and initData both
     * handle a null userInfo.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        userInfo = intent.getParcelableExtra("otheruserinfo");
    }



    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The translucent-status flag is set with its own mask. The toolbar padding in initView
        // relies on content drawing under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try{
            // getIdentifier returns 0 when no such resource exists, so the > 0 check guards the
            // size lookup.
            int resourceID = getResources().getIdentifier("status_bar_height","dimen","android");
            if (resourceID > 0){
                statusBarHeight = getResources().getDimensionPixelSize(resourceID);
            }
        }catch(Exception e){
            Logger2.e(e.getMessage());
        }



    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        super.initView();
        // Pushes this screen's type onto TextHistory; onDestroy removes the latest entry, and
        // follow requests pass TextHistory's current text.
        TextHistory.getInstance().addItem(PickerDialogFactory.myUserInfoType);
        isSelf = UserSession.getUserid().equals(userid);

        // Without a parcelable profile, an empty param keeps userInfo non-null for later field
        // access.
        if (userInfo == null) {
            userInfo = new OtherUserInfoReqParam();
        } else {
            userid = userInfo.userid;
            fillUserInfo(userInfo);
        }


        toolbarHeight = DisplayUtils2.dp2px(this, 44);
        screenWidthFloat = DisplayUtils2.getScreenWidth(this);
        screenWidth = DisplayUtils2.getScreenWidth(this);

        // The toolbar is made status bar height plus 44dp tall, with top padding equal to the
        // status bar. With a 72px status bar at density 3 (44dp = 132px), that gives height 204px
        // and padding 72px, so the icons sit below the translucent bar.
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight+statusBarHeight);

            toolbar.setLayoutParams(param);
            toolbar.setPadding(0,statusBarHeight,0,0);
        }else {
            // Fallback when the system dimen was not found: 20dp is used and kept in
            // statusBarHeight.
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(),20);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) toolbarHeight+statusBarHeight);

            toolbar.setLayoutParams(param);
            toolbar.setPadding(0,statusBarHeight,0,0);
        }



        // The header container and image are both sized screenWidth by screenWidth, which is
        // 1080×1080 on a 1080px-wide screen.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        rl_head.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        iv_header.setLayoutParams(layoutParams);

    }

    /**
     * With a non-empty userid, any cached profile is rendered first, then a fresh fetch replaces
     * userInfo and renders again. A fetch failure only shows a toast, so the cached or intent data
     * stays on screen. With an empty userid, the existing userInfo is rendered without any
     * request.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(userid)) {
            userInfo = OtherUserInfoStore.getCachedOtherUserParam(userid);
            if (userInfo != null) {
                fillUserInfo(userInfo);
            } else {
                // On a cache miss, a new empty param replaces whatever userInfo held, so the
                // request carries only the userid and the header flags below.
                userInfo = new OtherUserInfoReqParam();

            }

            userInfo.userid = userid;

            // Each "Y" asks the server to include that section (photos, trends, honors, gifts) in
            // the response.
            userInfo.getphotoheader = "Y";
            userInfo.getphotoheader = "Y";
            userInfo.gettrendheader = "Y";
            userInfo.gethonorheader = "Y";
            userInfo.getgiftheader = "Y";


            userInfoRepo.fetchOtherUserInfo(userInfo,new DataCallback(){

                @Override
                public void onSuccess(Object o) {
                    onParamLoaded((OtherUserInfoReqParam) o);
                }

                // Not an override; it casts the untyped result, stores it as the current profile
                // and redraws the screen.
                public void onParamLoaded(OtherUserInfoReqParam fullUserParam) {
                    userInfo = fullUserParam;
                    fillUserInfo(fullUserParam);
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                    // The server message is shown centred and logged; the screen keeps its
                    // previous contents.
                    ToastUtil.showShortToastCenter(MyselfUserInfoActivityforLvzhou.this, errMsg);
                    Logger2.d(errMsg);
                }
            });



        } else {//userid为空
            if (userInfo!=null){
                fillUserInfo(userInfo);
            }

        }
    }
    /**
     * Static, so it is shared by all instances and overwritten from system settings preferences on
     * every fillUserInfo call.
     */
    static String  gifttagUrl = "";

    /**
     * Renders a profile into the views and sets the isFemale, canReport and isFollower flags.
     * Click listeners are reattached on each call, and each new listener replaces the previous
     * one.
     */
    public void  fillUserInfo(OtherUserInfoReqParam vipInfo){

        gifttagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");

        // Sex "2" shows the lady age badge and hides the male one; any other value shows the male
        // badge.
        if (vipInfo.sex.equals("2")) {//女性
            isFemale = true;
            rb_ladyage.setVisibility(View.VISIBLE);
            rb_manage.setVisibility(View.GONE);
            // An empty age or "0" leaves the badge text blank rather than showing 0.
            if (!StringUtils.isEmpty(vipInfo.age)&&!vipInfo.age.equals("0"))
                rb_ladyage.setText("" + vipInfo.age);
                else
                    rb_ladyage.setText("");

        } else {
            isFemale = false;
            rb_manage.setVisibility(View.VISIBLE);
            rb_ladyage.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(vipInfo.age)&&!vipInfo.age.equals("0"))
                rb_manage.setText(vipInfo.age);
                else
                    rb_manage.setText("");
        }



        // Falls back to the user number when there is no nickname; the ID line always shows the
        // number.
        if (!StringUtils.isEmpty(vipInfo.nickname)){
            tv_nichen.setText(""+vipInfo.nickname);
        }else {
            tv_nichen.setText(""+vipInfo.usernum);
        }
        tv_id.setText("ID："+vipInfo.usernum);



        //相册
        photos = vipInfo.photosList;
        // The album row is hidden when the list is null or empty, or photoscount is "0". Any size
        // other than 1 takes the two-image branch and reads indexes 0 and 1.
        if (photos != null && !photos.isEmpty() && !vipInfo.photoscount.equals("0")) {
            ll_phone.setVisibility(View.VISIBLE);
            tv_phone.setText(isSelf? "我的相册":"TA的相册");
            if (photos.size() == 1) {
                iv_p1.setVisibility(View.VISIBLE);
                ImageLoader2.loadRounded(this, photos.get(0).converurl, iv_p1, 4);
                iv_p2.setVisibility(View.GONE);
                // The count label shows the server's photoscount, not the list size, so it can be
                // larger than the number of thumbnails.
                tv_num_pic.setText(""+vipInfo.photoscount);
            } else{
                iv_p1.setVisibility(View.VISIBLE);
                iv_p2.setVisibility(View.VISIBLE);
                ImageLoader2.loadRounded(this, photos.get(0).converurl, iv_p1, 4);
                ImageLoader2.loadRounded(this, photos.get(1).converurl, iv_p2, 4);
                tv_num_pic.setText(""+vipInfo.photoscount);
            }
        }else {
            view_line.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
        }


        tv_id2.setText(""+vipInfo.usernum);




        // The height is appended with a unit, so "170" is shown as "170cm"; the row is hidden when
        // the height is empty.
        if (vipInfo.height!=null && !StringUtils.isEmpty(vipInfo.height)){
            tv_high.setText(vipInfo.height+"cm");
            ll_high.setVisibility(View.VISIBLE);
        }else {
            ll_high.setVisibility(View.GONE);
        }

        if (vipInfo.work!=null && !StringUtils.isEmpty(vipInfo.work)){
            tv_work.setText(vipInfo.work);
            ll_work.setVisibility(View.VISIBLE);
        }else {
            ll_work.setVisibility(View.GONE);
        }

        // The area is cut just after the first "市" (city) character, so "广东省深圳市南山区" is shown as
        // "广东省深圳市". An area without that character is shown in full.
        if (!StringUtils.isEmpty(vipInfo.area)){
            String cityddd = null;
            if (vipInfo.area.contains("市")){
                int dsd =  vipInfo.area.indexOf("市");
                cityddd = vipInfo.area.substring(0,dsd+1);
            }

            if (!StringUtils.isEmpty(cityddd)){
                tv_lock.setText(cityddd);
            }else {
                tv_lock.setText(vipInfo.area);
            }

            ll_lock.setVisibility(View.VISIBLE);
        }else {
            ll_lock.setVisibility(View.GONE);
        }


        // Codes "1" and "3" both show single, "2" married and "4" in a relationship. Any other
        // non-empty code leaves tv_feel unchanged, and an empty value shows "保密" (private).
        if (!StringUtils.isEmpty(vipInfo.married)){

            if ("1".equals(vipInfo.married)) {
                tv_feel.setText("单身");

            }else if ("2".equals(vipInfo.married)){
                tv_feel.setText("已婚");

            }else if ("3".equals(vipInfo.married)){
                tv_feel.setText("单身");

            }else if ("4".equals(vipInfo.married)){
                tv_feel.setText("恋爱中");

            }
        }else {
            tv_feel.setText("保密");

        }


        // canReport is true only when cancel_report is "1". The more menu then offers undo-report
        // instead of report, and choosing it calls cancelReport.
        if (!StringUtils.isEmpty(vipInfo.cancel_report)&&vipInfo.cancel_report.equals("1")){//可以撤销

            canReport = true;
        }else {
            canReport = false;
        }



        if (!StringUtils.isEmpty(vipInfo.memotext)){
            ll_sign.setVisibility(View.VISIBLE);
            tv_sign.setText(""+vipInfo.memotext);
        }else {
            ll_sign.setVisibility(View.GONE);

        }


        // Header image choice: for the own profile, the session cover photo wins over the first
        // coverList entry; for other users, only coverList is used. When url stays empty,
        // iv_header keeps its current image.
        String url = "";
        // On the own profile, the follow button, the extra button icon and the more menu are
        // hidden, and the bottom button reads edit profile instead of direct message.
        if (isSelf) {

            ll_force.setVisibility(View.GONE);
            iv_btn.setVisibility(View.GONE);

            tv_btn.setText("编辑资料");

            iv_more.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(UserSession.getCoverPhoto())) {
                url = UserSession.getCoverPhoto();
            } else {
                if (vipInfo.coverList != null && vipInfo.coverList.size() > 0) {
                    url = vipInfo.coverList.get(0).coverpho;
                }
            }


        } else {
            iv_btn.setVisibility(View.VISIBLE);
            tv_btn.setText("私信");

            iv_more.setVisibility(View.VISIBLE);

            // An isfollow value of "Y" marks this user as followed and hides the follow button;
            // anything else shows it with the follow label.
            if (!StringUtils.isEmpty(vipInfo.isfollow) && vipInfo.isfollow.equals("Y")) {
                isFollower = true;
                ll_force.setVisibility(View.GONE);
            } else {
                isFollower = false;
                tv_force.setText("关注");
                ll_force.setVisibility(View.VISIBLE);
            }


            if (vipInfo.coverList != null && vipInfo.coverList.size() > 0) {

                url = vipInfo.coverList.get(0).coverpho;

            }
        }


        if (!StringUtils.isEmpty(url))
            ImageLoader2.load(this, url, iv_header);



        // Registered here rather than in initView, so clicks work only after the first
        // fillUserInfo call.
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_force.setOnClickListener(this);
        ll_pic_more.setOnClickListener(this);
        ll_pic_more1.setOnClickListener(this);
        ll_msg.setOnClickListener(this);

        iv_p1.setOnClickListener(this);
        iv_p2.setOnClickListener(this);

    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the @Subscribe handlers below only
        // fire while this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the TextHistory entry that initView pushed, keeping pushes and pops balanced per
        // screen.
        TextHistory.getInstance().removeLatest();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases audio resources whenever the screen leaves the foreground.
        AudioManager2.release(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more://更多
                // Cases 1 to 3 are meant to match the three sheet items added below, in order:
                // report, share, follow.
                ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {

                        switch (which) {
                            case 1://举报 / 撤销举报

                                if (canReport){
                                    cancelReport();
                                }else {
                                    UserInfoNavigator.reportUser(MyselfUserInfoActivityforLvzhou.this, userid);

                                }


                                break;

                            case 2://分享

                                // The scene is set only when share data exists; the dialog is
                                // still built with userInfo.share either way.
                                if (userInfo!=null && userInfo.share!=null)
                                    userInfo.share.scene = "myselfInfo";
                                ShareBottomDialog dialog = new ShareBottomDialog(MyselfUserInfoActivityforLvzhou.this,userInfo.share);
                                dialog.setScene("myselfInfo");
                                dialog.show(getSupportFragmentManager());


                                break;

                            case 3://关注 / 取消关注

                                // Follow path from the menu: a successful unfollow shows the
                                // follow button again. The ll_force path below keeps the button's
                                // visibility unchanged on the same success.
                                if (isFollower) {//取消关注
                                    if (!StringUtils.isEmpty(userInfo.userid)) {
                                        followRepo.unfollow(userInfo.userid, new DataCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                ToastUtil.postShortToast("取消关注~");
                                                isFollower = false;
                                                tv_force.setText("关注");

                                                ll_force.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                ToastUtil.postShortToast("取消关注失败，稍后再试下吧~");
                                            }
                                        });
                                    }


                                } else {//关注
                                    if (!StringUtils.isEmpty(userInfo.userid)) {
                                        followRepo.follow(TextHistory.getInstance().getText(), userInfo.userid, new DataCallback<String>() {
                                            @Override
                                            public void onSuccess(String data) {
                                                ToastUtil.postShortToast("关注成功");

                                                isFollower = true;

                                               ll_force.setVisibility(View.GONE);

                                            }

                                            @Override
                                            public void onFail(int errCode, String errMsg) {
                                                ToastUtil.postShortToast("关注失败，稍后再试下吧~");
                                            }
                                        });
                                    }

                                }


                                break;



                            default:
                                break;

                        }

                    }
                };

                // Item labels reflect canReport and isFollower at the moment the sheet opens, so a
                // callback finishing later changes the labels only on the next open.
                new ActionSheetDialog(this)
                        .init()
                        .isTitleShow(false)
                        .setCancelable(true)
                        .addSheetItem(canReport? "撤销举报":"举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem(isFollower? "取消关注":"关注", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .show();
                break;


            case R.id.iv_p1:
                // Both thumbnails open the viewer on the full photo list. iv_p1 starts at index 0,
                // and iv_p2 starts at index 1 when the list has more than one photo, otherwise at
                // 0.
                RechargeHelper.openPhotoViewer(this, userid, userInfo.photosList, 0, isSelf);

                break;

            case R.id.iv_p2:
                RechargeHelper.openPhotoViewer(this, userid, userInfo.photosList, userInfo.photosList.size()>1?1:0, isSelf);
                break;


            // Same follow and unfollow requests as the sheet's third item, with the same empty-id
            // guard.
            case R.id.ll_force://关注
                if (isFollower) {//取消关注
                    if (!StringUtils.isEmpty(userInfo.userid)) {
                        followRepo.unfollow(userInfo.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil.postShortToast("取消关注~");
                                isFollower = false;
                                tv_force.setText("关注");
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.postShortToast("取消关注失败，稍后再试下吧~");
                            }
                        });
                    }


                } else {//关注
                    if (!StringUtils.isEmpty(userInfo.userid)) {
                        followRepo.follow(TextHistory.getInstance().getText(), userInfo.userid, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtil.postShortToast("关注成功");
                                isFollower = true;
                                ll_force.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                ToastUtil.postShortToast("关注失败，稍后再试下吧~");
                            }
                        });
                    }

                }
                break;
            case R.id.ll_msg://发信息
                // The own profile opens the profile editor. For other users, their info is
                // requested, the chat screen opens with the current profile, and a chat tab event
                // is reported.
                if (isSelf) {
                    RechargeHelper.openMyInfo(this, true);
                } else {
                    UserInfoRequester.getInstance().request(userInfo.userid,null);
                    ActivityNavigator.openChat(MyselfUserInfoActivityforLvzhou.this, userInfo);
                    UmengEventReporter.getInstance().reportSubPageTabAlt("chat");
                }

                break;
            // Both "more photos" rows behave alike: the own profile opens the photo manager,
            // another user's opens their read-only photo list.
            case R.id.ll_pic_more:
            case R.id.ll_pic_more1:
                if (isSelf){
                    RechargeHelper.openPhotoManager(this);
                }else {
                    UserInfoNavigator.openPhotoList(this, userid);
                }
                break;


        }
    }

    /**
     * Result codes 110 and 111 store returned label text into userInfo without redrawing the
     * screen. Picker request 108 with RESULT_OK uploads each picked image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 110) {
            String labeltext = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(labeltext)) {
                userInfo.label = labeltext;
            }

        }

        if (resultCode == 111) {
            String labeltext = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(labeltext)) {
                userInfo.likelabel = labeltext;
            }
        }


        if (resultCode == Activity.RESULT_OK
                && requestCode == 108) {
            showLoading("上传照片中");


            // Each picked item uploads its compressed file when one exists, otherwise the original
            // path. Every successful upload reruns initData, so N photos trigger N reloads.
            List<LocalMedia> mSelectList = PictureResultParser.parse(data);

            if (mSelectList.size() == 0)
                return;

            for (LocalMedia media : mSelectList) {
                File imagePath = null;
                if (media.isCompressed()) {
                    imagePath = FileUtil.getFileByPath(media.getCompressPath());
                } else {
                    imagePath = FileUtil.getFileByPath(media.getPath());
                }


                if (imagePath != null) {
                    userInfoRepo.uploadPhoto("N",  imagePath, new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onUploaded((PhotoInfo) o);
                        }

                        public void onUploaded(PhotoInfo result) {

                            initData();


                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            Logger2.d(errMsg);
                            ToastUtil.postShortToast(errMsg);
                        }
                    });

                }
            }

            // Reached right after all uploads are issued, so the loading dialog closes before
            // their callbacks arrive.
            dismissLoading();
        }
    }

    /**
     * On API 18 and above, events arriving while the activity is finishing or destroyed are
     * ignored. Otherwise any non-null event reloads the profile through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileSlotH event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()){
                return ;
            }
        }

        if (event != null) {
            initData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HeadUploadEvent event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()){
                return ;
            }
        }


        // Only a head upload event that carries a non-empty URL triggers a reload.
        if (event != null && !StringUtils.isEmpty(event.getUrl())) {
            initData();
        }
    }

    /**
     * Handles a trend switch state change with the same lifecycle guard and a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendModels.SwitchState event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()){
                return ;
            }
        }

        if (event != null) {
            initData();
        }
    }

    /**
     * Both photo-related event types below reload the profile through the same guard, so album
     * changes made elsewhere show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoCallbacks.Listener event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()){
                return ;
            }
        }

        if (event != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PhotoCallbacks.Event event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isFinishing() || isDestroyed()){
                return ;
            }
        }

        if (event != null) {
            initData();
        }
    }

    /**
     * Asks the server to withdraw this user's report. Success clears canReport so the menu offers
     * report again. Failure keeps canReport true and shows a network message for error code -1,
     * otherwise the server's message.
     */
    void cancelReport() {
        // This local repository shadows the followRepo field for this call only.
        RandomUserRequest followRepo = new RandomUserRequest();

        followRepo.cancelReport(userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("已撤销");
                canReport = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {

                canReport = true;

                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查网络重试");
                } else {

                    ToastUtil.postShortToast(errMsg);
                }

            }
        });
    }
}
