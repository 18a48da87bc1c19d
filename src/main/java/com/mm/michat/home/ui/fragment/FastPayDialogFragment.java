/*
 * Shows a centered dialog with a two-column grid of purchasable items, an optional header image,
 * an optional ad banner and up to three payment buttons chosen by the payType argument. A payment
 * button requests an order through PayListLoader and hands the returned PayInfo to one of several
 * flows: Alipay by SDK or web page, or WeChat by SDK, H5 page, shared page or mini program. Web
 * flows load the payment page in a WebView that is never added to the layout. Its PayWebViewClient
 * passes app links to external apps, and the recorded trade number lets onResume query the result
 * once the user returns. Plain orders keep their mode and PayInfo so a later ProfileSlotB event on
 * EventBus can replay them. Registration happens in onCreateView and ends in onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.AlipayHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;
import unnamed.BaseRecyclerAdapter;
import unnamed.BitmapTarget;
import unnamed.BitmapTransition;
import unnamed.ChargeResultConfig;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FastPayAdapter;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.PackageConfig;
import unnamed.PayListLoader;
import unnamed.PickerDialogFactory;
import unnamed.ProfileSlotB;
import unnamed.RechargeHelper;
import unnamed.ResultCallback7;
import unnamed.ShareConfig;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.UrlHandler;
import unnamed.WeChatHelper;
import unnamed.ShareCallback;
import unnamed.WeChatShareHandler;

/**
 * mContext comes from BaseDialogFragment and is used by loaders, image requests and WebViews. The
 * payment branches cast it to Activity, so the fragment has to be hosted with an Activity context.
 */
public class FastPayDialogFragment extends BaseDialogFragment{
    BaseRecyclerAdapter<FastModel> recyclerAdapter;

    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;

    @BindView(R.id.rl_titleima)
    public RelativeLayout rlTitleima;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.close)
    public ImageView close;

    @BindView(R.id.rv_commodity)
    public EasyRecyclerView rvCommodity;

    @BindView(R.id.cv_bottomweb)
    public CardView cvBottomweb;

    @BindView(R.id.iv_adimg)
    public ImageView ivAdimg;

    @BindView(R.id.rl_wxxiaochengxupay)
    public RelativeLayout rlWxxiaochengxupay;

    @BindView(R.id.rl_alipay)
    public RelativeLayout rlAlipay;

    @BindView(R.id.rl_wxpay)
    public RelativeLayout rlWxpay;


    /**
     * Built in initView with the display mode from the arguments, then given productList including
     * the appended placeholder.
     */
    FastPayAdapter adapter;

    private String title = "";
    private String subtitle = "";
    private String mainTitle = "";
    private String titleImage = "";
    private String ad = "";
    private String paymode;
    /**
     * Display mode for FastPayAdapter, read from the "more" argument key, which defaults to 1 when
     * the key is absent.
     */
    private int mode;

    /**
     * Filter for the payment buttons. initView only checks whether it contains "alipay", "wxpay"
     * or "wxxiaochengxu", and an empty value shows the default pair.
     */
    private String payType = "";
    public CommonHintBean dialogHint;
    private String content;

    // pay mode of the last order, reused when an event asks to handle the order again
    private String lastPayMode;
    /**
     * Item the payment buttons act on. initView replaces it with the first list entry, and later
     * each tap on a non-placeholder tile replaces it. Its pro_modes must be non-empty for a button
     * to start an order, and the value "2" selects the price-order request in doPay.
     */
    FastModel selectedModel = new FastModel();

    /**
     * Items from the "fastinfo" argument. initView appends a placeholder whose productType is
     * "more", so after setup the list has at least one entry.
     */
    private List<FastModel> productList = new ArrayList<>();

    /**
     * Copies the launch arguments into fields before any view exists, so initView can read them.
     * Without arguments every field keeps its initializer: productList stays an empty list and
     * mode stays 0 rather than the argument default of 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productList = bundle.getParcelableArrayList("fastinfo");
            dialogHint = bundle.getParcelable("dialog");
            title = bundle.getString("title");
            subtitle = bundle.getString("subtitle");
            mainTitle = bundle.getString("pTitle");
            titleImage = bundle.getString("titleimage");
            ad = bundle.getString("ad");
            mode = bundle.getInt("more", 1);
            payType = bundle.getString("payType");
        }
    }

    /**
     * Styles the window before the base class inflates the layout: no title bar, full screen
     * width, height fitted to content, centered, scale animation. The ColorDrawable(0) background
     * is transparent, so only the layout's own shapes show. EventBus registration here is paired
     * with unregister in onDestroy and has to be in place before a ProfileSlotB event can replay
     * an order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = R.style.dialog_scale_anim;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views were bound by BaseDialogFragment.onCreateView.
        initView();
    }

    /**
     * Resets the WeChat SDK to the package's own app id each time the view is built. initWeChat
     * switches to an order's app id and never switches back. The method then sets up the product
     * grid, the payment buttons and both images.
     */
    private void initView() {
        ShareConfig.getInstance().setAppId(PackageConfig.WX_APP_ID);
        WeChatHelper.init(mContext);

        // Two columns with 12dp gaps between tiles only; edge, start and header/footer padding are
        // all turned off.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        rvCommodity.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtils2.dp2px(mContext, 12.0F));
        spaceItemDecoration.setEdgePadding(false);
        spaceItemDecoration.setStartPadding(false);
        spaceItemDecoration.setHeaderFooterPadding(false);
        rvCommodity.addItemDecoration(spaceItemDecoration);

        adapter = new FastPayAdapter(mContext,mode);
        // A tap selects the tapped item unless it is the placeholder. The empty catch covers an
        // item whose productType is null and a position outside the list, and in those cases the
        // previous selection stays.
        adapter.setOnItemClickListener(new FastPayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    if(!productList.get(position).productType.equals("more")){
                        selectedModel = productList.get(position);
                    }
                }catch (Exception e){
                }
            }
        });

        // Trailing placeholder tile carrying only productType "more". The click listener never
        // makes it the selection.
        FastModel fastModel = new FastModel();
        fastModel.productType = "more";

        productList.add(fastModel);

        adapter.setItems(productList);
        // Defaults the selection to the first item. If the arguments held no products, this is the
        // placeholder, and a button then starts an order only if its pro_modes is non-empty.
        selectedModel = productList.get(0);
        rvCommodity.setAdapter(adapter);


        // With no filter, the WeChat app and Alipay buttons show and the mini-program button
        // hides.
        if(StringUtils.isEmpty(payType)){
            rlWxpay.setVisibility(View.VISIBLE);
            rlAlipay.setVisibility(View.VISIBLE);
            rlWxxiaochengxupay.setVisibility(View.GONE);
        }else {
                 // Each button shows when its token appears anywhere in payType. contains matches
                 // substrings, so a value holding "wxpay1" also enables the WeChat button.
                 if (payType.contains("alipay")){
                     rlAlipay.setVisibility(View.VISIBLE);
                 }else{
                     rlAlipay.setVisibility(View.GONE);
                 }
                 if (payType.contains("wxpay")){
                     rlWxpay.setVisibility(View.VISIBLE);
                 }else{
                     rlWxpay.setVisibility(View.GONE);
                 }
                if (payType.contains("wxxiaochengxu")){
                    rlWxxiaochengxupay.setVisibility(View.VISIBLE);
                }else{
                    rlWxxiaochengxupay.setVisibility(View.GONE);
                }


            // At least one WeChat option must stay visible, otherwise the default pair is
            // restored. Example: "alipay" first leaves only Alipay, then falls back to Alipay plus
            // WeChat. "alipay,wxxiaochengxu" keeps Alipay and the mini program, with the WeChat
            // app button hidden.
            if (rlWxxiaochengxupay.getVisibility() == View.VISIBLE || rlWxpay.getVisibility() == View.VISIBLE){
            }else{
                rlAlipay.setVisibility(View.VISIBLE);
                rlWxpay.setVisibility(View.VISIBLE);
                rlWxxiaochengxupay.setVisibility(View.GONE);
            }
        }

        loadTitleImage();
        loadAdImage();
    }
    /**
     * The ad argument is a JSON object with an "img" image URL and an optional "url" link. The
     * card is hidden in four cases: the string is empty, it has no "img", it is not a JSON object
     * (the cast throws and is caught), or the image fails to load. Otherwise the card stays
     * visible while the image loads.
     */
    private void loadAdImage() {
        if (StringUtils.isEmpty(ad)) {
            cvBottomweb.setVisibility(View.GONE);
        } else {
            cvBottomweb.setVisibility(View.VISIBLE);
            try {
                JsonParser parser = new JsonParser();
                JsonObject json = (JsonObject) parser.parse(ad);
                if (json.has("img")) {
                    final String     url = json.get("img").getAsString();
                    ImageLoader.with(mContext)
                            .load(url)
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(new BitmapTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    // The load finishes asynchronously, so the bound view is
                                    // checked for null before use.
                                    if (cvBottomweb != null)
                                        cvBottomweb.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> glideAnimation) {
                                    if (ivAdimg != null && resource != null) {
                                        ivAdimg.setImageBitmap(resource);
                                    }
                                }
                            });
                    // The link is attached independently of the image load, so a tap works before
                    // the bitmap arrives. UrlHandler decides how the link is opened.
                    if (json.has("url")) {
                        final String linkUrl = json.get("url").getAsString();
                        ivAdimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlHandler.handleUrl(linkUrl, mContext);
                            }
                        });
                    }
                } else {
                    cvBottomweb.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger2.d(e.getMessage());
                cvBottomweb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The header area is always shown. With no image URL it shows the bundled default drawable and
     * leaves the layout's title text unchanged. With a URL it also applies mainTitle when
     * non-empty and falls back to the same drawable if loading fails.
     */
    private void loadTitleImage() {
        if (StringUtils.isEmpty(titleImage)) {
            rlTitleima.setVisibility(View.VISIBLE);
            ivTitleimg.setImageResource(R.drawable.adfastpaytest);
        } else {
            rlTitleima.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(mainTitle)){
                tvTitle.setText(mainTitle);
            }
            ImageLoader.with(mContext)
                    .load(titleImage)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            if (ivTitleimg != null)
                                ivTitleimg.setImageResource(R.drawable.adfastpaytest);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, BitmapTransition<? super Bitmap> glideAnimation) {
                            if (ivTitleimg != null && resource != null)
                                ivTitleimg.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * Close dismisses the dialog. Each payment button passes its own mode string to pay for the
     * current selection, but only when the selection has a non-empty pro_modes; otherwise a toast
     * asks the user to pick an item. These strings are the tokens doPay and handlePayInfo branch
     * on.
     */
    @OnClick({R.id.rl_alipay, R.id.rl_wxpay, R.id.close, R.id.rl_wxxiaochengxupay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();

                break;
            case R.id.rl_alipay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                } else {
                    pay("alipay",selectedModel);
                }
                break;
            case R.id.rl_wxpay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                } else {
                    pay("wxpay",selectedModel);
                }
                break;
            case R.id.rl_wxxiaochengxupay:
                if (StringUtils.isEmpty(selectedModel.pro_modes)) {
                    ToastUtil.postShortToast("请选择需要购买的商品");
                    return;
                } else {
                    pay("wxxiaochengxu",selectedModel);
                }
                break;
        }
    }

    /**
     * Set when a payment continues in a web page or in an app opened from it. onResume consumes it
     * together with outTradeNo.
     */
    public boolean webPayPending = false;
    /**
     * Trade number of the pending web payment, sent with the result query after the user returns.
     */
    public String outTradeNo = "";

    /**
     * Runs on every resume, including the first show, but queries the server only when a web
     * payment is pending and a trade number was recorded. The trade number is sent through
     * UrlDecoder.encode; a non-empty reply is shown as a toast and failures are ignored. Both
     * values are cleared unconditionally, so each web payment is checked at most once, on the
     * first resume after it started.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webPayPending && !StringUtils.isEmpty(outTradeNo)) {
            new PayListLoader().checkPayResult(UrlDecoder.encode(outTradeNo.getBytes()), new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!TextUtils.isEmpty(data)) {
                        ToastUtil.postShortToast(data);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                }
            });
        }

        outTradeNo = "";
        webPayPending = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fastpay;
    }

    /**
     * Releases the WeChat helper, notifies EventBus subscribers with a ChargeResultConfig event,
     * then unregisters this fragment, which ends ProfileSlotB replays.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WeChatHelper.detach();
        EventBus.getDefault().post(new ChargeResultConfig());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for the payment buttons; it only forwards to doPay.
     */
    public void pay(String payMode, FastModel selectedModel) {
             doPay(payMode,selectedModel);
    }

    /**
     * Chooses the request by pro_modes. "2" asks for a price order with productid and pricesid;
     * anything else asks for a plain order with productid. Price orders are handled inline and do
     * not set lastPayMode or payInfo, so they skip the hint dialog and are never replayed by
     * onEventBus. The try only covers issuing the request: a null pro_modes ends in a generic
     * failure toast, while exceptions inside the later callbacks do not reach it.
     */
    public void doPay(final String payMode, FastModel model) {
        try {
            if(model.pro_modes.equals("2")){
                payListLoader.requestPriceOrder(model.productid,model.pricesid,payMode, new DataCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        handleInfo((PayInfo) data);
                    }


                    // Repeats handlePayInfo's branches for a price order. The button's payMode
                    // picks the branch, and for Alipay the server's paymode chooses between web
                    // page and SDK.
                    public void handleInfo(PayInfo payInfo1) {
                        if ((payMode.equals("alipay")) || payMode.equals("huabei")) {
                            // alipaywap means the order is paid in a web page, which requires the
                            // Alipay app to be installed. webPayPending and outTradeNo are set
                            // before loading so the next onResume checks the result.
                            if (payInfo1.paymode.equals("alipaywap")) {
                                if (!AppUtils.isAlipayInstalled(mContext)) {
                                    ToastUtil.postShortToast("您的手机未安装支付宝");
                                } else {
                                    webPayPending = true;
                                    WebView webView = new WebView(mContext);
                                    WebSettings webSettings = webView.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    webSettings.setDefaultTextEncodingName("UTF-8");
                                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    webView.setWebChromeClient(new WebChromeClient());
                                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                                    outTradeNo = payInfo1.out_trade_no;
                                    webView.setWebViewClient(payWebViewClient);
                                    // loadUrl starts the page. The direct shouldOverrideUrlLoading
                                    // call then routes the same URL through PayWebViewClient, so
                                    // an app link opens the external app and an https URL is
                                    // loaded again with extraHeaders.
                                    webView.loadUrl(payInfo1.data);
                                    payWebViewClient.shouldOverrideUrlLoading(webView, payInfo1.data);
                                }
                            } else {
                                // SDK path: data is decoded into the order string for
                                // AlipayHelper. The result arrives through the callback, so the
                                // pending flag is cleared and no resume check runs.
                                webPayPending = false;
                                String Data = new String(UrlDecoder.decodeBytes(payInfo1.data));
                                AlipayHelper.pay((Activity) mContext, Data, new ResultCallback7() {
                                    @Override
                                    public void onResult(String code, String msg) {
                                        ToastUtil.showShortToastCenter((Activity) mContext, msg);
                                    }
                                });
                            }
                        } else if (payMode.equals("wxpay")||payMode.equals("wxpay1")) {
                            // Switches the WeChat SDK to the order's app id when it differs from
                            // the package default. An empty mweb_url means a native SDK payment
                            // built from PayInfo, with its outcome reported by toasts; otherwise
                            // the H5 page is used.
                            initWeChat(payInfo1.appid);
                            if (StringUtils.isEmpty(payInfo1.mweb_url)) {
                                WeChatHelper.pay(PayInfo.getWeixinPayReq(payInfo1), new ShareCallback() {
                                    @Override
                                    public void onSuccess(PayResp data) {
                                        ToastUtil.postShortToast("支付成功");
                                    }

                                    @Override
                                    public void onError(int errCode) {
                                        ToastUtil.postShortToast("支付失败");
                                    }

                                    @Override
                                    public void onCancel() {
                                        ToastUtil.postShortToast("支付取消");
                                    }

                                    @Override
                                    public void onNotInstalled() {
                                        ToastUtil.postShortToast("没有安装微信,或版本太低");
                                    }
                                });

                            } else {
                                webPayPending = true;
                                WebView webView = new WebView(mContext);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                webView.setWebChromeClient(new WebChromeClient());
                                PayWebViewClient payWebViewClient = new PayWebViewClient();
                                // The Referer goes into the shared extraHeaders map, which
                                // PayWebViewClient sends with every load it performs, including
                                // wx.tenpay.com pages.
                                extraHeaders.put("Referer", payInfo1.referrer);
                                outTradeNo = payInfo1.out_trade_no;
                                webView.setWebViewClient(payWebViewClient);
                                webView.loadUrl(payInfo1.mweb_url);
                                payWebViewClient.shouldOverrideUrlLoading(webView, payInfo1.mweb_url);
                            }
                        }else if (payMode.equals("unionpay")) {

                        } else if (payMode.equals("wxgongzhonghao")) {
                            // Rather than paying directly, shares a web page card built from the
                            // order's body, title, url and imgurl to WeChat under the order's app
                            // id. The share outcome is not acted on.
                            initWeChat(payInfo1.appid);
                            ShareContent shareContent = new ShareContent();
                            shareContent.content = payInfo1.body;
                            shareContent.title = payInfo1.title;
                            shareContent.url = payInfo1.url;
                            shareContent.imageUrl = payInfo1.imgurl;
                            shareContent.contentType = ContentType.WEBPAG;
                            shareContent.shareType = ShareType.WECHAT;
                            WeChatShareHandler handler = new WeChatShareHandler((Activity) mContext, payInfo1.appid);
                            handler.share(shareContent, new ShareListener() {
                                @Override
                                public void onComplete(Object result) {

                                }

                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // Only the price-order path reports the scene channel for this mode,
                            // labelled "wxfriend".
                            new AccountApi().uploadSceneChannel(PickerDialogFactory.payType, "wxfriend");
                        }  else if (payMode.equals("wxxiaochengxu")) {
                            // Opens the WeChat mini program described by the order; its outcome is
                            // not observed here.
                            initWeChat(payInfo1.appid);
                            WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo1));
                    }
                }

                    @Override
                    public void onFail(int code, String Data) {
                        if (code == -1) {
                            ToastUtil.postShortToast("获取订单失败，请重试");
                        } else {
                            ToastUtil.postShortToast(Data);
                        }
                    }
                });

            }else{
                // Plain order request. Its response may carry a hint dialog that has to be shown
                // before payment proceeds.
                payListLoader.requestOrder(model.productid, payMode, new DataCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        handleInfo((PayInfo) data);
                    }

                    // Returns early when the fragment has no context. Otherwise it stores the mode
                    // and PayInfo on the fragment first, so onEventBus can replay this order. When
                    // the server sends a dailog, only the hint dialog is shown and payment
                    // continues on a ProfileSlotB event; without one, payment proceeds at once
                    // through handlePayInfo.
                    public void handleInfo(final PayInfo payInfo) {
                        if (mContext == null) return;
                        lastPayMode = payMode;
                        FastPayDialogFragment.this.payInfo = payInfo;
                        if (payInfo != null && payInfo.dailog != null) {
                            RechargeHelper.showHintDialog(mContext, payInfo.dailog);
                        } else {
                            handlePayInfo(0, payMode, payInfo);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (errCode == -1) {
                            ToastUtil.postShortToast("获取订单失败，请重试");
                        } else {
                            ToastUtil.postShortToast(errMsg);
                        }
                    }

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.postShortToast("支付异常");
        }

    }

    // errCode 0 records the trade number for the result check on resume
    private void handlePayInfo(int errCode, String payMode, PayInfo payInfo1) {
        // Dispatcher for plain orders, called right after the order arrives or replayed by
        // onEventBus with the stored mode and PayInfo. Any exception, such as a null paymode on an
        // Alipay order, is only printed, so a failed dispatch shows the user nothing.
        try {
            if ((payMode.equals("alipay")||payMode.equals("huabei"))) {
                if (payInfo1.paymode.equals("alipaywap")) {
                    if (!AppUtils.isAlipayInstalled(mContext)) {
                        ToastUtil.postShortToast("您的手机未安装支付宝");
                    } else {
                        // Same web flow as the price-order handler. The pending flag is set first
                        // so the next resume checks the result.
                        webPayPending = true;
                        WebView webView = new WebView(mContext);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDefaultTextEncodingName("UTF-8");
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        PayWebViewClient payWebViewClient = new PayWebViewClient();
                        // errCode 0 records the trade number; onEventBus passes 0 as well, since
                        // an order held back by the hint dialog has not recorded it yet.
                        if (errCode == 0) {
                            outTradeNo = payInfo1.out_trade_no;
                        }
                        webView.setWebViewClient(payWebViewClient);
                        // As in the price-order handler, the direct shouldOverrideUrlLoading call
                        // routes this URL through PayWebViewClient as well as loading it.
                        webView.loadUrl(payInfo1.data);
                        payWebViewClient.shouldOverrideUrlLoading(webView, payInfo1.data);
                    }
                } else {
                    // The SDK path clears the pending flag, so a resume after the Alipay app
                    // returns does not query the server.
                    webPayPending = false;
                    String Data = new String(UrlDecoder.decodeBytes(payInfo1.data));
                    AlipayHelper.pay((Activity) mContext, Data, new ResultCallback7() {
                        @Override
                        public void onResult(String code, String msg) {
                            ToastUtil.showShortToastCenter((Activity) mContext, msg);
                        }
                    });
                }
            } else if (payMode.equals("wxpay") || payMode.equals("wxpay1")) {
                // The H5 page is used only when mweb_url is non-empty; otherwise the native SDK
                // request is sent.
                initWeChat(payInfo1.appid);
                if (StringUtils.isEmpty(payInfo1.mweb_url)) {
                    WeChatHelper.pay(PayInfo.getWeixinPayReq(payInfo1), new ShareCallback() {
                        @Override
                        public void onSuccess(PayResp data) {
                            ToastUtil.postShortToast("支付成功");
                        }

                        @Override
                        public void onError(int errCode) {
                            ToastUtil.postShortToast("支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.postShortToast("支付取消");
                        }

                        @Override
                        public void onNotInstalled() {
                            ToastUtil.postShortToast("没有安装微信,或版本太低");
                        }
                    });

                } else {
                    webPayPending = true;
                    WebView webView = new WebView(mContext);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setDefaultTextEncodingName("UTF-8");
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    webView.setWebChromeClient(new WebChromeClient());
                    PayWebViewClient payWebViewClient = new PayWebViewClient();
                    // Overwrites any Referer left by an earlier order. The entry persists and is
                    // sent with all later loads through PayWebViewClient.
                    extraHeaders.put("Referer", payInfo1.referrer);
                    // Same rule as the Alipay branch.
                    if (errCode == 0) {
                        outTradeNo = payInfo1.out_trade_no;
                    }
                    webView.setWebViewClient(payWebViewClient);
                    webView.loadUrl(payInfo1.mweb_url);
                    payWebViewClient.shouldOverrideUrlLoading(webView, payInfo1.mweb_url);
                }
            } else if (payMode.equals("unionpay")) {

            } else if (payMode.equals("wxgongzhonghao")) {
                // Unlike the price-order path, no scene channel is reported here.
                initWeChat(payInfo1.appid);
                ShareContent shareContent = new ShareContent();
                shareContent.content = payInfo1.body;
                shareContent.title = payInfo1.title;
                shareContent.url = payInfo1.url;
                shareContent.imageUrl = payInfo1.imgurl;
                shareContent.contentType = ContentType.WEBPAG;
                shareContent.shareType = ShareType.WECHAT;
                WeChatShareHandler handler = new WeChatShareHandler((Activity) mContext, payInfo1.appid);
                handler.share(shareContent, new ShareListener() {
                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else if (payMode.equals("wxxiaochengxu")) {
                // The mini-program request is built from the same PayInfo fields as in the
                // price-order handler.
                initWeChat(payInfo1.appid);
                WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger2.d("shouldOverrideUrlLoading:---------" + url);
            // Remembers the last Alipay app-launch link in alipayUrl.
            if (url.startsWith("alipays://platformapi/startApp")) {
                final Intent intent = new Intent();
                alipayUrl = url;
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
            }
            if (url.startsWith("https://mclient.alipay.com/h5Continue.htm?")) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(alipayUrl));
            }
            if (url.contains("wx.tenpay.com") == true) {
                view.loadUrl(url, extraHeaders);
            }
            // App links leave the WebView for an external app. Everything else stays in the
            // WebView with the shared headers.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                view.loadUrl(url, extraHeaders);
            }
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        /**
         * Any certificate error cancels the load, so a payment page with an invalid certificate
         * never loads.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Shared by both order requests in doPay.
     */
    PayListLoader payListLoader = new PayListLoader();

    /**
     * Headers for every load PayWebViewClient makes. They hold the WeChat Referer and are never
     * cleared, so values carry over between orders within this fragment.
     */
    Map<String, String> extraHeaders = new HashMap<>();
    /**
     * Last alipays startApp link seen by PayWebViewClient.
     */
    String alipayUrl = "";

    /**
     * An empty app id or the package's own id leaves the SDK as initView set it. Any other id
     * replaces the app id in ShareConfig and reinitialises the helper, and stays in force until
     * initView runs again.
     */
    public void initWeChat(String appId) {
        if (!StringUtils.isEmpty(appId)) {
            if (!appId.equals(PackageConfig.WX_APP_ID)) {
                ShareConfig.getInstance().setAppId(appId);
                WeChatHelper.init(mContext);
            }
        }
    }

    /**
     * PayInfo of the last plain order, set together with lastPayMode and read by onEventBus for
     * replay.
     */
    private PayInfo payInfo;

    /**
     * Delivered on the main thread. On API 18 and above, an event arriving while the fragment is
     * detached or hidden is dropped; below that the check is skipped. Otherwise it replays the
     * last plain order with its stored mode, passing 0 so the trade number is recorded. The stored
     * fields are never cleared, so each later event launches the same payment again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ProfileSlotB result) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) return;
        }
        if (payInfo != null && !TextUtils.isEmpty(lastPayMode)) {
            handlePayInfo(0, lastPayMode, payInfo);
        }
    }
}
