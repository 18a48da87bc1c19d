/*
 * Shows a centered dialog on a transparent window with a head image, a heart image, a nickname, a
 * sign line, cancel and confirm controls, and one of two round buttons picked by a mode flag.
 * Callers fill fields through chained setters. onCreate sizes the window and inflates the layout,
 * then initView copies those fields into the views once. Taps on cancel or the confirm container
 * go to the listener given at construction as CLOSE or COMMIT, and the dialog does not dismiss
 * itself on those taps.
 */
package com.mitera.lvzhou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

import unnamed.StringUtils;
import unnamed.ViewImageLoader;

public class CustomHeartDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnDialogClickListener listener;

    private String headUrl;
    private String heartUrl;
    private String nickname;
    private String sign;
    private String cancelText;
    private String sureText;
    private String buttonText;
    private boolean ladyMode;
    RelativeLayout rl_head;
    ImageView iv_head;
    ImageView ivHeart;
    TextView tv_nichen;
    TextView tv_sign;
    TextView tv_cancel;
    TextView tv_sure;
    RoundButton rb_ladyage;
    RoundButton rb_manage;
    LinearLayout llSure;

    /**
     * The listener may be null, in which case cancel and confirm taps do nothing.
     */
    public CustomHeartDialog(Context context, int themeResId, OnDialogClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Setters only store values and return this for chaining. initView reads them once during
     * onCreate, so values set after the dialog is first created never reach the views.
     */
    public CustomHeartDialog setNickname(String nickname) {
        this.nickname = nickname;
        return this;

    }

    public CustomHeartDialog setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public CustomHeartDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CustomHeartDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public CustomHeartDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public CustomHeartDialog setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public CustomHeartDialog setHeartUrl(String heartUrl) {
        this.heartUrl = heartUrl;
        return this;
    }

    public CustomHeartDialog setLadyMode(boolean ladyMode) {
        this.ladyMode = ladyMode;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below, since window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sizes are truncated fractions of the screen: on a 1080 x 2340 px display the dialog
            // is 885 px wide (1080 x 0.82 = 885.6) and 1474 px tall (2340 x 0.63 = 1474.2).
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.82); //设置宽度
            lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.63); //设置高度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // The transparent drawable replaces the one set just above, so the window paints
            // nothing behind the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.lvzhou_custom_heartdialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        try {
            rl_head = findViewById(R.id.rl_head);
            iv_head = findViewById(R.id.iv_head);
            ivHeart = findViewById(R.id.iv_heart);
            tv_nichen = findViewById(R.id.tv_nichen);
            tv_sign = findViewById(R.id.tv_sign);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_sure = findViewById(R.id.tv_sure);
            rb_ladyage = findViewById(R.id.rb_ladyage);
            rb_manage = findViewById(R.id.rb_manage);
            llSure = findViewById(R.id.ll_sure);
            tv_cancel.setOnClickListener(this);
            llSure.setOnClickListener(this);
            // Overrides the false set in onCreate, so outside taps cancel the dialog. If a lookup
            // above throws, the catch skips this line and outside taps stay ignored.
            setCanceledOnTouchOutside(true);

            // The literal string "null" is treated like a missing URL and gets the placeholder.
            if (TextUtils.isEmpty(headUrl)||"null".equals(headUrl)){
                ViewImageLoader.loadPlaceholder(iv_head,12);
            }
            else {
                ViewImageLoader.loadWithTransform(headUrl,iv_head,12);
            }
            // Each empty value leaves the layout's own default content in place.
            if (!TextUtils.isEmpty(heartUrl))
                ViewImageLoader.loadImage(heartUrl, ivHeart);
            if (!TextUtils.isEmpty(nickname))
                tv_nichen.setText(nickname);
            if (!TextUtils.isEmpty(sign))
                tv_sign.setText(sign);
            if (!TextUtils.isEmpty(cancelText))
                tv_cancel.setText(cancelText);
            if (!TextUtils.isEmpty(sureText))
                tv_sure.setText(sureText);
            // Only one round button is visible: the first in lady mode, the second otherwise.
            if (ladyMode) {
                rb_ladyage.setVisibility(View.VISIBLE);
                rb_manage.setVisibility(View.GONE);
                // A buttonText of "0" counts as absent, so the button keeps its layout text.
                if (!StringUtils.isEmpty(buttonText) && !"0".equals(buttonText)) {
                    rb_ladyage.setText(buttonText);
                }

            } else {
                rb_ladyage.setVisibility(View.GONE);
                rb_manage.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(buttonText) && !"0".equals(buttonText)) {
                    rb_manage.setText(buttonText);
                }
            }
        } catch (Exception e) {
            // Any failure stops the rest of the setup and leaves later views with their layout
            // defaults, but the dialog still shows.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Only the two views registered in initView reach here.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null)
                    listener.onClick(this, ENUM_CLICK_TYPE.CLOSE);
                break;
            case R.id.ll_sure:
                if (listener != null)
                    listener.onClick(this, ENUM_CLICK_TYPE.COMMIT);
                break;
        }
    }

    public enum ENUM_CLICK_TYPE {
        CLOSE,
        COMMIT
    }

    /**
     * Receives the dialog so the handler can dismiss it or act on it.
     */
    public interface OnDialogClickListener {
        void onClick(Dialog view, ENUM_CLICK_TYPE type);
    }


}
