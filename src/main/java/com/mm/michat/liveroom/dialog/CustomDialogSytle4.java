/*
 * A dialog shown when a user's avatar is tapped: it shows the given head image and nickname, and
 * offers close, report, main-page, private-message and follow actions. Callers build it with the
 * full constructor and may chain the text and color setters before showing it, because onCreate
 * reads those fields once in initView. Each tap on an action view is forwarded to the
 * OnDialogClickListener with an ENUM_CLICK_TYPE value, and the dialog does not dismiss itself.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import unnamed.LiveRoomUtils;

/**
 * 功能描述：点击头像弹窗
 */

public class CustomDialogSytle4 extends Dialog implements View.OnClickListener {

    private Context mContext;

    @BindView(R.id.img_head)
    public CircleImageView imgHead;
    @BindView(R.id.layout_head)
    public FrameLayout layoutHead;

    @BindView(R.id.txt_nickname)
    public TextView txtNickname;

    @BindView(R.id.img_purplecarmen)
    public ImageView imgPurplecarmen;
    @BindView(R.id.img_bluecarmen)
    public ImageView imgBluecarmen;
    @BindView(R.id.img_goldcarmen)
    public ImageView imgGoldcarmen;
    @BindView(R.id.txt_live_id)
    public TextView txtLiveId;
    @BindView(R.id.txt_signature)
    public TextView txtSignature;
    @BindView(R.id.layout_location)
    public LinearLayout layoutLocation;
    @BindView(R.id.txt_location_city)
    public TextView txtLocationCity;

    @BindView(R.id.txt_age1)
    public RoundButton txtAge1;

    //view
    @BindView(R.id.layout_top)
    public RelativeLayout layoutTop;
    /**
     * These views have no annotation; initView assigns imgOtherHead, layoutReport, imgClose and
     * the three action texts with findViewById, so they stay null until onCreate runs.
     */
    CircleImageView imgOtherHead;
    LinearLayout layoutReport;
    ImageView imgClose;
    ImageView imgExtra;
    TextView txtMainPage;
    TextView txtPrivateMsg;
    TextView txtFollow;

    /**
     * Values from the full constructor; headurl feeds both head views and nickname feeds the name
     * text.
     */
    private String content;
    private String nickname;
    private String headurl;


    /**
     * Optional label overrides; a null or empty value keeps the text from the layout.
     */
    private String mainPageText;
    private String privateMsgText;
    private String followText;

    /**
     * Color strings in a form Color.parseColor accepts, such as "#FF3366". An empty value keeps
     * the layout color, and a malformed one throws IllegalArgumentException, which makes initView
     * skip every later step.
     */
    private String followColor;
    private String mainPageColor;
    private String privateMsgColor;

    /**
     * This constructor leaves the listener, texts and head url null, so taps reach no handler and
     * the head views are given a null url.
     */
    public CustomDialogSytle4(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * themeResId picks the dialog style; showUserName and showUserHeadUrl fill the nickname and
     * both head images.
     */
    public CustomDialogSytle4(Context context, int themeResId, String content, String showUserName, String showUserHeadUrl, OnDialogClickListener onCommitClickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.nickname = showUserName;
        this.headurl = showUserHeadUrl;
        this.clickListener = onCommitClickListener;
    }

    /**
     * Each setter returns this for chaining, and only takes effect if called before the dialog is
     * first shown.
     */
    public CustomDialogSytle4 setMainPageText(String text) {
        this.mainPageText = text;
        return this;
    }

    public CustomDialogSytle4 setPrivateMsgText(String text) {
        this.privateMsgText = text;
        return this;
    }

    public CustomDialogSytle4 setFollowText(String text) {
        this.followText = text;
        return this;
    }

    public CustomDialogSytle4 setFollowColor(String followColor) {
        this.followColor = followColor;
        return this;
    }

    public CustomDialogSytle4 setMainPageColor(String mainPageColor) {
        this.mainPageColor = mainPageColor;
        return this;
    }

    public CustomDialogSytle4 setPrivateMsgColor(String privateMsgColor) {
        this.privateMsgColor = privateMsgColor;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_style4);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // Any exception, such as a missing view or a bad color string, stops setup at that point
        // and is only printed.
        try {
            layoutReport = (LinearLayout) findViewById(R.id.layout_report);
            imgClose = (ImageView) findViewById(R.id.img_close);
            txtMainPage = (TextView) findViewById(R.id.txt_main_page);
            txtPrivateMsg = (TextView) findViewById(R.id.txt_private_msg);
            txtFollow = (TextView) findViewById(R.id.txt_follow);
            imgOtherHead = (CircleImageView) findViewById(R.id.img_other_head);
            imgHead = (CircleImageView) findViewById(R.id.img_head);
            txtNickname = (TextView) findViewById(R.id.txt_nickname);
            layoutReport.setOnClickListener(this);
            imgClose.setOnClickListener(this);
            txtMainPage.setOnClickListener(this);
            txtPrivateMsg.setOnClickListener(this);
            txtFollow.setOnClickListener(this);
            // This replaces the false set in onCreate, so an outside tap cancels the dialog; the
            // false stays only if an earlier step threw.
            setCanceledOnTouchOutside(true);
            if (!TextUtils.isEmpty(followText)) {
                txtFollow.setText(followText);
            }
            if (!TextUtils.isEmpty(privateMsgText)) {
                txtPrivateMsg.setText(privateMsgText);
            }
            if (!TextUtils.isEmpty(mainPageText)) {
                txtMainPage.setText(mainPageText);
            }

            if (!TextUtils.isEmpty(followColor)) {
                txtFollow.setTextColor(Color.parseColor(followColor));
            }

            if (!TextUtils.isEmpty(mainPageColor)) {
                txtMainPage.setTextColor(Color.parseColor(mainPageColor));
            }
            if (!TextUtils.isEmpty(privateMsgColor)) {
                txtPrivateMsg.setTextColor(Color.parseColor(privateMsgColor));
            }
            // The same headurl feeds both head views. imgHead is looked up above with
            // findViewById.
            LiveRoomUtils.loadImage(headurl, imgHead);
            LiveRoomUtils.loadImage(headurl, imgOtherHead);
            txtNickname.setText(nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancelling with the back key or an outside tap does not come through here, so the
        // listener gets no CLOSE for those.
        switch (v.getId()) {
            case R.id.img_close:
                if (clickListener != null) {
                    clickListener.onClick(this, ENUM_CLICK_TYPE.CLOSE);
                }
                break;
            case R.id.layout_report:
                if (clickListener != null) {
                    clickListener.onClick(this, ENUM_CLICK_TYPE.REPORT);
                }
                break;
            case R.id.txt_main_page:
                if (clickListener != null) {
                    clickListener.onClick(this, ENUM_CLICK_TYPE.MAIN_PAGE);
                }
                break;
            case R.id.txt_private_msg:
                if (clickListener != null) {
                    clickListener.onClick(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
                }
                break;
            case R.id.txt_follow:
                if (clickListener != null) {
                    clickListener.onClick(this, ENUM_CLICK_TYPE.FOLLOW);
                }
                break;
        }
    }

    /**
     * Null with the one-argument constructor, which is why every branch of onClick checks it.
     */
    private OnDialogClickListener clickListener;

    public enum ENUM_CLICK_TYPE {
        CLOSE, // 关闭
        REPORT, // 举报
        MAIN_PAGE, // 去个人页
        PRIVATE_MSG, // 私信
        FOLLOW // 关注
    }


    /**
     * The dialog itself is passed so that the handler can dismiss it.
     */
    public interface OnDialogClickListener {
        void onClick(Dialog dialog, ENUM_CLICK_TYPE clickType);
    }

}
