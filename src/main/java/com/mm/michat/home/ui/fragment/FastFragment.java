/*
 * Shows a centered dialog listing purchasable products and the pay buttons allowed for them, then
 * starts an order and hands it to Alipay, WeChat or an in-app WebView. The two-argument
 * constructor parses a query string into the product list and display settings before any view
 * exists, and bindView later turns those fields into the grid, the visible pay buttons and the
 * header and footer images. A pay click runs pay, then doPay, which asks PayListLoader for an
 * order and sends the returned PayInfo to the matching pay branch. For orders placed through
 * requestOrder, the last PayInfo and pay type are kept so that a BalanceEvent from EventBus can
 * start the same payment again through launchPay. Web-based payments go through a hidden WebView
 * whose FastWebViewClient passes app schemes to other apps and reloads every other URL with the
 * shared headers map.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.PayListLoader;
import unnamed.AppUtils;
import unnamed.UrlDecoder;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.BitmapTarget;
import unnamed.BitmapTransition;
import unnamed.ImageLoader;
import unnamed.PackageConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.SpaceItemDecoration;
import unnamed.Logger2;
import unnamed.ActivityTaskManager;
import unnamed.UrlHandler;
import unnamed.DataCallback;
import unnamed.ChargeResultConfig;
import unnamed.AlipayHelper;
import unnamed.ShareCallback;
import unnamed.WeChatHelper;
import unnamed.ShareContent;
import unnamed.ResultCallback7;
import unnamed.ShareConfig;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.FastPayAdapter;
import unnamed.BalanceEvent;

/**
 * ValidFragment is suppressed because this dialog fragment has a constructor that takes arguments,
 * which lint flags, since the system re-creates fragments through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class FastFragment extends BaseCenterDialog {


    /**
     * The views below are injected by ButterKnife in bindView and can only be used between
     * bindView and onDestroyView, where unbinder releases them.
     */
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;
    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;
    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;
    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;
    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;
    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;
    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Set in bindView and used in onDestroyView, so onDestroyView assumes bindView already ran.
     */
    Unbinder unbinder;

    /**
     * Built in bindView over the same fastModels list, so adapter positions match fastModels
     * indexes in the click listener.
     */
    FastPayAdapter adapter;
    /**
     * The constructor replaces this list with the parsed products, and bindView then appends one
     * extra "more" item to the end.
     */
    private List<FastModel> fastModels = new ArrayList<>();

    /**
     * These four fields are assigned in paseFastInfo only when the data entry parses as a JSON
     * array, so otherwise they stay empty and the default image, all-hidden footer and default pay
     * buttons are used.
     */
    private String titleText = "";
    private String titleImageUrl = "";
    private String ad = "";
    /**
     * Checked by substring in bindView, so one string can enable several buttons, e.g.
     * "alipay,wxxiaochengxu".
     */
    private String payTypes = "";//wxxiaochengxu
    /**
     * Never changed in this class; it is only passed to the FastPayAdapter constructor.
     */
    private int adapterMode = 1;
    /**
     * Only the two-argument constructor sets this; with the no-argument constructor it stays null
     * and bindView dismisses at once.
     */
    Context mContext;

    /**
     * Stored together with payInfo by the requestOrder path so onEventBus can start the same
     * payment again.
     */
    private String currentPayType;

    /**
     * Leaves mContext null, so a dialog re-created through this constructor dismisses itself in
     * bindView.
     */
    public FastFragment() {

    }


    /**
     * Sizes the dialog window each time it starts: 85% of screen width (a 1080 px wide display
     * gives (int)(1080 * 0.85) = 918 px), a transparent background, centered, and the base class
     * height if it is positive, otherwise wrap content.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger2.d("ChooseGiftCountDialog", "onStart");
        // With no dialog there is no window to size, so nothing below can run.
        if (getDialog() == null) {
            return;
        }
        android.view.Window window = getDialog().getWindow();
        ViewGroup.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dim amount from getDimAmount() is set first and then overwritten with 0.6, so the
        // window always dims by 0.6.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ((WindowManager.LayoutParams) lp).dimAmount = getDimAmount();
        ((WindowManager.LayoutParams) lp).width = (int) (dm.widthPixels * 0.85);
        ((WindowManager.LayoutParams) lp).alpha = 1f; // 透明度
        ((WindowManager.LayoutParams) lp).dimAmount = 0.6f;  // 黑暗度
        if (getHeight() > 0) {
            ((WindowManager.LayoutParams) lp).height = getHeight();
        } else {
            ((WindowManager.LayoutParams) lp).height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        ((WindowManager.LayoutParams) lp).gravity = Gravity.CENTER; //应用Gravity.
        window.setAttributes((WindowManager.LayoutParams) lp);
    }

    @Override
    public void bindView(View v) {
        // Binding must come first because every later step in this method reads the injected
        // views.
        unbinder = ButterKnife.bind(this, v);
        Logger2.d("ChooseGiftCountDialog", "bindView");
        // Without a context no adapter, WeChat setup or image load can be done, so the dialog
        // closes instead.
        if (mContext == null) {
            dismiss();
            return;
        }
        // Resets the WeChat app id to the package default every time the view is bound, which
        // undoes any other app id set by initWeChat during an earlier payment.
        ShareConfig.getInstance().setAppId(PackageConfig.wxAppId);

        WeChatHelper.init(mContext);
        Logger2.d("ChooseGiftCountDialog", "bindView2");
        // Two-column product grid with 12 dp spacing; the first, last and only flags of the
        // decoration are switched off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvCommodity.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DisplayUtils2.dp2px(mContext, 12));
        itemDecoration.setFirst(false);
        itemDecoration.setLast(false);
        itemDecoration.setOnly(false);

        rvCommodity.addItemDecoration(itemDecoration);
        adapter = new FastPayAdapter(mContext, adapterMode);
        // A tap only records the product; payment starts later, when a pay button is pressed.
        adapter.setOnItemClickListener(new FastPayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectedModel = fastModels.get(position);
            }
        });
        // The "more" entry is always added, so the list is never empty, and index 0 is the first
        // parsed product, or this entry when parsing produced no products.
        FastModel fastModel = new FastModel();
        fastModel.productType = "more";
        fastModels.add(fastModel);
        adapter.setItems(fastModels);
        selectedModel = fastModels.get(0);
        rvCommodity.setAdapter(adapter);
        // With no pay_type given, WeChat app pay and Alipay show and the mini-program button
        // hides; otherwise each button shows only if its key appears in the string.
        if (StringUtils.isEmpty(payTypes)) {
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        } else {
            if (payTypes.contains("alipay")) {
                rlAlipay.setVisibility(View.VISIBLE);
            } else {
                rlAlipay.setVisibility(View.GONE);
            }
            if (payTypes.contains("wxpay")) {
                rlWxpay.setVisibility(View.VISIBLE);
            } else {
                rlWxpay.setVisibility(View.GONE);
            }

            if (payTypes.contains("wxxiaochengxu")) {
                rlWxxiaochengxupay.setVisibility(View.VISIBLE);
            } else {
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
            // Keeps at least one WeChat option: e.g. payTypes "alipay" first hides both WeChat
            // buttons, then this block shows Alipay and WeChat app pay again and still hides the
            // mini program.
            if (rlWxxiaochengxupay.getVisibility() != View.VISIBLE && rlWxpay.getVisibility() != View.VISIBLE) {
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }
        // Both loaders read fields filled by the constructor and need the views bound above.
        loadTitleImage();
        loadBottomAd();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for EventBus here and unregisters in onDestroyView, so onEventBus only runs
        // while the view exists.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Logger2.d("ChooseGiftCountDialog", "onCreateView");
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the injected views, and ChargeResultConfig is posted to other
        // subscribers before this one unregisters.
        unbinder.unbind();
        EventBus.getDefault().post(new ChargeResultConfig());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each pay button needs selectedModel to have a non-empty pro_modes before ordering; the close
     * button only dismisses.
     */
    @OnClick({R.id.close, R.id.rl_wxpay, R.id.rl_alipay, R.id.rl_wxxiaochengxupay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                }
                pay("wxpay", selectedModel);
                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                }
                pay("alipay", selectedModel);
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                }
                pay("wxxiaochengxu", selectedModel);
                break;
        }
    }

    /**
     * Public entry point; it only forwards to doPay.
     */
    public void pay(String payType, FastModel product) {
        doPay(payType, product);
    }

    /**
     * The loader is shared by every order request from this dialog.
     */
    PayListLoader payListLoader = new PayListLoader();
    /**
     * Starts as an empty model and is replaced in bindView with the first list entry, then by each
     * grid tap.
     */
    FastModel selectedModel = new FastModel();

    /**
     * Chooses the order request by pro_modes: "2" orders with the product and price ids and
     * handles the result inline, and anything else orders by product id alone and goes through
     * launchPay. The try covers only the code that runs while the request is issued, such as
     * equals on a null pro_modes; callback work is outside it.
     */
    public void doPay(final String payType, final FastModel fastModel) {
        try {
            // The inline path does not store payInfo or currentPayType, so a later BalanceEvent
            // cannot restart this payment.
            if (fastModel.pro_modes.equals("2")) {
                payListLoader.requestOrderWithPrice(fastModel.productid, fastModel.pricesid,
                        payType, new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleInfo((PayInfo) data);
                            }

                            // Dispatches on payType with the same branches as launchPay, except
                            // that it always records out_trade_no.
                            public void handleInfo(PayInfo info) {
                                // The callback can arrive after the context is gone, so nothing is
                                // started then.
                                if (mContext == null) {
                                    return;
                                }

                                // Any paymode other than "alipaywap" is treated as an SDK order
                                // string; "alipaywap" means a mobile web page loaded in a WebView.
                                if (payType.equals("alipay") || payType.equals("huabei")) {
                                    if (!info.paymode.equals("alipaywap")) {
                                        isWebPaying = false;
                                        // info.data holds the order encoded for transport; it is
                                        // decoded to bytes and turned into a String with the
                                        // platform default charset before going to the Alipay SDK.
                                        byte[] orderBytes = UrlDecoder.decodeBytes(info.data);
                                        String surl = new String(orderBytes);
                                        AlipayHelper.pay(ActivityTaskManager.getInstance().getLastActivity(), surl, new ResultCallback7() {
                                            @Override
                                            public void onResult(String resultCode, String resultInfo) {
                                                ToastUtil.postShortToast(resultInfo);
                                            }
                                        });
                                    } else {
                                        if (AppUtils.isAlipayInstalled(mContext)) {
                                            isWebPaying = true;
                                            // The WebView is never attached to a layout; it only
                                            // runs the payment page so FastWebViewClient can see
                                            // its redirects.
                                            WebView webView = new WebView(mContext);
                                            WebSettings webSettings = webView.getSettings();
                                            webSettings.setJavaScriptEnabled(true);
                                            webSettings.setDefaultTextEncodingName("UTF-8");
                                            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                            webView.setWebChromeClient(new WebChromeClient());
                                            FastWebViewClient webViewClient = new FastWebViewClient();
                                            outTradeNo = info.out_trade_no;
                                            webView.setWebViewClient(webViewClient);
                                            webView.loadUrl(info.data);
                                            // Passes the first URL through the client as well, so
                                            // an app-scheme URL opens the app at once and an
                                            // http(s) URL is loaded again with the headers map.
                                            webViewClient.shouldOverrideUrlLoading(webView, info.data);//手动调用一次
                                        } else {
                                            ToastUtil.postShortToast("您的手机未安装支付宝");
                                        }
                                    }
                                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                                    initWeChat(info.appid);
                                    if (StringUtils.isEmpty(info.mweb_url)) {
                                        WeChatHelper.pay(PayInfo.getWeixinPayReq(info), new ShareCallback() {
                                            @Override
                                            public void onSuccess(PayResp resp) {
                                                ToastUtil.postShortToast("支付成功");
                                            }

                                            @Override
                                            public void onNotInstalled() {
                                                ToastUtil.postShortToast("没有安装微信,或版本太低");
                                            }

                                            @Override
                                            public void onError(int errorCode) {
                                                ToastUtil.postShortToast("支付失败");
                                            }

                                            @Override
                                            public void onCancel() {
                                                ToastUtil.postShortToast("支付取消");
                                            }
                                        });
                                    } else {
                                        isWebPaying = true;

                                        WebView webView = new WebView(mContext);
                                        WebSettings webSettings = webView.getSettings();
                                        webSettings.setJavaScriptEnabled(true);
                                        webSettings.setDefaultTextEncodingName("UTF-8");
                                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                        webView.setWebChromeClient(new WebChromeClient());
                                        FastWebViewClient webViewClient = new FastWebViewClient();
                                        Logger2.d("wx", "data.referrer" + info.referrer);

                                        // WeChat H5 pay pages expect a Referer; it is put in the
                                        // shared map so every URL the client reloads sends it.
                                        headers.put("Referer", info.referrer);
                                        outTradeNo = info.out_trade_no;
                                        webView.setWebViewClient(webViewClient);
                                        webView.loadUrl(info.mweb_url);
                                        webViewClient.shouldOverrideUrlLoading(webView, info.mweb_url);//手动调用一次
                                    }
                                } else if (payType.equals("wxgongzhonghao")) {
                                    initWeChat(info.appid);
                                    ShareContent shareContent = new ShareContent();
                                    shareContent.content = info.body;
                                    shareContent.title = info.title;
                                    shareContent.url = info.url;
                                    shareContent.imageUrl = info.imgurl;
                                    shareContent.contentType = ContentType.WEBPAG;
                                    shareContent.shareType = ShareType.WECHAT;

                                    Activity curActivity = ActivityTaskManager.getInstance().getLastActivity();
                                    WeChatShareHandler shareHandler = new WeChatShareHandler(curActivity, info.appid);
                                    shareHandler.share(shareContent, new ShareListener() {
                                        @Override
                                        public void onComplete(Object o) {

                                        }

                                        @Override
                                        public void onError(Exception e) {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                } else if (payType.equals("wxxiaochengxu")) {

                                    // initWeChat first switches the SDK to the app id in the order
                                    // if that id differs from the package default.
                                    initWeChat(info.appid);
                                    WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));

                                } else if (payType.equals("unionpay")) {

                                }

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Code -1 gets a generic retry message; any other code shows the
                                // server's message.
                                if (code == -1) {
                                    ToastUtil.postShortToast("获取订单失败，请重试");
                                } else {
                                    ToastUtil.postShortToast(msg);
                                }
                            }
                        });
            } else {
                //根据用户查询的支付类型，请求后台支付类型数据
                payListLoader.requestOrder(fastModel.productid, payType,
                        new DataCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleInfo((PayInfo) data);
                            }

                            public void handleInfo(PayInfo info) {
                                if (mContext == null) {
                                    return;
                                }
                                // Remembered so onEventBus can call launchPay(1, ...) with the
                                // same order.
                                currentPayType = payType;
                                payInfo = info;
                                // When the server sends a dialog, it is shown in place of paying,
                                // and the stored order stays ready for a later BalanceEvent.
                                if (info != null && info.dailog != null) {
                                    RechargeHelper.showDialog(mContext, info.dailog);
                                } else {
                                    launchPay(0, payType, info);
                                }

                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (code == -1) {
                                    ToastUtil.postShortToast("获取订单失败，请重试");
                                } else {
                                    ToastUtil.postShortToast(msg);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("支付异常");
        }
    }

    private PayInfo payInfo;

    /**
     * payStatus 0 is a first launch that records out_trade_no; any other value (onEventBus passes
     * 1) reuses the order and keeps the earlier outTradeNo. Exceptions are only printed here, with
     * no toast.
     */
    private void launchPay(int payStatus, String payType, PayInfo info) {
        try {
            if (payType.equals("alipay") || payType.equals("huabei")) {
                if (!info.paymode.equals("alipaywap")) {
                    isWebPaying = false;
                    byte[] orderBytes = UrlDecoder.decodeBytes(info.data);
                    String surl = new String(orderBytes);
                    Activity curActivity = ActivityTaskManager.getInstance().getLastActivity();
                    // With no foreground activity, the Alipay SDK cannot be started and nothing
                    // happens.
                    if (curActivity != null) {
                        AlipayHelper.pay(curActivity, surl, new ResultCallback7() {
                            @Override
                            public void onResult(String resultCode, String resultInfo) {
                                ToastUtil.postShortToast(resultInfo);
                            }
                        });
                    }
                } else {
                    // Same web flow as in doPay; outTradeNo changes only on a first launch.
                    if (AppUtils.isAlipayInstalled(mContext)) {
                        isWebPaying = true;
                        WebView webView = new WebView(mContext);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        FastWebViewClient webViewClient = new FastWebViewClient();
                        if (payStatus == 0) {
                            outTradeNo = info.out_trade_no;
                        }
                        webView.setWebViewClient(webViewClient);
                        webView.loadUrl(info.data);
                        webViewClient.shouldOverrideUrlLoading(webView, info.data);
                    } else {
                        ToastUtil.postShortToast("您的手机未安装支付宝");
                    }
                }
            } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                initWeChat(info.appid);
                // An empty mweb_url chooses the in-app SDK pay; otherwise the H5 page is driven
                // through the WebView.
                if (StringUtils.isEmpty(info.mweb_url)) {
                    WeChatHelper.pay(PayInfo.getWeixinPayReq(info), new ShareCallback() {
                        @Override
                        public void onSuccess(PayResp resp) {
                            ToastUtil.postShortToast("支付成功");
                        }

                        @Override
                        public void onNotInstalled() {
                            ToastUtil.postShortToast("没有安装微信,或版本太低");
                        }

                        @Override
                        public void onError(int errorCode) {
                            ToastUtil.postShortToast("支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.postShortToast("支付取消");
                        }
                    });
                } else {
                    isWebPaying = true;
                    WebView webView = new WebView(mContext);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    FastWebViewClient webViewClient = new FastWebViewClient();
                    Logger2.d("wx", "data.referrer2" + info.referrer);
                    // The Referer put here stays in headers after the payment, until another order
                    // puts a new one.
                    headers.put("Referer", info.referrer);
                    if (payStatus == 0) {
                        outTradeNo = info.out_trade_no;
                    }
                    webView.setWebViewClient(webViewClient);
                    webView.loadUrl(info.mweb_url);
                    webViewClient.shouldOverrideUrlLoading(webView, info.mweb_url);//手动调用一次
                }
            } else if (payType.equals("wxgongzhonghao")) {
                initWeChat(info.appid);
                ShareContent shareContent = new ShareContent();
                shareContent.content = info.body;
                shareContent.title = info.title;
                shareContent.url = info.url;
                shareContent.imageUrl = info.imgurl;
                shareContent.contentType = ContentType.WEBPAG;
                shareContent.shareType = ShareType.WECHAT;

                Activity curActivity = ActivityTaskManager.getInstance().getLastActivity();
                WeChatShareHandler shareHandler = new WeChatShareHandler(curActivity, info.appid);
                shareHandler.share(shareContent, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (payType.equals("wxxiaochengxu")) {
                //微信小程序支付
                initWeChat(info.appid);
                WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
            } else if (payType.equals("unionpay")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for each BalanceEvent and repeats the last requestOrder payment; it
     * does nothing if no order has been stored yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BalanceEvent updataBalanceEvent) {
        // On API 18 and above, a detached or hidden dialog does not start a payment.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (payInfo != null && !TextUtils.isEmpty(currentPayType)) {
            launchPay(1, currentPayType, payInfo);
        }
    }

    /**
     * Re-initialises the WeChat SDK only for a non-empty app id that differs from the package
     * default, and only while a context exists.
     */
    public void initWeChat(String appid) {
        if (StringUtils.isEmpty(appid)) {
            return;
        }
        if (appid.equals(PackageConfig.wxAppId)) {
            return;
        }
        if (mContext == null) {
            return;
        }
        ShareConfig.getInstance().setAppId(appid);
        WeChatHelper.init(mContext);
    }

    /**
     * ad must be a JSON object holding "img" and, if wanted, "url"; a missing img, an input that
     * is not an object (the cast throws) or any parse error hides the footer card.
     */
    private void loadBottomAd() {
        if (StringUtils.isEmpty(ad)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                JsonElement jsonElement = new JsonParser().parse(ad);
                JsonObject bottomAd = (JsonObject) jsonElement;
                if (!bottomAd.has("img")) {//没有需要加载的图片地址
                    cvBottomweb.setVisibility(View.GONE);
                    return;
                }
                String imgUrl = bottomAd.get("img").getAsString();
                // The card is already visible, so a failed download hides it again and a
                // successful one fills ivAdimg.
                ImageLoader.with(this)
                        .load(imgUrl)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(new BitmapTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                cvBottomweb.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> transition) {
                                ivAdimg.setImageBitmap(resource);
                            }
                        });
                // Without "url" the footer image has no click action; with it, taps go to
                // UrlHandler with the dialog's context.
                if (bottomAd.has("url")) {
                    String jumpUrl = bottomAd.get("url").getAsString();
                    ivAdimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlHandler.handleUrl(jumpUrl, mContext);
                        }
                    });
                }
            } catch (Exception e) {
                Logger2.d(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Parses the input at construction, before any view exists, so bindView can use the results.
     */
    public FastFragment(Context context, String json) {
        mContext = context;
        paseFastInfo(json);
        Logger2.d("ChooseGiftCountDialog", "paseFastInfo1");
    }

    /**
     * Layout inflated by the base dialog for this fragment.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_fastpay;
    }

    /**
     * An empty image URL shows the bundled drawable and leaves tvTitle as the layout has it; the
     * title text is set only when an image URL is present.
     */
    private void loadTitleImage() {
        if (StringUtils.isEmpty(titleImageUrl)) {
            rlTitleima.setVisibility(View.VISIBLE);
            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(titleText)) {
                tvTitle.setText(titleText);
            }
            ImageLoader.with(this)
                    .load(titleImageUrl)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed download falls back to the same bundled drawable as the
                            // empty-URL case.
                            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> transition) {
                            ivTitleimg.setImageBitmap(resource);
                        }
                    });
        }

    }

    /**
     * Reads a query string such as "ptitle=A&pay_type=alipay&data=..." and keeps only the
     * recognised keys. Each pair splits at its first '=' so values may contain '=', pairs without
     * '=' are skipped, and a repeated key keeps its last value.
     */
    private void paseFastInfo(String json) {
        List<FastModel> fastModelList = new ArrayList<>();
        String data = "";
        String pTitle = "";
        String titleImg = "";
        String nickname = "";
        String ad = "";
        String pay_type = "";
        if (!StringUtils.isEmpty(json)) {
            String[] parts = json.split("&");
            Map<String, String> queryMap = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                int eq = parts[i].indexOf("=");
                if (eq < 0) {
                    continue;
                }
                queryMap.put(parts[i].substring(0, eq), parts[i].substring(eq + 1, parts[i].length()));
            }
            if (queryMap.containsKey("pay_type")) {
                pay_type = queryMap.get("pay_type");
            }
            if (queryMap.containsKey("ad")) {
                ad = queryMap.get("ad");
            }
            if (queryMap.containsKey("titleimg")) {
                titleImg = queryMap.get("titleimg");
            }

            if (queryMap.containsKey("ptitle")) {
                pTitle = queryMap.get("ptitle");
            }

            if (queryMap.containsKey("data")) {
                // data is the only value decoded here; the rest are used exactly as given.
                data = UrlDecoder.decodeString(queryMap.get("data"));
            }

            if (queryMap.containsKey("title")) {
                nickname = queryMap.get("title");
            }
            // When both are present, mtitle wins over title.
            if (queryMap.containsKey("mtitle")) {
                nickname = queryMap.get("mtitle");
            }

            if (!StringUtils.isEmpty(data)) {
                try {
                    Gson gson = new Gson();

                    // data must decode to a JSON array of FastModel; anything else throws, is
                    // caught, and leaves the list empty and the display fields unset.
                    JsonElement jsonelement = new JsonParser().parse(data);
                    if (jsonelement != null) {
                        fastModelList = gson.fromJson(jsonelement.getAsJsonArray(),
                                new TypeToken<List<FastModel>>() {
                                }.getType());
                        titleText = pTitle;
                        titleImageUrl = titleImg;
                        this.ad = ad;
                        payTypes = pay_type;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Always replaces the list, so empty or unparseable input leaves only the "more" item that
        // bindView adds.
        fastModels = fastModelList;

    }

    /**
     * Sent with each URL that FastWebViewClient loads itself; the pay branches add the Referer
     * entry.
     */
    Map<String, String> headers = new HashMap<>();

    /**
     * Records the out_trade_no of the latest first launch of a web payment; a relaunch with
     * payStatus 1 leaves it unchanged.
     */
    public String outTradeNo = "";
    /**
     * Set to true when a payment goes through a WebView and to false for the Alipay SDK path.
     */
    public boolean isWebPaying = false;

    /**
     * Handles every navigation itself and always returns true, so the WebView never loads a URL on
     * its own; all loads go through loadUrl with the headers map.
     */
    public class FastWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d("shouldOverrideUrlLoading:" + "---------" + url);
            // Remembers the last Alipay startApp URL in lastAlipayUrl.
            if (url.startsWith("alipays://platformapi/startApp")) {
                Intent intent = new Intent();
                lastAlipayUrl = url;
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
            }

            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(lastAlipayUrl);
                intent.setData(uri);
            }
            if (url.contains("wx.tenpay.com")) {
                //加载当前网页
                view.loadUrl(url, headers);
            }
            // WeChat pay and Alipay schemes are handed to whichever app handles them; every other
            // URL is loaded again with the headers map.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                }
            } else {
                view.loadUrl(url, headers);
            }

            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError er) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }
    }

    /**
     * Updated whenever the client sees an Alipay startApp URL.
     */
    String lastAlipayUrl = "";

}
