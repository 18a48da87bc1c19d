package com.mm.michat.zego.dialog;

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
import android.widget.Toast;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppUtils;
import unnamed.CallLogger;
import unnamed.CryptoUtils;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.ApiRequest2;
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
import unnamed.WeChatManager;

public class WebDialog extends BaseDialogFragment {

    /**
     * Built once in initView; both link branches write Referer into it, so later loads carry the
     * Referer of the last intercepted link.
     */
    private Map<String, String> httpHeaders;
    /**
     * Set in onCreateView and used as the window height and in the heightPx/heightDp headers, so
     * onCreateView must run before initView.
     */
    private int height;
    private String mUrl;

    /**
     * Keeps the onResume that follows the first load from triggering a reload.
     */
    private boolean mFirstResume = true;
    private String mFrameClose = "0";
    /**
     * Toasted when a close attempt is blocked; if it is empty the attempt is blocked without a
     * message.
     */
    private String mCloseTip = "";
    /**
     * Delay before closing is unlocked: counting_down seconds times 1000, e.g. counting_down=5
     * gives 5000.
     */
    private int mCountdownMillis = 0;
    private Timer mCountdownTimer = null;

    /**
     * Copied from the isflush query parameter; only "1", which is also the value when the
     * parameter is absent, lets onResume reload.
     */
    private String mFlushFlag = "1";

    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // initView calls mUrl.contains, so it expects this argument to be present.
            mUrl = arguments.getString("web_url");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (web_view != null) {
            // Reloads on every resume after the first, but only while isflush is "1".
            if (!mFirstResume && mFlushFlag.equals("1")) {
                web_view.reload();
            }
        }
        mFirstResume = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The full display height, e.g. 1920 on a 1080x1920 screen, combined with BOTTOM
            // gravity makes the dialog fill the screen.
            height = getContext().getResources().getDisplayMetrics().heightPixels;

            lp.height = height;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {


            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While closing is locked, back is consumed and only the tip is shown. On the
                // starting URL it closes the dialog after 500 ms through message 1. On any other
                // page it returns false, leaving the key to the dialog's default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(mFrameClose.equals("1")) {
                        if(!StringUtils.isEmpty(mCloseTip)) {
                            mHandler.sendEmptyMessage(3);
                        }
                        return true;
                    } else if(web_view.getUrl().equals(mUrl)) {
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {

        // Credentials from UserSession sit in the shared map; headersFor removes them from copies
        // sent to other hosts.
        httpHeaders = new HashMap<>();

        httpHeaders.put("X-API-PASSWORD", UserSession.getPassword());
        httpHeaders.put("X-API-USERID", UserSession.getUserid());
        httpHeaders.put("heightPx", height+"");
        httpHeaders.put("heightDp", DisplayUtils2.px2dp(getContext(), height)+"");

        WebSettings webSettings = web_view.getSettings();
        webSettings.setUserAgentString(ApiRequest2.getUserAgent());
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // A failure here is only logged, so the page still loads without DOM storage or the
        // mixed-content setting.
        try {
            web_view.getSettings().setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // setMixedContentMode exists from API 21 on.
                web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        web_view.setWebViewClient(new UrlWebViewClient());
        web_view.setWebChromeClient(new ProgressChromeClient());

        // A transparent WebView over the transparent window background lets the page choose what
        // shows through.
        web_view.setBackgroundColor(0);
        web_view.getBackground().setAlpha(0);

        // The "isflush" query parameter decides whether the page reloads on resume
        if(mUrl.contains("isflush") && mUrl.contains("?")) {
            String[] string = mUrl.substring((mUrl.indexOf("?") + 1)).split("&");
            for (String str : string) {
                if (str.startsWith("isflush")) {
                    mFlushFlag = str.replace("isflush=", "");
                }
            }
        }

        // The first load goes to the dialog's own host, so it gets the full header map.
        web_view.loadUrl(mUrl, httpHeaders);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the bar again when a new load starts after it was hidden, and hides it at 100.
            if (progress_bar != null) {
                if (newProgress == 100)
                    progress_bar.setVisibility(View.GONE);
                else if (progress_bar.getVisibility() == View.GONE)
                    progress_bar.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }


    }

    public class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d("shouldOverrideUrlLoading:" + "---------" + url);
            try {
                if (!StringUtils.isEmpty(url)) {
                    // Closes only when unlocked, by posting close_web_dialog on EventBus for a
                    // listener to dismiss the dialog; while locked it shows the tip if one is set.
                    if (url.startsWith("close://")) {
                        if(mFrameClose.equals("0")) {
                            LiveRoomData data = new LiveRoomData("close_web_dialog");
                            EventBus.getDefault().post(data);
                        } else if(!StringUtils.isEmpty(mCloseTip)) {
                            mHandler.sendEmptyMessage(3);
                        }
                        return true;
                    } else if (url.startsWith("clearcache://")) {
                        clearCache();
                        return true;
                    } else if (url.startsWith("wbreload://")) {
                        reloadPage();
                        return true;
                    } else if(url.startsWith("canclose://")) {
                        url = url.replace("canclose://", "");
                        String[] strings = url.split("&");
                        for(String data : strings) {
                            if(data.startsWith("frame_close")) {
                                data = data.replace("frame_close=", "");
                                mFrameClose = data;
                            }
                            if(data.startsWith("close_tip")) {
                                data = data.replace("close_tip=", "");
                                data = UrlDecoder.decodeQuery(data);
                                mCloseTip = data;
                            }
                            if(data.startsWith("counting_down")) {
                                data = data.replace("counting_down=", "");
                                mCountdownMillis = StringUtils.isEmpty(data) ? 0 : Integer.parseInt(data) * 1000;
                                startCountdown();
                            }
                        }
                        return true;

                    } else if (!NetworkChecker.isNetworkAvailable()) {
                        // Offline, any remaining link only shows a short toast and is not opened.
                        ToastUtil.postShortToast("网络连接失败");
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Referer is written into the shared map before headersFor copies it, so
                        // the full map and the stripped map both carry it.
                        httpHeaders.put("Referer", url);
                        view.loadUrl(url, headersFor(url));
                        return true;
                    } else if (url.startsWith("goto://")) {
                        UrlHandler.handleUrl(url, mContext);
                        return true;
                    } else if (url.startsWith("in://jsmsg")) {
                        handleJsMessage(url);
                        return true;
                    } else if (url.startsWith("in://")) {
                        UrlHandler.handleUrl(url, mContext);
                        return true;
                    } else if (url.startsWith("web://")) {
                        httpHeaders.put("Referer", url);
                        url = url.replace("web://", "");
                        web_view.loadUrl(url, headersFor(url));
                        return true;
                    } else if(url.startsWith("mqqwpa://")) {
                        // Opens the link in another app only if the named package is installed;
                        // otherwise it shows a short toast.
                        if(AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToastUtil.postShortToast("本机未安装QQ应用");
                        }

                    } else {
                        // Every scheme not matched above goes to UrlHandler.
                        UrlHandler.handleUrl(url, mContext);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Exceptions are only logged, and the link still counts as handled.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger2.d("onPageStarted--------------"+url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger2.d("onPageFinished--------------"+url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger2.d("onPageCommitVisible");
            // Hides the bar once the page first draws, which can come before progress reaches 100.
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getDescription needs API 23. It reports the failed URL, the error
            // text and the user id to the analytics reporter and the call log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UmengEventReporter.getInstance().reportErrorUrlEvent(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-错误的userid=" + UserSession.getUserid());
                CallLogger.logError("WEBACTIVITY访问失败", "错误的userid=" + UserSession.getUserid() + " ---访问地址=" + request.getUrl() + " ---错误信息=" + error.getDescription());
            }

            Logger2.d("onReceivedError");
        }
    }

    public void clearCache() {
        if (web_view != null) {
            // Passing true also clears the disk cache files.
            web_view.clearCache(true);
        }
    }

    public void reloadPage() {
        if (web_view != null) {
            web_view.reload();
        }
    }

    // Account headers only go to the host of the page the dialog was opened with
    private Map<String, String> headersFor(String url) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(mUrl);
        String baseHost = base.getHost();
        if (baseHost != null && baseHost.equalsIgnoreCase(target.getHost())
                && ("https".equalsIgnoreCase(target.getScheme())
                || TextUtils.equals(base.getScheme(), target.getScheme()))) {
            return httpHeaders;
        }
        // Strips a copy, so the shared map keeps the credentials for later same-host loads.
        Map<String, String> headers = new HashMap<>(httpHeaders);
        headers.remove("X-API-PASSWORD");
        headers.remove("X-API-USERID");
        return headers;
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (web_view != null) {
            // The WebView is destroyed when the dialog is dismissed, and onDestroy repeats this
            // while web_view is still set.
            web_view.removeAllViews();
            web_view.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending unlock from posting to mHandler after the fragment is gone.
        cancelCountdown();
        if (web_view != null) {
            web_view.removeAllViews();
            web_view.destroy();
        }

        if (WeChatManager.getInstance()!= null) {
            WeChatManager.detach();
        }
    }



    /**
     * Takes the text after the first '?', removes "data=", decrypts it with the session token and
     * a config key, URL-decodes it as UTF-8, and posts the result as a js_msg event. A link with
     * no query, no '=', or an empty result is dropped, and exceptions are only logged.
     */
    private void handleJsMessage(String url) {

        try {
            String dataStr = "";
            if (url.contains("?")) {
                dataStr = (url.substring(url.indexOf("?") + 1));
            }
            if (!TextUtils.isEmpty(dataStr)) {
                if (!dataStr.contains("=")) {
                    return;
                } else {
                    String jsonStr = (dataStr.replace("data=", ""));
                    String message = CryptoUtils.decrypt(jsonStr, MiChatApplication.sessionToken, PackageConfig.configString018);
                    message = UrlDecoder.decode(message, "utf-8");
                    if (TextUtils.isEmpty(message)) {
                        return;
                    } else {
                        LiveRoomData data = new LiveRoomData("js_msg");
                        data.setDescText(message);
                        EventBus.getDefault().post(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startCountdown() {

        // Each new countdown replaces any running timer.
        cancelCountdown();

        mCountdownTimer = new Timer();

        // A zero delay creates a timer but schedules nothing, so closing stays locked until
        // another canclose link arrives.
        if(mCountdownMillis == 0) {
            return;
        }

        // The task runs on the Timer's thread. It posts message 2 so the unlock happens on the
        // main thread, then cancels its own timer.
        mCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(2);
                cancelCountdown();
            }
        }, mCountdownMillis);
    }

    /**
     * Can be called repeatedly, including from the timer's own task, because the field is cleared
     * once the timer is cancelled.
     */
    public void cancelCountdown() {
        try {
            if(mCountdownTimer != null) {
                mCountdownTimer.cancel();
                mCountdownTimer.purge();
                mCountdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 1: close the dialog, 2: allow closing again, 3: show the close tip
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so unlocks posted from the timer thread and the close tip
            // run on the UI thread.
            switch (msg.what) {
                case 1:
                    if (getDialog() != null) {
                        getDialog().cancel();
                    }
                    break;
                case 2:
                    mFrameClose = "0";
                    break;
                case 3:
                    Toast.makeText(getContext(), mCloseTip, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain web_view and progress_bar for the view binding to fill the
        // annotated fields.
        return R.layout.live_web_dialog;
    }
}
