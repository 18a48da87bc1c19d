package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mm.michat.app.MiChatApplication;

import java.util.HashMap;
import java.util.Map;

public class RecyclerPager {


    public WebView webView;
    /**
     * Read once in the constructor, so every later change applies to that same WebView.
     */
    public WebSettings settings = null;
    public WebViewClient client;

    public RecyclerPager(WebView webView) {
        this.webView = webView;
        settings = webView.getSettings();

    }

    /**
     * A mode set before applySettings is lost, because applySettings resets it to LOAD_DEFAULT.
     */
    public void setCacheMode(int mode) {
        this.settings.setCacheMode(mode);
    }

    /**
     * 重要的配置，比如说js交互等等
     */
    public void applySettings() {
        settings.setUserAgentString(ApiRequest2.getUserAgent());
        settings.setJavaScriptEnabled(true); // 允许JS执行
        settings.setPluginState(WebSettings.PluginState.ON);
        // Together with overview mode on the next line, the page is laid out wide and then zoomed
        // out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        // Stays null until applySettings runs, and each call builds a new client.
        client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log("onPageFinished", url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Guards the startsWith and Uri.parse calls below against an empty or null url.
                if (StringUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // 账号请求头只发给应用自己的服务器,其他地址按普通链接加载
                if (url.startsWith("http://") && MiChatApplication.HOST.equalsIgnoreCase(Uri.parse(url).getHost())) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("X-API-PASSWORD", UserSession.getPassword());
                    extraHeaders.put("X-API-USERID", UserSession.getUserid());
                    // Returning true tells the WebView this load is handled, so it does not also
                    // load the URL without the headers.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // Consumed without loading anything.
                if (url.startsWith("goto://")) {
                    return true;
                }

                if (url.startsWith("in://")) {
                    // Uses the wrapped webView's context, not the view parameter.
                    UrlHandler.handleUrl(url, webView.getContext());
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Logger2.log("onReceivedError", errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger2.log("onReceivedSslError", error.toString());

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger2.log("shouldInterceptRequest", url);

                // Null means no substitute response, so the request proceeds normally after
                // logging.
                return null;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        };
        // Replaces any client set on this WebView before.
        this.webView.setWebViewClient(client);
    }
}
