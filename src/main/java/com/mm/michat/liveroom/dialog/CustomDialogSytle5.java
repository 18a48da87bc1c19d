/*
 * Shows a profile popup for a member tapped in a live room, first filled from a
 * LiveOnlineMemberEntity and then refined by a server lookup. Callers chain the hide and set
 * methods before the dialog is first shown, because onCreate reads those fields once in initView.
 * loadUserInfo then asks LiveApi.checkUserInfo for the member's details, and handleUserInfo
 * updates the follow state, gender badge, signature, VIP icons, location and whether the report
 * area acts as a manage button. Taps go to OnDialogClickListener as ENUM_CLICK_TYPE values, except
 * the report area in manager mode, which calls onManage.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import unnamed.DataCallback;
import unnamed.LiveApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * 直播间人员头像弹窗
 */
public class CustomDialogSytle5 extends Dialog implements View.OnClickListener {

    /**
     * May be null; every click branch checks it, so with no listener taps do nothing and the
     * dialog stays open.
     */
    private OnDialogClickListener clickListener;
    private String room_id;
    private String anchor_id;
    private boolean canCheckManager;
    /**
     * When null, onCreate stops right after setting the layout, so no views are bound, no
     * listeners are attached and no lookup is made.
     */
    private LiveOnlineMemberEntity memberEntity;

    /**
     * Set only by the hide methods and read once in initView, so calling a hide method after the
     * dialog has been created changes nothing.
     */
    private boolean hideMainPage = false,hidePrivateMsgFlag = false, hideFollow = false, hideGuard = false;
    private String mainPageText, privateMsgText, followText;
    /**
     * Passed to Color.parseColor, so they must be colour strings such as "#RRGGBB"; an unparseable
     * value throws, and initView's catch then skips all setup after that point.
     */
    private String followColor, privateMsgColor, reportOrManagerColor;
    /**
     * Filled from the server reply in handleUserInfo; it stays 0 until then and is handed to
     * onManage as text.
     */
    private int is_housekeeper;
    private Context mContext;

    /**
     * Only stores the arguments; views are looked up later in onCreate.
     */
    public CustomDialogSytle5(Context context, int themeResId, String roomId, String anchorId, boolean canCheckManager,
                              LiveOnlineMemberEntity entity, OnDialogClickListener clickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.room_id = roomId;
        this.anchor_id = anchorId;
        this.canCheckManager = canCheckManager;
        this.memberEntity = entity;
        this.clickListener = clickListener;
    }

    /**
     * Builder-style: each hide or set method returns this so calls can be chained before show().
     */
    public CustomDialogSytle5 hideMainPage(){
        this.hideMainPage = true;
        return this;
    }

    public CustomDialogSytle5 hidePrivateMsg(){
        hidePrivateMsgFlag = true;
        return this;
    }

    public CustomDialogSytle5 hideGuard(){
        this.hideGuard = true;
        return this;
    }

    public CustomDialogSytle5 hideFollow(){
        this.hideFollow = true;
        return this;
    }

    /**
     * A null or empty text keeps the label defined in the layout.
     */
    public CustomDialogSytle5 setMainPageText(String text){
        mainPageText = text;
        return this;
    }

    public CustomDialogSytle5 setPrivateMsgText(String text){
        privateMsgText = text;
        return this;
    }

    public CustomDialogSytle5 setFollowText(String text){
        followText = text;
        return this;
    }

    public CustomDialogSytle5 setFollowColor(String text){
        followColor = text;
        return this;
    }


    public CustomDialogSytle5 setPrivateMsgColor(String text){
        privateMsgColor = text;
        return this;
    }


    public CustomDialogSytle5 setReportOrManagerColor(String text){
        reportOrManagerColor = text;
        return this;
    }

    /**
     * Bound in initView; they stay null if memberEntity was null.
     */
    View view_bottom;

    ImageView imgClose, imgReport, imgBluecarmen, imgGoldcarmen, imgPurplecarmen;
    CircleImageView imgHead, imgOtherHead;
    RoundButton btnAgeSexWomen, btnAgeSexMen;
    LinearLayout layoutLocation, layoutReport, layoutBottom;
    RelativeLayout layoutTop, layoutGuard;
    TextView txtNickname, txtLocationCity, txtLiveId,  txtReportOrManager, txtSignature, txtMainPage, txtPrivateMsg, txtFollow;
    View viewSpitLine1, viewSpitLine2;

    /**
     * Decided in handleUserInfo; until the reply arrives, a tap on the report area sends REPORT.
     */
    private boolean isManager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_dialog_style5);

        // initView turns outside-touch dismissal back on, so it is enabled only when an entity
        // exists and initView gets that far.
        setCanceledOnTouchOutside(false);

        if (memberEntity == null) {
            return;
        }

        // initView must run first because the lookup callback writes into the views it binds.
        initView();
        loadUserInfo();

    }

    private void initView() {
        // Any exception, such as a missing view or a bad colour string, is printed and ends the
        // remaining setup.
        try {
            view_bottom = findViewById(R.id.view_bottom);
            layoutBottom = (LinearLayout) findViewById(R.id.ll_bottom);
            layoutReport = (LinearLayout) findViewById(R.id.layout_report);
            imgClose = (ImageView) findViewById(R.id.img_close);
            txtMainPage = (TextView) findViewById(R.id.txt_main_page);
            txtPrivateMsg = (TextView) findViewById(R.id.txt_private_msg);
            txtFollow = (TextView) findViewById(R.id.txt_follow);

            layoutGuard = (RelativeLayout) findViewById(R.id.layout_guard);
            imgOtherHead = (CircleImageView) findViewById(R.id.img_other_head);

            viewSpitLine1 = findViewById(R.id.view_spit_line1);
            viewSpitLine2 = findViewById(R.id.view_spit_line2);

            txtReportOrManager = (TextView) findViewById(R.id.txt_report_or_manager);
            txtNickname = (TextView) findViewById(R.id.txt_nickname);
            txtLocationCity = (TextView) findViewById(R.id.txt_location_city);
            imgHead = (CircleImageView) findViewById(R.id.img_head);
            imgReport = (ImageView) findViewById(R.id.img_report);
            btnAgeSexWomen = (RoundButton) findViewById(R.id.txt_age_sex_women);
            btnAgeSexMen = (RoundButton) findViewById(R.id.txt_age_sex_men);
            imgBluecarmen = (ImageView) findViewById(R.id.img_bluecarmen);
            imgGoldcarmen = (ImageView) findViewById(R.id.img_goldcarmen);
            imgPurplecarmen = (ImageView) findViewById(R.id.img_purplecarmen);
            txtLiveId = (TextView) findViewById(R.id.txt_live_id);
            layoutLocation = (LinearLayout) findViewById(R.id.layout_location);
            txtSignature = (TextView) findViewById(R.id.txt_signature);
            txtAiTe = (TextView) findViewById(R.id.txt_ai_te);

            // When liveFlag4 is true the @ button is hidden instead of labelled.
            if(!LiveConstants.liveFlag4){
                txtAiTe.setText("@Ta");
            }else {
                txtAiTe.setVisibility(View.GONE);
            }

            layoutReport.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            txtMainPage.setOnClickListener(this);
            txtPrivateMsg.setOnClickListener(this);
            txtFollow.setOnClickListener(this);
            layoutGuard.setOnClickListener(this);
            txtAiTe.setOnClickListener(this);
            setCanceledOnTouchOutside(true);

            if(!TextUtils.isEmpty(followText)) txtFollow.setText(followText);
            if(!TextUtils.isEmpty(privateMsgText)) txtPrivateMsg.setText(privateMsgText);
            if(!TextUtils.isEmpty(mainPageText)) txtMainPage.setText(mainPageText);

            if(!TextUtils.isEmpty(followColor)) txtFollow.setTextColor(Color.parseColor(followColor));
            if(!TextUtils.isEmpty(privateMsgColor)) txtPrivateMsg.setTextColor(Color.parseColor(privateMsgColor));
            if(!TextUtils.isEmpty(reportOrManagerColor)) txtPrivateMsg.setTextColor(Color.parseColor(reportOrManagerColor));

            // Each hidden item also hides viewSpitLine1, the shared divider.
            if(hideMainPage){
                txtMainPage.setVisibility(View.GONE);
                viewSpitLine1.setVisibility(View.GONE);
            }

            if(hidePrivateMsgFlag) {
                txtPrivateMsg.setVisibility(View.GONE);
                viewSpitLine1.setVisibility(View.GONE);
            }

            if(hideGuard) {
                layoutGuard.setVisibility(View.GONE);
                viewSpitLine1.setVisibility(View.GONE);
            }

            if(hideFollow) {
                txtFollow.setVisibility(View.GONE);
                viewSpitLine1.setVisibility(View.GONE);
            }

            // A follow value of "1" or "Y" shows the followed label in grey, overriding any custom
            // follow text or colour applied above.
            if("1".equals(memberEntity.is_follow) || "Y".equals(memberEntity.is_follow)){
                txtFollow.setText("已关注");
                txtFollow.setTextColor(Color.parseColor("#D9D9D9"));
            }

            if (!TextUtils.isEmpty(memberEntity.getHeadUrl())) {
                LiveRoomUtils.loadImage(memberEntity.getHeadUrl(), imgHead);
            }
            // Falls back to the user number when the nickname is empty; if both are empty the
            // layout's default text remains.
            if (!TextUtils.isEmpty(memberEntity.getNickName())) {
                txtNickname.setText(memberEntity.getNickName());
            } else if (!TextUtils.isEmpty(memberEntity.getUsernum())) {
                txtNickname.setText(memberEntity.getUsernum());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each clickable view id to a listener call; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.layout_guard:
                if (clickListener != null) {
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.GUARD);
                }
                break;
            case R.id.layout_report:
                if (clickListener != null) {
                    // Manager mode turns the report area into a manage action.
                    if (isManager) {
                        // The int is turned into text, so a housekeeper flag of 1 arrives as "1".
                        clickListener.onManage(CustomDialogSytle5.this, is_housekeeper + "");
                    } else {
                        clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.REPORT);
                    }
                }
                break;
            case R.id.txt_ai_te: {
                if (clickListener != null) {
                    // The tracking event is posted before the listener is told, and only when a
                    // listener exists.
                    trackAiteClick();
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.AITE);
                }
            }
                break;
            case R.id.txt_follow:
                if (clickListener != null) {
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
            case R.id.txt_main_page:
                if (clickListener != null) {
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.txt_private_msg:
                if (clickListener != null) {
                    clickListener.onClick(CustomDialogSytle5.this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
        }
    }

    private TextView txtAiTe;

    private void loadUserInfo() {
        String to_uid = memberEntity.userId;

        // If any id is empty the lookup is skipped and the dialog shows only what initView drew
        // from the entity.
        if (TextUtils.isEmpty(room_id) || TextUtils.isEmpty(anchor_id) || TextUtils.isEmpty(to_uid))
            return;

        // A failure reply leaves the dialog exactly as initView drew it.
        LiveApi.getInstance().checkUserInfo(room_id, anchor_id, to_uid, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the reply object to be a LiveCheckUserInfoEntity.
                LiveCheckUserInfoEntity entity = (LiveCheckUserInfoEntity) data;
                handleUserInfo(entity);
            }

            @Override
            public void onFail(int errno, String errstr) {

            }
        });
    }

    private void handleUserInfo(LiveCheckUserInfoEntity entity) {
        try {
            // Only a reply with errno 0 is applied.
            if (entity != null && entity.getErrno() == 0) {
                LiveCheckUserInfoEntity.DataBean data = entity.getData();
                int is_follow = data.getIs_follow();
                // The server value overrides both the entity's follow field and hideFollow: 1
                // shows the grey followed label, 0 shows the follow button, 2 hides it; e.g.
                // hideFollow() with a reply of 0 makes the button visible again. Other values
                // leave it as is.
                if (is_follow == 1) {
                    txtFollow.setText("已关注");
                    txtFollow.setTextColor(Color.parseColor("#D9D9D9"));
                    txtFollow.setVisibility(View.VISIBLE);
                    viewSpitLine1.setVisibility(View.VISIBLE);
                } else if (is_follow == 0) {
                    txtFollow.setVisibility(View.VISIBLE);
                    viewSpitLine1.setVisibility(View.VISIBLE);
                } else if (is_follow == 2) {
                    txtFollow.setVisibility(View.GONE);
                    viewSpitLine1.setVisibility(View.GONE);
                }

                // The server photo is used only when the entity had no head URL, so an image
                // already loaded is not replaced.
                if (TextUtils.isEmpty(memberEntity.getHeadUrl()) && !TextUtils.isEmpty(data.getHeadpho())) {
                    LiveRoomUtils.loadImage(data.getHeadpho(), imgHead);
                }

                // The nickname is also written back into memberEntity, so a caller holding the
                // same object sees the updated name.
                if (!TextUtils.isEmpty(data.getNickname())) {
                    txtNickname.setText(data.getNickname());
                    memberEntity.setNickName(data.getNickname());
                }

                // "1" shows the male badge and "2" the female badge; any other value leaves both
                // as the layout set them.
                if (!StringUtils.isEmpty(data.getSex())) {
                    if (data.getSex().equals("1")) {
                        btnAgeSexMen.setVisibility(View.VISIBLE);
                        btnAgeSexWomen.setVisibility(View.GONE);
                    }

                    if (data.getSex().equals("2")) {
                        btnAgeSexWomen.setVisibility(View.VISIBLE);
                        btnAgeSexMen.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(data.getMemotext())) {
                    txtSignature.setText(data.getMemotext());
                } else {
                    txtSignature.setText("这个人很懒，什么都没留下");
                }

                LiveCheckUserInfoEntity.DataBean.VipInfoBean bean = data.getVip_info();
                // Each VIP flag equal to "Y" shows its icon; nothing here hides an icon again.
                if (!StringUtils.isEmpty(bean.getBlue()) && bean.getBlue().equals("Y")) {
                    imgBluecarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(bean.getYellow()) && bean.getYellow().equals("Y")) {
                    imgGoldcarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(bean.getPurple()) && bean.getPurple().equals("Y")) {
                    imgPurplecarmen.setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isEmpty(data.getLocation_area())) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(data.getLocation_area());
                }

                // Read now but applied after the manager decision so that it overrides every
                // branch.
                boolean cancelManager = memberEntity.getCancel_manager();

                is_housekeeper = data.getIs_housekeeper();

                // liveFlag4 forces manager mode; otherwise it needs canCheckManager and a member
                // who is not the current anchor, and then is_housekeeper must not be 1. Example:
                // canCheckManager true, member not the anchor, is_housekeeper 1 gives false, so
                // the report button stays.
                if(LiveConstants.liveFlag4){
                    isManager = true;
                }else if (canCheckManager && !memberEntity.getUserId().equals(LiveConstants.currentLiveInfo.anchor)) {
                    isManager = is_housekeeper != 1;
                } else {
                    isManager = false;
                }

                if (cancelManager) {
                    isManager = false;
                }

                // 1: same sex as the current user, 2: other, 3: the current user
                int user_type = 2;

                // Type 3 is checked last so that viewing yourself wins over the same-sex case.
                if (data.getSex().equals(UserSession.getUserSex())) {
                    user_type = 1;
                }
                if (UserSession.getUserid().equals(memberEntity.getUserId())) {
                    user_type = 3;
                }

                // Types 2 and 3 show the private message entry and its divider, even if
                // hidePrivateMsg was called.
                if (user_type != 1) {
                    txtPrivateMsg.setVisibility(View.VISIBLE);
                    viewSpitLine2.setVisibility(View.VISIBLE);
                }
                // When the member is the current user, report, manage and the bottom action bar
                // are all removed.
                if (user_type == 3) {
                    layoutReport.setVisibility(View.GONE);
                    layoutBottom.setVisibility(View.GONE);
                    view_bottom.setVisibility(View.GONE);
                }

                // Manager mode swaps the label and icon to manage, hides the guard entry and shows
                // the divider again.
                if (isManager) {
                    txtReportOrManager.setText("管理");
                    imgReport.setBackgroundResource(R.drawable.live_win_management_icon);
                    layoutGuard.setVisibility(View.GONE);
                    viewSpitLine1.setVisibility(View.VISIBLE);
                } else {
                    txtReportOrManager.setText("举报");
                    imgReport.setBackgroundResource(R.drawable.live_win_report_icon);
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Posts a LiveRoomData with a fixed key on the default EventBus for whoever subscribes.
     */
    private void trackAiteClick(){
        EventBus.getDefault().post(new LiveRoomData("click_user_dialog_item"));
    }

    /**
     * onClick receives the tapped action; onManage is called only for the report area when manager
     * mode is on.
     */
    public interface OnDialogClickListener {

        void onClick(Dialog dialog, ENUM_CLICK_TYPE type);

        void onManage(Dialog dialog, String is_housekeeper);


    }

    /**
     * Values handed to onClick to say which control was tapped.
     */
    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, MANAGER, FOLLOW, GUARD, AITE
    }

}
