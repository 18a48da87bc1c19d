package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class WebRuleDialog extends Dialog implements View.OnClickListener {

    private String title;
    private ImageView closeButton;
    private CornersWebView webView;
    /**
     * Starts as an empty string so the startsWith check in onCreate never meets null when a
     * constructor without a url is used.
     */
    private String url="";
    private TextView titleView;

    private OnCloseClickListener listener;

    private Context mContext;



    public WebRuleDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    /**
     * This constructor does not store content, so url stays empty.
     */
    public WebRuleDialog(Context context, int themeResId, String  content ) {
        super(context, themeResId);

        this.mContext = context;
    }


    protected WebRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    /**
     * Stores the string and returns this for chaining.
     */
    public WebRuleDialog setTitle(String  titleString){

        this.title = titleString;
        return this;
    }


    public WebRuleDialog(Context context, int themeResId, String url, OnCloseClickListener listener) {
        super(context, themeResId);
        this.url = url;

        this.mContext = context;
        this.listener = listener;
    }

    /**
     * Order matters: the layout must be inflated before initView looks up views, and the web view
     * must exist before loadPage configures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_take_two_rule_dialog);
        setCanceledOnTouchOutside(false);
        initView();

        if(url.startsWith("web://"))
            url=url.replace("web://","");

        loadPage(url);

    }

    private void initView() {
        closeButton = (ImageView) findViewById(R.id.btn_close);
        webView = (CornersWebView) findViewById(R.id.webview);
        closeButton.setOnClickListener(this);

        // Runs here because it needs webView to be found first.
        adjustWebViewHeight();
    }

    // WebView 高度设为屏幕高度的65%
    void adjustWebViewHeight(){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenHeight = display.getHeight();

        double dialogHeight = screenHeight*0.65;
        // Pattern "0" formats with no decimals, using DecimalFormat's default half-even rounding.
        // For example, 1001 × 0.65 = 650.65 becomes "651", which parseInt turns back into an int.
        DecimalFormat df = new DecimalFormat("0");
        String s = df.format(dialogHeight);
        int height =Integer.parseInt(s);

        ViewGroup.LayoutParams params = webView.getLayoutParams();
        // The cast assumes the web view's parent in the layout is a RelativeLayout; any other
        // parent type throws ClassCastException.
        RelativeLayout.LayoutParams relativeLayoutParams =  (RelativeLayout.LayoutParams)params ;
        relativeLayoutParams.height = height;
        webView.setLayoutParams(relativeLayoutParams);
    }

    /**
     * 加载页面
     */
    public void loadPage(String url) {
        // This map is shared with the client below, so Referer entries added on later navigations
        // persist in it and go out with later requests.
        final Map<String, String> headers = new HashMap<>();
        headers.put("X-API-PASSWORD", UserSession.getPassword());
        headers.put("X-API-USERID", UserSession.getUserid());
        // The first url's scheme and host become the reference that headersFor compares every
        // later target against.
        final Uri baseUri = url == null ? null : Uri.parse(url);

        // A failure in applying a setting is only printed, and the page still loads.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Renders text at 130% of normal size.
            webView.getSettings().setTextZoom(130);
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The first load always carries the credential headers. Later navigations go through
        // shouldOverrideUrlLoading and headersFor.
        webView.loadUrl(url, headers);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String  url) {

                if( ! StringUtils.isEmpty(url) ){
                    // Loads the page in place without updating Referer, then falls through to the
                    // final return true.
                    if (url.contains("wx.tenpay.com")) {
                        view.loadUrl(url, headersFor(url, baseUri, headers));
                    } else if (url.contains("mclient.alipay.com")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String url_string = "";
                        // url_string is always empty here, so the intent always gets url.
                        if( ! StringUtils.isEmpty(url_string) ){
                            intent.setData(Uri.parse(url_string));
                        }else{
                            intent.setData(Uri.parse(url));
                        }
                        // If no app can handle the intent, startActivity throws and the url goes
                        // to UrlHandler instead.
                        try {
                            mContext.startActivity(intent);
                        }catch (Exception e){
                            UrlHandler.handleUrl(url,mContext);
                        }
                        return  true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            mContext.startActivity(intent);
                        }catch (Exception e){
                            UrlHandler.handleUrl(url,mContext);
                        }

                        return  true;
                    } else if (url.startsWith("alipays://platformapi")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        try {
                            mContext.startActivity(intent);
                        }catch (Exception e){
                            UrlHandler.handleUrl(url,mContext);
                        }
                        return  true;
                    }else if (url.startsWith("http://") || url.startsWith("https://")) {
                        headers.put("Referer", url);
                        view.loadUrl(url, headersFor(url, baseUri, headers));
                        return true;
                    } else if(url.startsWith("goto://")){
                        UrlHandler.handleUrl(url,mContext);
                        return  true;
                    } else if(url.startsWith("in://")){
                        UrlHandler.handleUrl(url,mContext);
                        return  true;
                    } else if(url.startsWith("web://")){
                        headers.put("Referer", url);
                        url = url.replace("web://","");
                        webView.loadUrl(url, headersFor(url, baseUri, headers));
                        return  true;
                    }else if(url.startsWith("mqqwpa://")){
                        if(AppUtils.isAppInstalled(mContext, "com.tencent.mobileqq")){
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW , Uri.parse(url)));
                        }else{
                            ToastUtil.postShortToast("本机未安装QQ应用");
                        }
                    }
                    else {
                        UrlHandler.handleUrl(url,mContext);
                    }
                }

                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
    }

    private static Map<String, String> headersFor(String target, Uri baseUri, Map<String, String> headers) {
        Uri targetUri = Uri.parse(target);
        if (baseUri != null && baseUri.getHost() != null
                && baseUri.getHost().equalsIgnoreCase(targetUri.getHost())
                && baseUri.getScheme() != null
                && baseUri.getScheme().equalsIgnoreCase(targetUri.getScheme())) {
            // The caller gets the shared map itself, not a copy, so later changes to it are
            // visible here too.
            return headers;
        }
        // Copies before removing keys so the shared map keeps its credentials for later
        // same-origin loads.
        Map<String, String> result = new HashMap<>(headers);
        result.remove("X-API-PASSWORD");
        result.remove("X-API-USERID");
        return result;
    }

    /**
     * Only notifies the listener; the dialog stays open unless the listener dismisses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                if (listener != null)
                    listener.onClick(WebRuleDialog.this);
                break;
        }
    }

    public interface OnCloseClickListener {
        void onClick(Dialog dialog);
    }

}
