/*
 * Shows the payment-method screen for one recharge product passed in the launching Intent, and
 * starts payment through the method the user picks. initView builds the header from the product's
 * title lines and shows either a server-supplied list of modes or the fixed Alipay and WeChat
 * rows; both routes end in selectPayType, which asks the server for a PayInfo for that product and
 * type. handlePayInfo then dispatches by type to the Alipay SDK, the WeChat SDK, a WeChat mini
 * program, a WeChat share, or a WebView that is never added to the layout and hands payment app
 * links to the system. payType and payInfo are kept so a PayRetryEvent can rerun the dispatch, and
 * pendingWebPay with outTradeNo lets onResume ask the server for a web payment's result once the
 * user returns.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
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

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.AccountApi;
import unnamed.PayListLoader;
import unnamed.AppUtils;
import unnamed.UrlDecoder;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.PackageConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.LogUtil;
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
import unnamed.PayRetryEvent;

/**
 * 充值支付方式界面
 */
public class PayOrderInfoActivity extends MichatBaseActivity implements View.OnClickListener {

	/**
	 * Shown only when the product carries a non-empty modeschong list; otherwise the fixed rows in
	 * llOldpaytype are used.
	 */
	@BindView(R.id.rv_newpaytype)
	public EasyRecyclerView rvNewpaytype;

	/**
	 * The product info extra.
	 */
	public static String PRODUCT_INFO_EXTRA = "PayProductsInfo";
	/**
	 * The moneydesc extra.
	 */
	public static String MONEY_DESC_EXTRA = "moneydesc";
	@BindView(R.id.iv_icmoney)
	public ImageView ivIcmoney;
	@BindView(R.id.line1)
	public LinearLayout line1;
	@BindView(R.id.line2)
	public LinearLayout line2;
	@BindView(R.id.moneydesc)
	public TextView tvMoneydesc;
	@BindView(R.id.stv_zhifubao)
	public SuperTextView stvZhifubao;
	@BindView(R.id.stv_weixin)
	public SuperTextView stvWeixin;
	@BindView(R.id.stv_yinhangka)
	public SuperTextView stvYinhangka;
	/**
	 * The payment util.
	 */
	AccountApi payUtil = new AccountApi();
	/**
	 * The pay requester.
	 */
	PayListLoader payRequester = new PayListLoader();
	@BindView(R.id.ll_oldpaytype)
	public LinearLayout llOldpaytype;
	@BindView(R.id.layout_title2)
	public LinearLayout layoutTitle2;
	/**
	 * The product info.
	 */
	PayProductsInfo productInfo = new PayProductsInfo();
	/**
	 * Set to true only when a WebView payment starts; onResume reads it once and then resets it to
	 * false.
	 */
	public boolean pendingWebPay = false;
	/**
	 * Order number kept for web payments dispatched with rtnCode 0, and cleared on every onResume.
	 */
	public String outTradeNo = "";
	/**
	 * The moneydesc.
	 */
	String moneydesc;
	/**
	 * The headers.
	 */
	Map<String, String> refererHeaders = new HashMap<>();

	/**
	 * Last server response and its type, written before the dialog check so a later PayRetryEvent
	 * can resume the same order.
	 */
	private PayInfo payInfo;
	private String payType;
    BaseRecyclerAdapter<PayProductsInfo.Modeschong> payTypeAdapter;
    /**
     * Replaced by productInfo.modeschong in initView, so an item click position indexes the same
     * list the adapter was filled from.
     */
    List<PayProductsInfo.Modeschong> payModes = new ArrayList<>();

    public class PayTypeViewHolder extends BaseViewHolder2 {
        private ImageView typeIcon;
        private TextView typeName;

        @Override
        public void setData(Object data) {
            bindPayType((PayProductsInfo.Modeschong) data);
        }

        public PayTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_paytype);
            typeIcon = (ImageView) findViewById(R.id.iv_type);
            typeName = (TextView) findViewById(R.id.tv_type);
        }

        public void bindPayType(PayProductsInfo.Modeschong item) {
            // The base holder keeps the item first, then the icon and name are drawn from its
            // chongImg and chongName.
            super.setData(item);

            ImageLoader.with(getContext())
                    .load(item.chongImg)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.head_default)
                    .into(typeIcon);

            typeName.setText(item.chongName);
        }
    }

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_payorderinfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Views are bound before use, and the EventBus registration is paired with the unregister
		// in onDestroy.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initView() {
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
		titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
		//微信分享存下appid
		ShareConfig.getInstance().setAppId(PackageConfig.WX_APP_ID);
		WeChatHelper.init(this);


		// Callers must pass PRODUCT_INFO_EXTRA and MONEY_DESC_EXTRA, because the lines below
		// dereference productInfo and moneydesc directly.
		productInfo  = getIntent().getParcelableExtra(PRODUCT_INFO_EXTRA);
		moneydesc = getIntent().getStringExtra(MONEY_DESC_EXTRA);
		//返回按钮
		titleBar.setLeftImage(R.drawable.ic_top_back);
		// 更改标题文本与颜色
		titleBar.setCenterText("支付方式", R.color.TitleBarTextColorPrimary);
		titleBar.setTitleBarCall(this);
		stvZhifubao.setOnClickListener(this);
		stvWeixin.setOnClickListener(this);
		stvYinhangka.setOnClickListener(this);
		ImageLoader.with(this).load(productInfo.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(ivIcmoney);

		// Each segment of title2.line1 becomes one TextView with its own colour, text and size,
		// inserted at index i so the order follows the list; Color.parseColor throws on a colour
		// string it cannot parse.
		for (int i = 0; i < productInfo.title2.line1.size(); i++) {
			TextView line1 = new TextView(this);
			int co = Color.parseColor(productInfo.title2.line1.get(i).c);
			line1.setTextColor(co);
			line1.setText(productInfo.title2.line1.get(i).t);
			line1.setTextSize(productInfo.title2.line1.get(i).s);
			this.line1.addView(line1, i);
		}
		for (int i = 0; i < productInfo.title2.line2.size(); i++) {
			TextView line2 = new TextView(this);
			int co = Color.parseColor(productInfo.title2.line2.get(i).c);
			line2.setTextColor(co);
			line2.setText(productInfo.title2.line2.get(i).t);
			line2.setTextSize(productInfo.title2.line2.get(i).s);
			this.line2.addView(line2, i);
		}
		// The server text carries literal backslash-n pairs; for example "a\\nb" is shown as two
		// lines "a" and "b".
		tvMoneydesc.setText(moneydesc.replace("\\n","\n"));
		// The bank card row is always hidden, and the Alipay and WeChat rows are hidden when modes
		// does not contain their keyword.
		stvYinhangka.setVisibility(View.GONE);
		if (!productInfo.modes.contains("alipay")) {
			stvZhifubao.setVisibility(View.GONE);
		}
		if (!productInfo.modes.contains("wxpay")) {
			stvWeixin.setVisibility(View.GONE);
		}

		if(productInfo.modeschong != null && productInfo.modeschong.size() > 0){
			llOldpaytype.setVisibility(View.GONE);
            rvNewpaytype.setVisibility(View.VISIBLE);

            //配置recyclerview
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            rvNewpaytype.setLayoutManager(layoutManager);

            // A #e5e5e5 divider 0.3dp thick, drawn above the first item but not below the last.
            DividerDecoration2 divider = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), 0, 0);
            divider.setDrawHeader(true);
            divider.setDrawFooter(false);
            rvNewpaytype.addItemDecoration(divider);

            payTypeAdapter = new BaseRecyclerAdapter<PayProductsInfo.Modeschong>(PayOrderInfoActivity.this) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    return new PayTypeViewHolder(parent);
                }
            };
            payModes = productInfo.modeschong;
            payTypeAdapter.addAll(payModes);
            payTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A list click sends the item's chongType through the same path as the fixed
                    // rows.
                    selectPayType(payModes.get(position).chongType);
                }
            });
            rvNewpaytype.setAdapter(payTypeAdapter);
            rvNewpaytype.setItemAnimator(null);

        }else{
            llOldpaytype.setVisibility(View.VISIBLE);
            rvNewpaytype.setVisibility(View.GONE);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WeChatHelper.detach();
		// ChargeResultConfig is posted while this screen is still registered, so other subscribers
		// learn that it closed.
		EventBus.getDefault().post(new ChargeResultConfig());
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected void initTopTitleBar() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.stv_zhifubao:
			selectPayType("alipay");
			break;
		case R.id.stv_weixin:
			selectPayType("wxpay");
			break;

		default:
			break;
		}

	}


	public void selectPayType(final String type) {
		startPay(type);
	}

	public void startPay(final String type) {
		// The request is asynchronous; the chosen type is captured by the callback and saved only
		// when the server answers.
		payRequester.requestPayInfo(productInfo.productid, type, new DataCallback<PayInfo>(){

			@Override
			public void onSuccess(PayInfo data) {
				handleResult(data);
			}

			public void handleResult(PayInfo result) {
				payType = type;
				payInfo = result;
				// A server dialog holds the order back and nothing else runs; a null result falls
				// through to handlePayInfo, where it throws and is printed.
				if(result != null && result.dailog != null){
					RechargeHelper.showDialog(PayOrderInfoActivity.this,result.dailog);
				}else{
					handlePayInfo(0, type, result);
				}
			}

			@Override
			public void onFail(int errorCode, String msg) {
				// Error code -1 gets a fixed retry message; any other code shows the server's own
				// message.
				if (errorCode == -1) {
					ToastUtil.postShortToast("获取订单失败，请重试");
				} else{
					ToastUtil.postShortToast(msg);
				}
			}
		});
	}


	/**
	 * Only rtnCode 0 stores out_trade_no; onEventBus passes 0 as well, since an order held back
	 * by the server's dialog has not stored it yet. A null result, or a null field used with
	 * equals, throws inside the try block and is only printed.
	 */
	private void handlePayInfo(int rtnCode, String payType, PayInfo result) {

		try {
			// Alipay and Huabei share one path, and paymode "alipaywap" picks the web flow over
			// the SDK.
			if (payType.equals("alipay")||payType.equals("huabei")) {
				if(result.paymode.equals("alipaywap")){
					//判断有没安装app
					if (AppUtils.isAlipayInstalled(PayOrderInfoActivity.this)) {
						pendingWebPay = true;
						final WebView mWebView = new WebView(PayOrderInfoActivity.this);
						WebSettings webSettings = mWebView.getSettings();
						webSettings.setJavaScriptEnabled(true);
						webSettings.setDefaultTextEncodingName("UTF-8");
						mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
						mWebView.setWebChromeClient(new WebChromeClient());
						PayWebViewClient mWebViewClient;
						mWebViewClient = new PayWebViewClient();
						if (rtnCode == 0)
							outTradeNo = result.out_trade_no;
						mWebView.setWebViewClient(mWebViewClient);

						// The url is loaded, then passed through the client's own check: an https
						// page is loaded again with the Referer headers, while an alipays link is
						// opened in the app at once.
						mWebView.loadUrl(result.data);
						mWebViewClient.shouldOverrideUrlLoading(mWebView, result.data);
					} else {
						ToastUtil.postShortToast("您的手机未安装支付宝");
					}
				}else{
					pendingWebPay = false;
					// In the SDK flow result.data is a Base64 order string that is decoded before
					// it goes to AlipayHelper; the callback shows its second string as a toast.
					AlipayHelper.pay(PayOrderInfoActivity.this,  new String(UrlDecoder.decodeBase64(result.data)), new ResultCallback7() {
						@Override
						public void onResult(String s, String s1) {
							ToastUtil.showShortToastCenter(PayOrderInfoActivity.this, s1);
						}
					});
				}

			}
			else if (payType.equals("wxpay")||payType.equals("wxpay1")) {
				// The server's appid is registered before any WeChat call, so the SDK acts under
				// that id.
				registerWxApi(result.appid);
				// An empty mweb_url means a native SDK payment built from result; otherwise the H5
				// page is opened in a WebView.
				if (StringUtils.isEmpty(result.mweb_url)){
					pendingWebPay = false;
					WeChatHelper.pay(PayInfo.getWeixinPayReq(result),new ShareCallback() {
						@Override
						public void onSuccess(PayResp response) {
							ToastUtil.postShortToast("支付成功");
						}

						@Override
						public void onError(int errorCode) {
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
					pendingWebPay = true;
					final WebView mWebView = new WebView(PayOrderInfoActivity.this);
					WebSettings webSettings = mWebView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setDefaultTextEncodingName("UTF-8");
					mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
					mWebView.setWebChromeClient(new WebChromeClient());
					PayWebViewClient mWebViewClient;
					mWebViewClient = new PayWebViewClient();
					// The Referer goes into the shared map that PayWebViewClient adds to every
					// load, and it replaces any value from an earlier order.
					refererHeaders.put("Referer", result.referrer);
					LogUtil.d("wx","重置中心addReferer3="+ result.referrer);
					if (rtnCode == 0)
						outTradeNo = result.out_trade_no;
					mWebView.setWebViewClient(mWebViewClient);
					mWebView.loadUrl(result.mweb_url);
					mWebViewClient.shouldOverrideUrlLoading(mWebView, result.mweb_url);
				}
			}
			else if (payType.equals("wxgongzhonghao")) {
				//注册微信
				registerWxApi(result.appid);

				//直接调用微信分享
				//组装分享信息
				ShareContent shareContent=new ShareContent();
				// The public-account type shares a web page into WeChat, and its listener
				// callbacks give the user no feedback.
				shareContent.content = result.body;
				shareContent.title = result.title;
				shareContent.url = result.url;
				shareContent.imageUrl = result.imgurl;
				shareContent.contentType = ContentType.WEBPAG;
				shareContent.shareType = ShareType.WECHAT;
				WeChatShareHandler weChatShareHandler = new WeChatShareHandler(PayOrderInfoActivity.this,result.appid);
				weChatShareHandler.share(shareContent, new ShareListener() {
					@Override
					public void onComplete(Object platform) {

					}

					@Override
					public void onError(Exception error) {

					}

					@Override
					public void onCancel() {

					}
				});
			}else if (payType.equals("wxxiaochengxu")) {
				//注册微信
				registerWxApi(result.appid);
				//拉起微信小程序支付
				WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(result));
			}
			else if (payType.equals("unionpay")) {
			}
		} catch (Exception e) {
			// Any exception in the dispatch, including from a null result or field, is only
			// printed and the user sees nothing.
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(final PayRetryEvent event) {
		// On SDK 18 and above, events that arrive after the screen began finishing or was
		// destroyed are ignored.
		if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
			return;
		}

		// Only an order already answered by the server is retried, with rtnCode 0 so a web flow
		// stores outTradeNo again.
		if(payInfo != null && !TextUtils.isEmpty(payType)){
			handlePayInfo(0, payType, payInfo);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the user comes back from a payment app, the stored order number is Base64-encoded
		// and queried; the result text is toasted and a failure is silent.
		if (pendingWebPay) {
			if (!StringUtils.isEmpty(outTradeNo)) {
				new PayListLoader().queryResult(
						UrlDecoder.encodeBase64(outTradeNo.getBytes()),
						new DataCallback<String>() {
							@Override
							public void onSuccess(String resultStr) {
								ToastUtil.postShortToast(resultStr);
							}

							@Override
							public void onFail(int errorCode, String msg) {
							}
						});
			}
		}
		// Both are reset on every resume, so each web payment is queried at most once.
		outTradeNo = "";
		pendingWebPay = false;
	}



	public void registerWxApi(String appid) {
		// An empty id or the package's own id leaves the current setup; for any other id the
		// config is switched and WeChat is initialised again.
		if (StringUtils.isEmpty(appid) || appid.equals(PackageConfig.WX_APP_ID)) {
		} else {
			ShareConfig.getInstance().setAppId(appid);
			WeChatHelper.init(this);
		}
	}

	/**
	 * Loads the web payment pages and hands payment app links to the system.
	 */
	public class PayWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.d("shouldOverrideUrlLoading:---------" + url);

			// WeChat and Alipay payment links are opened in their apps with ACTION_VIEW; a failed
			// launch is swallowed, and returning true stops the WebView from loading the link.
			if(url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")){
				Intent in = new Intent();
				in.setAction(Intent.ACTION_VIEW);
				in.setData(Uri.parse(url));
				try{
					PayOrderInfoActivity.this.startActivity(in);
				}catch (Exception e){

				}
				return true;
			}
			// Every other url is loaded by the WebView itself with the stored Referer headers.
			if (url.contains("wx.tenpay.com")) {
				view.loadUrl(url,refererHeaders);
			}
			else {
				view.loadUrl(url, refererHeaders);
			}
			return true;
		}
		@Override
		public void onPageCommitVisible(WebView view, String url) {
			super.onPageCommitVisible(view, url);

		}
		@Override
		public void onReceivedSslError(WebView view,
									   SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load, so a page with a certificate error never reaches the
			// user.
			handler.cancel();
		}
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
		}
	}

}
