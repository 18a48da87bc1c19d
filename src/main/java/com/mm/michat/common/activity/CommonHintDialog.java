/*
 * getIntentData reads the bean, beforeCreate drops the window title, and initView maps each bean
 * field to a view through two helpers. showText and showImage hide a view when its value is empty
 * and otherwise fill and show it. The visibility of containers and dividers is then derived from
 * the visibility of the views inside them. onViewClicked follows a button's link, if it has one,
 * and finishes on every click.
 */
package com.mm.michat.common.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;

import unnamed.UrlHandler;

/**
 * Hint dialog (a dialog-styled activity) filled from the CommonHintBean passed under
 * "CommonHintBean": title picture, title, HTML content with links, a picture that opens
 * imgJumpUrl, a web page of webWidth x webHeight dp, up to two buttons that follow their short
 * links, and a close button when needClose is 1. A part without data stays hidden; every button
 * closes the dialog. Without a CommonHintBean the dialog closes at once.
 */
public class CommonHintDialog extends MichatBaseActivity {

    public ImageView ivClose;
    public ImageView ivTitleimg;
    public TextView tvHinttitle;
    public AlxUrlTextView tvHintcontent;
    public LinearLayout llHinttext;
    public ImageView ivHintimg;
    public TextView tvNegative;
    public View devide;
    public View devide02;
    public TextView tvPositive;
    public WebView wbContent;
    public LinearLayout llButton;
    public CardView cvContent;
    public LinearLayout llAllcontent;

    /**
     * Null when the intent carries no bean; both initView and onViewClicked check for that case.
     */
    private CommonHintBean hintBean;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        hintBean = getIntent().getParcelableExtra("CommonHintBean");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Android rejects window feature requests once content has been added, so this has to run
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commonhintdialog;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        if (hintBean == null) {
            // nothing to show without the hint's data
            finish();
            return;
        }
        showImage(ivTitleimg, hintBean.hintTitleImg);
        showText(tvHinttitle, hintBean.hintTitle);
        showText(tvHintcontent, hintBean.hintContent);
        // The text block shows when at least one of title and content has text. Title alone keeps
        // it visible; neither hides it.
        llHinttext.setVisibility(tvHinttitle.getVisibility() == View.VISIBLE || tvHintcontent.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
        showImage(ivHintimg, hintBean.hintUrl);
        // The listener is set even when the picture is hidden; a tap without imgJumpUrl does
        // nothing.
        ivHintimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(hintBean.imgJumpUrl)) {
                    UrlHandler.handleUrl(hintBean.imgJumpUrl, CommonHintDialog.this);
                }
            }
        });

        if (TextUtils.isEmpty(hintBean.webUrl)) {
            wbContent.setVisibility(View.GONE);
        } else {
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams lp = wbContent.getLayoutParams();
            // Sizes are in dp, and a value of 0 or less keeps the layout's own size. For example,
            // webwidth 300 at density 2 gives 600 px.
            if (hintBean.webwidth > 0) {
                lp.width = (int) (hintBean.webwidth * density);
            }
            if (hintBean.webheight > 0) {
                lp.height = (int) (hintBean.webheight * density);
            }
            wbContent.setLayoutParams(lp);
            // With a plain WebViewClient set, pages opened from links load inside this WebView
            // instead of being handed to another app.
            wbContent.setWebViewClient(new WebViewClient());
            wbContent.loadUrl(hintBean.webUrl);
            wbContent.setVisibility(View.VISIBLE);
        }

        showText(tvPositive, hintBean.positiveName);
        showText(tvNegative, hintBean.negativeName);
        boolean positive = tvPositive.getVisibility() == View.VISIBLE;
        boolean negative = tvNegative.getVisibility() == View.VISIBLE;
        // The divider between the buttons appears only when both buttons show; with a single
        // button it is hidden.
        devide02.setVisibility(positive && negative ? View.VISIBLE : View.GONE);
        llButton.setVisibility(positive || negative ? View.VISIBLE : View.GONE);
        // The top divider follows the button row, so it disappears when no button has text.
        devide.setVisibility(llButton.getVisibility());
        // Only the value 1 shows the close button; any other value hides it.
        ivClose.setVisibility(hintBean.needClose == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty or null text hides the view instead of leaving a blank line.
     */
    private void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Glide loads only when there is a URL; the view is made visible before the load finishes.
     */
    private void showImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(view);
        }
    }

    public void onViewClicked(View view) {
        // Without a bean there are no links to follow, so any click just closes the dialog.
        if (hintBean == null) {
            finish();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_positive:
                if (!TextUtils.isEmpty(hintBean.positiveShortLink)) {
                    UrlHandler.handleUrl(hintBean.positiveShortLink, this);
                }
                break;
            case R.id.tv_negative:
                if (!TextUtils.isEmpty(hintBean.negativeShortLink)) {
                    UrlHandler.handleUrl(hintBean.negativeShortLink, this);
                }
                break;
            default:
                break;
        }
        // Reached for every id, including close and unlisted views, so every click closes the
        // dialog.
        finish();
    }
}
