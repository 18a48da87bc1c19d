/*
 * initView relies on getIntentData having already set url. It either finishes at once on an empty
 * address, or configures the WebView and loads the page with the header map. handleLink reuses the
 * same map for later links on the first page's host, and subclasses may add entries before calling
 * super.initView. The chrome and view clients keep the title, progress bar and close button in
 * step with the page. The title-bar clicks, the back key and onDestroy walk the history and
 * release the WebView.
 */
package com.mm.michat.common.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequest2;
import unnamed.UrlHandler;
import unnamed.UserSession;

/**
 * In-app browser for web links ("<package>.intent.action.webActivity", extra "URI": an http(s)
 * address, or one prefixed with web://). The page gets the app's user agent and the signed-in
 * user's id/password headers; its title shows in the bar; links the page opens with an in:// or
 * other app scheme go to UrlHandler. Back steps back in the page history before closing.
 */
public class WebActivity extends MichatBaseActivity {

    public ImageView iv_delete;
    public WebView webView;
    public ImageView ivTitleGoback;
    public ImageView ivTitleClose;
    public TextView tvTitle;
    public TextView tvReghttitle;
    public ImageView ivReload;
    public RelativeLayout rlWebviewTitle;
    public ProgressBar webviewprogress;

    protected String url;
    /**
     * Shared by the first load and handleLink; it is filled in initView.
     */
    protected final Map<String, String> headers = new HashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        url = getIntent().getStringExtra("URI");
        if (url == null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("URI");
        }
        // A null address stays null here, and initView then shows the toast and finishes.
        url = toWebAddress(url);
    }

    /**
     * The address the page loads: the web:// prefix is dropped ("web://http://x" and "web://x" both
     * give an http address).
     */
    protected String toWebAddress(String uri) {
        if (uri == null) {
            return null;
        }
        if (uri.startsWith("web://")) {
            uri = uri.substring("web://".length());
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                uri = "http://" + uri;
            }
        }
        return uri;
    }

    @Override
    protected void initView() {
        super.initView();
        // Returning before configWebView leaves the WebView unloaded; onDestroy still destroys it.
        if (TextUtils.isEmpty(url)) {
            showShortToast("页面加载失败");
            finish();
            return;
        }
        configWebView();
        // A missing session value is sent as an empty header value rather than skipped.
        headers.put("X-API-USERID", UserSession.getUserid() == null ? "" : UserSession.getUserid());
        headers.put("X-API-PASSWORD", UserSession.getPassword() == null ? "" : UserSession.getPassword());
        webView.loadUrl(url, headers);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(ApiRequest2.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the bar keeps the last non-empty title.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webviewprogress.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any lower value.
                webviewprogress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return handleLink(view, link);
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                webviewprogress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                webviewprogress.setVisibility(View.GONE);
                // The close button shows only while there is page history; the back arrow covers
                // the single-page case by finishing.
                ivTitleClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * http(s) links load in the page itself; any other scheme is the app's (in://, web://, goto://…)
     * and goes to UrlHandler.
     */
    protected boolean handleLink(WebView view, String link) {
        // Always returns true, so the WebView itself never follows a link; every navigation goes
        // through this method.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // The session headers go only to the host of the first address; links to other hosts
            // load without them.
            if (isSameHost(link, url)) {
                view.loadUrl(link, headers);
            } else {
                view.loadUrl(link);
            }
            return true;
        }
        UrlHandler.handleUrl(link, this);
        return true;
    }

    private static boolean isSameHost(String a, String b) {
        String hostA = Uri.parse(a).getHost();
        return hostA != null && b != null && hostA.equalsIgnoreCase(Uri.parse(b).getHost());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_title_close:
            // Closes at once, whatever history the page has.
            case R.id.iv_delete:
                finish();
                break;
            case R.id.iv_reload:
                webView.reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Checked for null because this can run when the WebView field has not been set.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView is released while the activity still
            // exists.
            webView.destroy();
        }
        super.onDestroy();
    }
}
