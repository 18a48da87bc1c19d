/*
 * Shows a web page in a WebView and holds back an agree button until a countdown ends, then sends
 * the tap to a route taken from the launching intent. getIntentData reads the url, title, button
 * text, tag, countdown length and intro values. initView sizes the status-bar spacer from the
 * height measured in beforeCreate, configures the WebView, fills request headers through
 * prepareHeaders and loads the page. CountDownHandler ticks once a second through countDown until
 * countTime reaches zero. Then updateAgreeButton enables the button unless PageWebViewClient has
 * flagged a main-frame load error. For pages whose url contains lamp_protocol, a tap asks LiveApi
 * first and may show a confirmation dialog before leaving.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChatConstants;
import unnamed.CryptoUtils;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import unnamed.PackageConfig;
import unnamed.Logger2;
import unnamed.CustomDialog;
import unnamed.HostConfig;
import unnamed.ApiRequest2;
import unnamed.UrlHandler;
import unnamed.DataCallback;
import unnamed.ProtocolResult;
import unnamed.StatusBarHelper2;

public class TimeCountDownWebActivity extends MichatBaseActivity{

    private String url;
    private Map<String, String> headers;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets content draw beneath it, which is why view_top is later
        // given the status bar height as a spacer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //获取状态栏高度
        try {
            // The platform's own dimension is looked up by name; an id of 0 means not found,
            // leaving statusBarHeight at 0 so the 20dp fallback below applies.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId >0)
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            if(statusBarHeight<=0){
                statusBarHeight= DisplayUtils2.dp2px(MiChatApplication.instance(), 20.0f);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20.0f);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_timecountdown_webactivity;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so no countdown message runs after the activity is destroyed.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }

    /**
     * The clickable state of this button is changed only by updateAgreeButton, once the countdown
     * has run out.
     */
    @BindView(R.id.btn_to_agree)
    public TextView btn_to_agree;
    //是否显示协议简介
    @BindView(R.id.layout_agree_intro)
    public LinearLayout layout_agree_intro;
    @BindView(R.id.tv_to_agree_intro)
    public TextView tv_to_agree_intro;
    @BindView(R.id.layout_button)
    public LinearLayout layout_button;
    @BindView(R.id.wv)
    public WebView wv;
    //异常时显示
    @BindView(R.id.view_error)
    public TextView view_error;
    @BindView(R.id.view_top)
    public View view_top;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Base text of the agree button; the countdown appends a seconds suffix such as "(7s)" to it.
     */
    private String btnText;
    /**
     * Only the value "1" makes the intro row visible.
     */
    private String showIntro;
    /**
     * Link to the agreement intro page, taken from the intent or loaded lazily from stored system
     * parameters on first tap.
     */
    private String agreeIntro;
    /**
     * Set only for failures of the main frame, and cleared at the start of each page load.
     */
    private boolean loadError = false;//是否加载错误
    private String mTitle;
    /**
     * Route string passed to UrlHandler when the user agrees.
     */
    private String tag;

    @OnClick({R.id.btn_to_agree, R.id.tv_to_agree_intro, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_agree:
                // Clicks refused by LiveRoomUtils.isClickAllowed and a missing tag both do
                // nothing.
                if (!LiveRoomUtils.isClickAllowed() || TextUtils.isEmpty(tag)) {
                    return;
                }
                if (TextUtils.equals("in://applystartlive", tag)) {
                    UrlHandler.handleUrl("in://applystartlive", this);
                    finish();
                    return;
                }
                // Users whose live auth is "1" and whose auth status is "1" or "4" go straight to
                // the live application route, whatever the tag says.
                String status = UserSession.getAuthStatus();
                boolean isAuthAnchor = UserSession.getLiveAuth().equals("1");
                if (isAuthAnchor && (status.equals("1") || status.equals("4"))) {
                    UrlHandler.handleUrl("in://applystartlive", this);
                    finish();
                    return;
                }
                // On protocol pages the activity does not leave at once: LiveApi is asked with "1"
                // and "3", and handleProtocolResult decides. On failure only a toast shows and the
                // page stays open.
                if (!TextUtils.isEmpty(url) && url.indexOf("lamp_protocol") > -1) {
                    LiveApi.getInstance().requestStatus("1", "3", new DataCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handleProtocolResult((ProtocolResult) o);
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            ToastUtil.postLongToast(message + "");
                        }
                    });
                    return;
                }
                // Any other tag is opened as a route, and the activity closes.
                UrlHandler.handleUrl(tag, this);
                finish();
                break;
            case R.id.iv_back:
                // The back icon steps back through the WebView history before closing the screen.
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_to_agree_intro:
                // When no intro link came with the intent, auth_protocol is read from the stored
                // system parameter JSON. Any parse error is printed and leaves the link empty, so
                // nothing opens.
                if (TextUtils.isEmpty(agreeIntro)) {
                    try {
                        PreferenceStore pre = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                        String jsonstring = pre.getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
                        SysParamBean base_config = SysParamBean.paseSysPamData(jsonstring);
                        if (base_config != null && base_config.config != null) {
                            agreeIntro = base_config.config.auth_protocol;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(agreeIntro) && agreeIntro.startsWith("http"))
                    UrlHandler.handleUrl("web://" + agreeIntro, this);
                break;
        }
    }

    /**
     * A non-null result without dialog info means the tag route can be opened directly. A null
     * result goes to showProtocolDialog, which does nothing with it, so the page stays.
     */
    private void handleProtocolResult(ProtocolResult result) {
        if (result != null && result.getDialogInfo() == null) {
            UrlHandler.handleUrl(tag, this);
            finish();
            return;
        }
        showProtocolDialog(result);

    }

    private void showProtocolDialog(ProtocolResult result) {
        try {
            if (result != null && result.getDialogInfo() != null) {
                // Confirming opens the URL carried by the dialog info and finishes the activity.
                // Cancelling only dismisses, leaving the user on this page.
                CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog, result.getDialogInfo().getContent(), new CustomDialog.CustomDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            UrlHandler.handleUrl(result.getDialogInfo().getUrl(), TimeCountDownWebActivity.this);
                            finish();
                        }
                        dialog.dismiss();
                    }
                }).disableCloseButton();
                customDialog.setCancelColor("#9a9a9a").setSubmitColor("#ffce21");
                customDialog.setPositiveName(result.getDialogInfo().getPositiveName() + "").setNegativeName(result.getDialogInfo().getNegativeName() + "");
                customDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private CountDownHandler countDownHandler;
    /**
     * The default is 10 seconds, replaced by the intent's "countTime" extra. A value of zero or
     * below skips the countdown and enables the button at once.
     */
    private int countTime = 10;//读的秒数

    @Override
    protected void getIntentData() {
        // Every extra may be absent and stays null, except countTime, which keeps its default.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            mTitle = getIntent().getStringExtra("title");
            btnText = getIntent().getStringExtra("btnText");// 按钮文字
            tag = getIntent().getStringExtra("tag");
            countTime = getIntent().getIntExtra("countTime", countTime);
            showIntro = getIntent().getStringExtra("showIntro");
            agreeIntro = getIntent().getStringExtra("agreeIntro");
        }
    }

    private int statusBarHeight = 0;

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.white), false);
        StatusBarHelper2.setDarkStatusIcon(this, true);
        // The spacer takes the measured status bar height, so the title bar starts below the
        // translucent status bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        if(view_top!=null){
            view_top.setLayoutParams(params);
        }

        // Without a url there is nothing to load. The return keeps the rest of setup from running
        // on a finishing activity.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.postLongToast("页面加载失败");
            finish();
            return;
        }
        if (TextUtils.isEmpty(btnText)) {
            btnText = "我已阅读并同意以上条款";
        }

        // Protocol pages get a fixed title chosen by whether the user role is "2", ignoring the
        // intent title. TitleWebChromeClient also skips these pages, so this title is never
        // replaced.
        if (!TextUtils.isEmpty(url) && url.indexOf("lamp_protocol") > -1) {
            if (TextUtils.equals(UserSession.getUserRole(), "2")) {
                tvTitle.setText("红娘认证服务协议");
            }else {
                tvTitle.setText("月老认证服务协议");
            }
        } else if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        if (TextUtils.equals("1", showIntro)) {
            layout_agree_intro.setVisibility(View.VISIBLE);
        }

        // prepareHeaders clears and fills this map, so it must exist before that call. The headers
        // then go with the loadUrl call below.
        headers = new HashMap<>();
        configWebView(wv);
        wv.setWebViewClient(new PageWebViewClient());
        prepareHeaders(url);

        wv.loadUrl(url, headers);

        // Example with countTime 10: the button reads btnText(10s). One second later it shows
        // (9s), and so on. On the tenth tick countTime is 0, the suffix disappears and
        // updateAgreeButton runs.
        if (countTime > 0) {
            countDownHandler = new CountDownHandler(new WeakReference<>(this));
            btn_to_agree.setText(btnText + "(" + countTime + "s)");
            countDownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            btn_to_agree.setText(btnText + "");
            updateAgreeButton();
        }
    }

    /**
     * The handler is static and reaches the activity only through a weak reference, so queued
     * messages do not keep a finished activity alive.
     */
    static class CountDownHandler extends Handler {
        private WeakReference<TimeCountDownWebActivity> activityRef;

        private CountDownHandler(WeakReference<TimeCountDownWebActivity> activity) {
            activityRef = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick decrements first and then checks. It reschedules while time remains, or
            // enables the button exactly once at zero. The chain stops quietly once the activity
            // has been collected.
            if (activityRef.get() != null) {
                activityRef.get().countDown();
                if (activityRef.get().countTime > 0) {
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    activityRef.get().updateAgreeButton();
                }
            }
        }
    }

    /**
     * The suffix is dropped when the count reaches zero, so the last tick shows plain btnText.
     */
    private void countDown() {
        try {
            countTime--;
            CharSequence text = "";
            if (countTime > 0) {
                text = "(" + countTime + "s)";
            }
            btn_to_agree.setText(btnText + text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a load error the button is only made unclickable and keeps its look. Otherwise it becomes
     * clickable, enabled and gets the active background.
     */
    private void updateAgreeButton() {
        if (loadError) {
            btn_to_agree.setClickable(false);
        } else {
            btn_to_agree.setClickable(true);
            btn_to_agree.setBackgroundResource(R.drawable.bg_search_sure);
            btn_to_agree.setEnabled(true);
        }
    }

    /**
     * Routes every in-page navigation to the app and turns main-frame failures into the error
     * view.
     */
    public class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true means the WebView never loads the link itself; every navigation the
            // page starts is handed to UrlHandler instead.
            UrlHandler.handleUrl(url, TimeCountDownWebActivity.this);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                Logger2.d("onPageFinished" + "---" + "loadError:" + loadError + " ," + "url：" + url);
                // loadError was set by onReceivedError during this load, so the page is swapped
                // for the error text and the countdown suffix is removed from the button.
                if (loadError) {
                    view_error.setVisibility(View.VISIBLE);
                    wv.setVisibility(View.GONE);
                    btn_to_agree.setText(btnText);
                } else {
                    view_error.setVisibility(View.GONE);
                    wv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            Logger2.d("onPageCommitVisible");
        }

        @Override
        @RequiresApi(api = android.os.Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            //记录出错信息
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The reporting calls are guarded for API M and above, where the request URL and
                // error description APIs used here exist.
                UmengEventReporter.getInstance().reportErrorUrlEvent(request.getUrl().toString(), error.getDescription().toString(), "WEBACTIVITY访问失败-"+"错误的userid="+UserSession.getUserid());
                CallLogger.logEvent("WEBACTIVITY访问失败","错误的userid="+UserSession.getUserid()+" ---"+"访问地址="+ request.getUrl()+" ---"+"错误信息="+error.getDescription());
            }
            Logger2.e("onReceivedError" + "," + "error:" + error.getDescription());
            // Only a failed main document marks the page as failed; failed images or scripts are
            // just logged.
            if (request.isForMainFrame()) {
                loadError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 不调用 proceed()，证书错误时不继续加载
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag at each start means an earlier failure does not keep a later
            // successful load hidden.
            loadError = false;
        }
    }

    public class TitleWebChromeClient extends WebChromeClient {

        /**
         * The page's own title is shown only when the intent gave no title and the current url is
         * not a lamp_protocol page, matching the fixed title from initView.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //已经指定了title时，不再需要WebView里面自己的title
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(view.getUrl()) && view.getUrl().indexOf("lamp_protocol") == -1) {
                tvTitle.setText(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Installs TitleWebChromeClient and the page settings. Any exception is printed and leaves the
     * remaining settings unapplied.
     */
    private void configWebView(WebView webView) {
        try {
            webView.setWebChromeClient(new TitleWebChromeClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setUserAgentString(ApiRequest2.getUserAgent());
            webSettings.setJavaScriptEnabled(true);
            // 设置为 true 使 HTML 中 viewport 属性生效
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("utf-8");

            //开启DOM storage API 功能
            try {
                // These two settings go through the wv field instead of the webView parameter.
                // They reach the same view only because initView passes wv.
                wv.getSettings().setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets a secure page load some insecure content; the API
                    // exists from Lollipop onward.
                    wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id and password headers on every load, then adds headers decrypted from a
     * ShanaiSign query value. Example: for query a=1&ShanaiSign=XYZ, value becomes XYZ and is
     * decrypted. If the result is k1=v1&needuserid=1&k2=, only k1: v1 is added.
     */
    private void prepareHeaders(String url) {
        try {
            headers.clear();
            headers.put("X-API-USERID", UserSession.getUserid());
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            //从 ShanaiSign 参数解密出附加的请求头

            int pos = url.indexOf("?");
            // A "?" at index 0 or missing entirely means no query is examined. Only the text
            // between the first and second "?" is used as the query.
            if (pos > 0) {
                String[] linkPart = url.split("\\?");
                if (linkPart.length > 1) {
                    String query = linkPart[1];
                    Logger2.d("webviewtest", "query= " + query);
                    String key = "";
                    String value = "";
                    String[] paramsPart = query.split("&");
                    for (String subPart : paramsPart) {
                        // Only the part between the first and second "=" is kept as the value. If
                        // ShanaiSign appears twice, the last one wins.
                        String[] entryPart = subPart.split("=");
                        String name = entryPart[0];
                        if (!StringUtils.isEmpty(name) && name.equals("ShanaiSign") && entryPart.length > 1) {
                            value = entryPart[1];
                            key = name;
                        }
                    }
                    if (!StringUtils.isEmpty(value) && !StringUtils.isEmpty(key) && key.equals("ShanaiSign")) {
                        String AllUrlParam = CryptoUtils.decrypt(value, MiChatApplication.sessionToken, PackageConfig.configString018);
                        Logger2.d("webviewtest", "AllUrlParam= " + AllUrlParam);
                        // The decrypted text must contain "&" after its first character, so a
                        // single pair with no "&" adds no headers.
                        if (!StringUtils.isEmpty(AllUrlParam) && AllUrlParam.indexOf("&") > 0) {
                            String[] AllUrlParamparams = AllUrlParam.split("&");
                            for (String subPart : AllUrlParamparams) {
                                String[] entryPart = subPart.split("=");
                                String key2 = entryPart[0];
                                String value2 = "";
                                if (entryPart.length > 1) {
                                    value2 = entryPart[1];
                                }
                                //剔除 needuserid 和 needpwd 字段
                                if (!StringUtils.isEmpty(key2) && (key2.equals("needuserid") || key2.equals("needpwd"))) {
                                    continue;
                                }
                                // Pairs with an empty name or value are skipped rather than sent
                                // as empty headers.
                                if (!StringUtils.isEmpty(key2) && !StringUtils.isEmpty(value2)) {
                                    headers.put(key2, value2);
                                    Logger2.d("webviewtest", "key= " + key2 + "value= " + value2);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A failure part way through leaves the headers added so far, at least the user id and
            // password, and the page still loads.
            Logger2.e("webviewtest", "error= " + e.getMessage());
        }
    }

    /**
     * 控制回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key mirrors the back icon. When there is no history it finishes and
        // still falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键操作并且能回退页面
            if (wv != null && wv.canGoBack()) {
                wv.goBack(); //goBack()表示返回WebView的上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
