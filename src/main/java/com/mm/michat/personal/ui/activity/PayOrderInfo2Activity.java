/*
 * Shows the product passed in the launching Intent (title, bonus text, price), lists its pay modes
 * and turns a tapped mode into a payment. A tap goes to startPayment, which asks PayListLoader for
 * a PayInfo for that product id and mode and then branches on the mode string: Alipay SDK or web
 * page, WeChat SDK or web page, a WeChat web-page share, or a WeChat mini program. Web-page
 * payments load in a WebView created in code and not added to any layout, and they set
 * waitingForWebPay and pendingOutTradeNo. The next onResume uses those two fields to query the
 * order result, then clears them. Closing the screen posts a ChargeResultConfig on EventBus.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.BaseViewHolder2;
import unnamed.AlipayHelper;
import unnamed.ResultCallback7;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChargeResultConfig;
import unnamed.DataCallback;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.DividerDecoration2;
import unnamed.LogUtil;
import unnamed.PackageConfig;
import unnamed.PayListLoader;
import unnamed.PreferenceStore;
import unnamed.ShareCallback;
import unnamed.ShareConfig;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.UrlHandler;
import unnamed.WeChatHelper;
import unnamed.WeChatShareHandler;

public class PayOrderInfo2Activity extends MichatBaseActivity implements View.OnClickListener{
    /**
     * Intent extra keys read by initView. The product extra must hold a Parcelable
     * PayProductsInfo, because initView reads its fields without a null check.
     */
    public static String EXTRA_PRODUCT_INFO = "PayProductsInfo";
    public static String EXTRA_MONEY_DESC = "moneydesc";

    @BindView(R.id.tv_kefu)
    public TextView tv_kefu;
    @BindView(R.id.tv_liaobi)
    public TextView tv_liaobi;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.rv_newpaytype)
    public EasyRecyclerView rvNewpaytype;

    /**
     * Only created when the product has at least one pay mode; otherwise it stays null.
     */
    BaseRecyclerAdapter<PayProductsInfo.Modeschong> payTypeAdapter;

    AccountApi payApi = new AccountApi();
    /**
     * Used by startPayment to fetch the order details for the chosen product and mode.
     */
    PayListLoader orderApi = new PayListLoader();
    /**
     * Replaced in initView by the Intent extra, so this default instance is never displayed.
     */
    PayProductsInfo productInfo = new PayProductsInfo();
    String moneydesc;
    /**
     * Read from PreferenceStore under "systemuser", with "" as the default; onClick uses it to
     * pick the chat target.
     */
    String systemUser;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payorderinfo2;
    }

    /**
     * Left empty because initView configures titleBar itself.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled( this);
        titleBar.setStatusBarResource( PayOrderInfo2Activity.this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        // Starts with the package's default WeChat app id; registerWxAppId may switch it later if
        // an order names another id.
        ShareConfig.getInstance().setAppId(PackageConfig.defaultWxAppId);
        WeChatHelper.init(this);

        productInfo = getIntent().getParcelableExtra(EXTRA_PRODUCT_INFO);
        moneydesc = getIntent().getStringExtra(EXTRA_MONEY_DESC);

        systemUser = new PreferenceStore(PreferenceStore.defaultMessageKey).getString("systemuser","");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        tv_kefu.setOnClickListener(this);
        tv_liaobi.setText(productInfo.maintitle);
        // A null or empty otherTitle shows as an empty label.
        tv_send.setText(!StringUtils.isEmpty(productInfo.otherTitle)?productInfo.otherTitle:"");
        tv_money.setText(productInfo.money);
        // With a null or empty mode list, the list is hidden and no adapter or click handler is
        // set up.
        if (productInfo.modeschong != null && productInfo.modeschong.size()>0){
            rvNewpaytype.setVisibility(View.VISIBLE);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            rvNewpaytype.setLayoutManager(layoutManager);
            DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, .3f), 0, 0);
            itemDecoration.setShowFirstDivider(true);
            itemDecoration.setShowLastDivider(false);
            rvNewpaytype.addItemDecoration(itemDecoration);

            payTypeAdapter =  new BaseRecyclerAdapter<PayProductsInfo.Modeschong>(this) {
                @Override
                public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            // The click handler indexes this list by adapter position. Both lists are filled from
            // productInfo.modeschong in the same order, so position 0 here is the first row shown.
            payTypes = productInfo.modeschong;
            payTypeAdapter.addAll(payTypes);

            payTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onPayTypeSelected(payTypes.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            rvNewpaytype.setItemAnimator(null);
        }else{
            rvNewpaytype.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields; initView reads them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases WeChatHelper, then notifies EventBus subscribers with an empty
        // ChargeResultConfig, whatever the payment outcome was.
        WeChatHelper.detach();
        EventBus.getDefault().post(new ChargeResultConfig());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_kefu:
                // Opens an in-app message route to the stored system user, or to a fixed fallback
                // id when none is stored.
                if (!StringUtils.isEmpty(systemUser)){
                    UrlHandler.handleUrl("in://sendmsg?userid="+systemUser, PayOrderInfo2Activity.this);
                }else{
                    UrlHandler.handleUrl("in://sendmsg?userid=3515265", PayOrderInfo2Activity.this);
                }
                break;
            default:
                break;
        }
    }

    List<PayProductsInfo.Modeschong> payTypes = new ArrayList<>();



    public void onPayTypeSelected(String payType) {
        startPayment(payType);
    }

    /**
     * payType is the chongType of the tapped row. Each tap fetches a new PayInfo; nothing prevents
     * a second request while one is in flight.
     */
    public void startPayment(String payType){
        orderApi.fetchPayInfo(productInfo.productid, payType, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePayInfo((PayInfo) data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Error code -1 gets a generic retry toast; any other code shows the server's
                // message.
                if (errCode == -1){
                    ToastUtil.postShortToast("获取订单失败，请重试");
                }else {
                    ToastUtil.postShortToast(errMsg);
                }
            }

            // Branches on the requested payType, not on fields of the returned info; only the
            // Alipay branch also checks info.paymode.
            public void handlePayInfo(PayInfo info) {
                if (payType.equals("alipay") || payType.equals("huabei")) {
                    // "alipaywap" means info.data is a web page URL. Any other paymode means
                    // info.data is an encoded SDK order string.
                    if (info.paymode.equals("alipaywap")){
                        if (AppUtils.isAlipayInstalled(PayOrderInfo2Activity.this)){
                            // Set before the page loads so that returning from the Alipay app
                            // triggers the result query in onResume.
                            waitingForWebPay = true;
                            WebView webview = new WebView(PayOrderInfo2Activity.this);
                            WebSettings webSettings = webview.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setDefaultTextEncodingName("UTF-8");
                            webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            webview.setWebChromeClient(new WebChromeClient());
                            PayWebViewClient ac = new PayWebViewClient();
                            pendingOutTradeNo = info.out_trade_no;
                            webview.setWebViewClient(ac);
                            webview.loadUrl(info.data);
                            // Runs the client's URL handling on the start URL directly. Since it
                            // is not a pay scheme, this issues a second load of the same URL,
                            // carrying webHeaders.
                            ac.shouldOverrideUrlLoading(webview, info.data);
                        }else {
                            ToastUtil.postShortToast("您的手机未安装支付宝");
                        }
                    }else {
                        // SDK payments report through their callback, so onResume must not query.
                        waitingForWebPay = false;
                        // info.data is decoded by UrlDecoder.decodeBytes and turned into a String
                        // with the platform charset.
                        final String orderString = new String(UrlDecoder.decodeBytes(info.data));

                        AlipayHelper.pay(PayOrderInfo2Activity.this, orderString, new ResultCallback7() {
                            @Override
                            public void onResult(String result, String errMsg) {
                                ToastUtil.showShortToastCenter(PayOrderInfo2Activity.this, errMsg);
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                    // Must run before the WeChat call so WeChatHelper is initialised with the
                    // order's app id.
                    registerWxAppId(info.appid);
                    // An empty mweb_url means native SDK payment using a PayReq built from info; a
                    // non-empty one means a web payment page.
                    if (StringUtils.isEmpty(info.mweb_url)) {
                        waitingForWebPay = false;
                        WeChatHelper.pay(PayInfo.getWeixinPayReq(info), new ShareCallback() {
                            @Override
                            public void onError(int errcode) {
                                ToastUtil.postShortToast("支付失败");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.postShortToast("支付取消");
                            }

                            @Override
                            public void onComplete(PayResp obj) {
                                ToastUtil.postShortToast("支付成功");
                            }

                            @Override
                            public void onWxNotInstalled() {
                                ToastUtil.postShortToast("没有安装微信,或版本太低");
                            }
                        });
                    } else {
                        waitingForWebPay = true;
                        WebView webview = new WebView(PayOrderInfo2Activity.this);
                        WebSettings webSettings = webview.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webview.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient ac = new PayWebViewClient();
                        // webHeaders is a field, so this Referer stays for every later web load in
                        // this activity, including a later Alipay web payment.
                        webHeaders.put("Referer", info.referrer);
                        LogUtil.d("wx","重置中心addReferer3="+info.referrer);
                        // Stored so onResume can query this order after the WeChat app returns
                        // control.
                        pendingOutTradeNo = info.out_trade_no;
                        webview.setWebViewClient(ac);
                        webview.loadUrl(info.mweb_url);
                        ac.shouldOverrideUrlLoading(webview, info.mweb_url);
                    }
                } else if (payType.equals("wxgongzhonghao")) {
                    registerWxAppId(info.appid);
                    // Shares a web-page card built from the order fields to WeChat; all three
                    // listener callbacks ignore the outcome.
                    ShareContent content = new ShareContent();
                    content.content = info.body;
                    content.title = info.title; ;
                    content.url = info.url;
                    content.imageUrl = info.imgurl;
                    content.contentType = ContentType.WEBPAG;
                    content.shareType = ShareType.WECHAT;
                    new WeChatShareHandler(PayOrderInfo2Activity.this,info.appid).share(content, new ShareListener(){

                        @Override
                        public void onComplete(Object response) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });

                } else if (payType.equals("wxxiaochengxu")) {
                    registerWxAppId(info.appid);
                    // The mini-program request is built from info by
                    // PayInfo.getwxXiaochengxuPayReq.
                    WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));

                } else if (payType.equals("unionpay")) {
                }
            }
        });
    }
    /**
     * True only while a web-page payment (Alipay or WeChat) is pending; SDK branches reset it to
     * false.
     */
    public boolean waitingForWebPay = false;
    public String pendingOutTradeNo = "";
    /**
     * Extra headers sent on every load PayWebViewClient performs; filled only by the WeChat web
     * branch.
     */
    Map<String, String> webHeaders= new HashMap<String, String>();


    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed: the flag alone is not enough if no trade number was
        // recorded.
        if (waitingForWebPay && !StringUtils.isEmpty(pendingOutTradeNo)) {
            // The trade number's bytes are encoded with UrlDecoder.encode before the query. Only a
            // success shows a toast; failures are silent.
            new PayListLoader().queryPayResult(UrlDecoder.encode(pendingOutTradeNo.getBytes()), new DataCallback<String>() {

                @Override
                public void onSuccess(String message) {
                    ToastUtil.postShortToast(message);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }
        // Cleared on every resume, so each web payment is queried at most once, on the first
        // resume after it started.
        pendingOutTradeNo = "";
        waitingForWebPay = false;
    }


   /**
    * A null or empty id, or the default id, leaves the current configuration as it is. Any other
    * id replaces the ShareConfig app id and re-initialises WeChatHelper.
    */
   public  void registerWxAppId(String appId){
        if (!StringUtils.isEmpty(appId)) {
            if (!appId.equals(PackageConfig.defaultWxAppId)) {
                ShareConfig.getInstance().setAppId(appId);
                WeChatHelper.init(this);
            }
        }
    }
    /**
     * Intercepts every navigation in the payment WebView so that pay-scheme links leave the app
     * and other pages reload with webHeaders.
     */
    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 重定向url的拦截处理
            LogUtil.d("shouldOverrideUrlLoading:---------" + url);
            // URLs with the WeChat pay or Alipay platform scheme go to an external app through
            // ACTION_VIEW. If starting it throws, for example because no app handles the scheme,
            // the stack trace is printed and the page stays as it is.
            if (url.startsWith("weixin://wap/pay?")||url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    PayOrderInfo2Activity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                if (url.contains("wx.tenpay.com")) {
                    view.loadUrl(url, webHeaders);
                } else {
                    view.loadUrl(url, webHeaders);

                }
            }
            // Always returns true, so the WebView never loads a URL on its own; every load happens
            // through the calls above.
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error cancels the load, so the payment page does not open.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);

        }


    }

    /**
     * Row holder for one pay mode, inflated from item_paytype.
     */
    public class PayTypeViewHolder extends BaseViewHolder2<PayProductsInfo.Modeschong> {

        private ImageView typeIcon;
        private TextView typeName;

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
            typeIcon = findView(R.id.iv_type);
            typeName = findView(R.id.tv_type);
        }

        /**
         * Delegates to bindPayType, which also stores the item through the base setData.
         */
        @Override
        public void setData(final PayProductsInfo.Modeschong data) {
            bindPayType(data);
        }



        public void bindPayType(PayProductsInfo.Modeschong chong) {
            super.setData(chong);
            // Loads the mode's icon at high priority, skipping the memory cache and caching the
            // source image on disk. A placeholder shows until the image arrives.
            ImageLoader.with(getContext()).load(chong.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.default_img)
                    .into(typeIcon);
            typeName.setText(chong.chongName);
        }
    }
}
