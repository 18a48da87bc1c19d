/*
 * Shows a full-screen, bottom-anchored dialog whose WebView loads the URL from the "web_url"
 * argument, sending session and screen-height headers. The page talks back through custom URL
 * schemes caught in shouldOverrideUrlLoading. Close, clear-cache and reload commands are handled
 * locally, encrypted payloads are decrypted and posted on EventBus, and other links go to
 * UrlHandler or QQ. onCreate reads webUrl and onCreateView measures height before initView uses
 * both. The isflush query parameter decides whether each later resume reloads the page.
 */
package com.mm.michat.zego.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.bean.LuckyCatMoneyBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.CallLogger;
import unnamed.CryptoUtils;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomData;
import unnamed.Logger2;
import unnamed.NetworkChecker;
import unnamed.PackageConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UrlDecoder;
import unnamed.UrlHandler;
import unnamed.UserSession;
import unnamed.ApiRequest2;
import unnamed.WeChatManager;

@SuppressLint("SetJavaScriptEnabled")
public class LuckyCatDialog extends BaseDialogFragment {

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.web_view)
    public WebView web_view;
    /**
     * Start URL taken from the arguments. The back key compares against it, and headersFor uses
     * its host to decide who receives credentials.
     */
    private String webUrl;

    /**
     * Screen height in pixels, set in onCreateView and copied into headers by initView. It stays 0
     * when the dialog has no window.
     */
    private int height;
    /**
     * Built in initView. Referer entries are written into this same map on later navigations, so
     * it is shared across loads rather than rebuilt.
     */
    private Map<String, String> extraHeaders;

    /**
     * Lets onResume skip the first resume, which directly follows the initial load in initView.
     */
    private boolean isFirstResume = true;
    /**
     * Defaults to "1" (reload on every later resume). initView overwrites it from the isflush
     * parameter, and any other value turns reloading off.
     */
    private String flushValue = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Without arguments webUrl stays null.
        if (b != null) {
            webUrl = b.getString("web_url");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes after the first one reload, for example on returning from an activity
        // started by a page link.
        if (web_view != null && isFirstResume == false) {
            if (flushValue.equals("1")) {//每次打开刷新
                web_view.reload();
            }
        }
        isFirstResume = false;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, hence before
        // super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            height = dm.heightPixels;// 屏幕高
            // Using the full display height makes the bottom-gravity dialog cover the whole
            // screen.
            lp.height = height;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // A transparent window background, together with the transparent WebView set in
            // initView, lets the page draw over whatever lies beneath.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back on the start page is consumed and the dialog is cancelled through
                    // handler message 1 after 500 ms. Back on any other page returns false and is
                    // left to default handling.
                    if (web_view.getUrl().equals(webUrl)) {
                        mHandler.sendEmptyMessageDelayed(1, 500);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_lucky_cat_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the bound web_view, so it runs only once the view exists.
        initView();
    }

    private void initView() {
        extraHeaders = new HashMap<>();
        // These two credential headers go with the initial load. headersFor strips them for
        // requests to other hosts.
        extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
        extraHeaders.put("X-API-USERID", UserSession.getUserid());
        extraHeaders.put("heightPx", height + "");
        // The page receives its height in both pixels and dp. For example, 1920 px on a density-3
        // screen gives 640 dp.
        extraHeaders.put("heightDp", DisplayUtils2.px2dp(getContext(), height) + "");


        WebSettings webSettings = web_view.getSettings();
        webSettings.setUserAgentString(ApiRequest2.getUserAgent());
        // 支持js
        webSettings.setJavaScriptEnabled(true);//
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);// 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        // Allows script-opened windows such as window.open.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //使用localStorage则必须打开
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page
            // load some HTTP resources.
            if (Build.VERSION.SDK_INT >= 21) {
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web_view.setWebViewClient(new LuckyCatWebViewClient());
        web_view.setWebChromeClient(new LuckyCatChromeClient());

        web_view.setBackgroundColor(Color.argb(0, 0, 0, 0));
        web_view.getBackground().setAlpha(0);
        // The query after "?" is split on "&". For "...?isflush=0&activityid=1", the pair
        // "isflush=0" yields flushValue "0", and "activityid=1" is ignored.
        if (webUrl.contains("isflush") && webUrl.contains("?")) {
            String parmamsMapAll = webUrl;
            parmamsMapAll = parmamsMapAll.substring(parmamsMapAll.indexOf("?") + 1);
            String urlParmas[] = parmamsMapAll.split("&");//"isflush=1&activityid=1"
            for (String pm : urlParmas) {
                if (pm.startsWith("isflush")) {
                    flushValue = pm.replace("isflush=", "");
                }
            }

        }
        // Only this first load sends the full header set unconditionally. Later navigations go
        // through headersFor.
        web_view.loadUrl(webUrl, extraHeaders);
    }


    public void clearCache() {
        if (web_view != null) {
            web_view.clearCache(true);
        }
    }

    public void reloadWebView() {
        if (web_view != null) {
            web_view.reload();
        }
    }


    /**
     * Runs on the main looper. Message 1 is sent by the back key. getDialog is checked because the
     * dialog may be gone by the end of the 500 ms delay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://关闭弹框
                    if (getDialog() != null)
                        getDialog().cancel();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (web_view != null) {
            // Child views are removed before destroy so the WebView is torn down empty.
            web_view.removeAllViews();
            web_view.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
            web_view.removeAllViews();
            web_view.destroy();
        }
        // Detaches WeChatManager when the fragment is destroyed.
        if (WeChatManager.getInstance() != null) {
            WeChatManager.detach();
        }
    }

    public class LuckyCatWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d("shouldOverrideUrlLoading:---------" + url);
            if (StringUtils.isEmpty(url)) {
                // An empty URL is swallowed without loading anything.
                return true;
            }
            // The control schemes are checked before the network test, so they still work offline.
            if (url.startsWith("close://")) {//关闭webview
                // The dialog does not close itself here. It posts "close_luckycat_dialog" on
                // EventBus for a subscriber to act on.
                LiveRoomData messageEvent = new LiveRoomData("close_luckycat_dialog");
                EventBus.getDefault().post(messageEvent);
                return true;
            }
            if (url.startsWith("clearcache://")) {//清除缓存
                clearCache();
                return true;
            }
            if (url.startsWith("wbreload://")) {//重新加载
                reloadWebView();
                return true;
            }
            // Without a network every remaining navigation is blocked and a toast is shown.
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastUtil.postShortToast("网络连接失败");
                return true;
            }
            // Handle special urls
            if (url.startsWith("http://") || url.startsWith("https://")) {//普通http链接
                // Add extra headers and loadUrl after setting referer
                extraHeaders.put("Referer", url);
                // Referer goes into the shared map, while headersFor decides whether credentials
                // travel with this URL.
                view.loadUrl(url, headersFor(url));
                return true;
            } else if (url.startsWith("goto://")) {

                UrlHandler.handleUrl(url, mContext);
            } else if (url.startsWith("in://luckycatdialog")) {
                handleLuckyCatUrl(url);
            } else if (url.startsWith("in://")) {
                UrlHandler.handleUrl(url, mContext);
            } else if (url.startsWith("web://")) {
                // Add extra headers and loadUrl after setting referer
                extraHeaders.put("Referer", url);
                String webRealUrl = url.replace("web://", "");
                web_view.loadUrl(webRealUrl, headersFor(webRealUrl));
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                if (AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastUtil.postShortToast("本机未安装QQ应用");
                }

            } else {
                UrlHandler.handleUrl(url, mContext);
            }
            // Every branch returns true, so the WebView never navigates on its own. Each load is
            // an explicit loadUrl call above.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.d("onPageFinished--------------" + url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger2.d("onPageCommitVisible");
            // The bar hides as soon as the first frame is visible, which can happen before
            // progress reaches 100.
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription requires API 23, so reporting is limited to that
            // level and up. The failure is sent both to the Umeng reporter and to CallLogger with
            // the current userid.
            if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                UmengEventReporter.getInstance().reportErrorUrlEvent(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                CallLogger.log("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + request.getUrl()  + " ---错误信息=" + error.getDescription());
            }
            Logger2.d("onReceivedError");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger2.d("onPageStarted--------------" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
        }

    }

    private Map<String, String> headersFor(String url) {
        String host = Uri.parse(url).getHost();
        if (host != null && webUrl != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost())) {
            return extraHeaders;
        }
        Map<String, String> headers = new HashMap<>(extraHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }

    /**
     * Takes the query after "?", removes "data=", decrypts the rest with the session token and
     * package key, URL-decodes it as UTF-8 and parses it as LuckyCatMoneyBean JSON. The bean's
     * list and money are posted as "send_luckycat_message". A missing query, one without "=", or
     * any failure along the way posts nothing.
     */
    private void handleLuckyCatUrl(String url) {
        try {
            String dataStr = "";
            if (url.contains("?")) {
                dataStr = url.substring(url.indexOf("?") + 1);
            }
            if (TextUtils.isEmpty(dataStr) || !dataStr.contains("=")) {
                return;
            }
            dataStr = dataStr.replace("data=", "");
            dataStr = UrlDecoder.decode(CryptoUtils.decrypt(dataStr, MiChatApplication.sessionToken, PackageConfig.decryptKey), "utf-8");
            Gson gson = new Gson();
            LuckyCatMoneyBean luckyCatMoneyBean = gson.fromJson(dataStr, LuckyCatMoneyBean.class);
            LiveRoomData messageEvent = new LiveRoomData("send_luckycat_message", luckyCatMoneyBean.getLuckyCatBeanList(), luckyCatMoneyBean.getMoney());
            EventBus.getDefault().post(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the progress bar visible while a page loads and hides it at 100.
     */
    public class LuckyCatChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progress_bar != null) {
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                } else {
                    // Re-shows the bar for a new load after an earlier one hid it.
                    if (progress_bar.getVisibility() == View.GONE)
                        progress_bar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}
