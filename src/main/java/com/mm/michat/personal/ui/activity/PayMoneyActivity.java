/*
 * Builds a recharge screen whose layout depends on MiChatApplication.sessionUserId. initView sets
 * up one of two lists, each with its own row holder, header visibility and click action. initData
 * then fetches a PayListModel through PayListLoader. On success the model is stored in
 * payListData, and renderPayList fills the header balance, sizes and loads the WebView ad page,
 * and refills the adapter; on failure the error view and a toast appear. Item clicks index into
 * payListData.products, so they act on the last successful load. onDestroy posts a
 * ChargeResultConfig on the default EventBus.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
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
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.RechargeHelper;
import unnamed.PayListLoader;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.RecyclerPager;
import unnamed.UrlHandler;
import unnamed.DataCallback;
import unnamed.ChargeResultConfig;

public class PayMoneyActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    View errorView;         //加载失败页面
    View emptyView;         //空页面
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Not read or written anywhere in this class.
     */
    private RecyclerPager recyclerPager;
    BaseRecyclerAdapter<PayProductsInfo> adapter;
    /**
     * Starts as an empty model and is replaced as a whole on each non-null load, so click handlers
     * always read the list currently shown.
     */
    private PayListModel payListData = new PayListModel();
    @BindView(R.id.mainadurl)
    public WebView mainadurl;
    /**
     * Help link read in initView; when it is empty the right title-bar icon is not set, so
     * right_1_click has nothing to open.
     */
    String pay_help = "";

    /**
     * These header views are assigned only in the header's onBindView, and renderPayList writes to
     * them, so it needs the header to have been bound.
     */
    TextView tvMoney;
    TextView jifenMoneyText;
    TextView moneyUnitText;
    TextView jifenUnitText;
    LinearLayout moneyLayout;
    LinearLayout jifenLayout;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

    @Override
    protected void initTopTitleBar() {
    }

    /**
     * One loader instance is reused by initData for both the first load and every reload.
     */
    PayListLoader payListLoader = new PayListLoader();

    /**
     * The two branches differ only in holder type (JifenHolder or ProductHolder), which header
     * block is visible, divider argument (0 or 0.5dp), click action (payWithJifen or pay) and
     * WebView visibility; the error, empty and layout-manager setup is the same.
     */
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("充值中心", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.defaultMessageKey);
         // Taken from the default message preference store under the key "pay_help".
         pay_help = preferenceStore.getString("pay_help");
        if (StringUtils.isEmpty(pay_help)) {

        } else {
            titleBar.setRightImage(R.drawable.ic_rankhelp);

        }
        // Mode "1" shows the points balance without the ad page
        if(MiChatApplication.sessionUserId.equals("1")){
            mainadurl.setVisibility(View.GONE);
            // A new adapter is created on every initView call, so any rows from an earlier adapter
            // are not carried over.
            adapter=new BaseRecyclerAdapter<PayProductsInfo>(PayMoneyActivity.this) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    return new JifenHolder(parent);
                }
            };
            // Clearing first guarantees the adapter holds exactly one header, the one added below.
            adapter.removeAllHeader();
            adapter. addHeader(new BaseRecyclerAdapter.ItemViewFactory() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney,null);
                }

                @Override
                public void onBindView(View headerView) {
                    moneyLayout=headerView.findViewById(R.id.ll_old);
                    tvMoney=headerView.findViewById(R.id.tv_money);
                    moneyUnitText=headerView.findViewById(R.id.tv_moneydanwei);

                    jifenLayout=headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText=headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText=headerView.findViewById(R.id.tv_jifen_moneydanwei);

                    // This branch shows only the ll_jifen block of the shared item_paymoney
                    // header.
                    moneyLayout.setVisibility(View.GONE);
                    jifenLayout.setVisibility(View.VISIBLE);
                }
            });
            // Same color and 12dp side arguments as the other branch; only the second argument is
            // 0 here instead of 0.5dp.
            final DividerDecoration2 divider = new DividerDecoration2(Color.parseColor("#e5e5e5"),  DisplayUtils2.dp2px(this, 0), DisplayUtils2.dp2px(this, 12),  DisplayUtils2.dp2px(this, 12));


            adapter. setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The clicked position is used directly as an index into payListData.products,
                    // the same list renderPayList passes to adapter.addAll, so the two must stay
                    // in step.
                    RechargeHelper.payWithJifen(payListData.moneydesc,payListData.products.get(position),PayMoneyActivity.this);

                }
            });

            // The error and empty views belong to EasyRecyclerView; only their child views are
            // looked up and filled here.
            errorView = easyrectclerview.getErrorView();
            reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

            emptyView = easyrectclerview.getEmptyView();
            ivEmpty= (ImageView) emptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty= (TextView)emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无数据，刷新试试吧~");

            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry runs the whole load again; on success it replaces the rows and, in the
                    // other branch, reloads the ad page.
                    initData();
                }
            });


            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            easyrectclerview.setLayoutManager(layoutManager);
            // The divider is not drawn before the first item, which keeps it off the top of the
            // list.
            divider.setDrawFirst(false);
            easyrectclerview.addItemDecoration(divider);
            easyrectclerview.setAdapter(adapter);



        }else{
            mainadurl.setVisibility(View.VISIBLE);
            adapter=new BaseRecyclerAdapter<PayProductsInfo>(PayMoneyActivity.this) {
                @Override
                public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                    return new ProductHolder(parent);
                }
            };
            adapter.removeAllHeader();
            adapter. addHeader(new BaseRecyclerAdapter.ItemViewFactory() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney,null);
                }

                @Override
                public void onBindView(View headerView) {
                    moneyLayout=headerView.findViewById(R.id.ll_old);
                    tvMoney=headerView.findViewById(R.id.tv_money);
                    moneyUnitText=headerView.findViewById(R.id.tv_moneydanwei);

                    jifenLayout=headerView.findViewById(R.id.ll_jifen);
                    jifenMoneyText=headerView.findViewById(R.id.tv_jifen_money);
                    jifenUnitText=headerView.findViewById(R.id.tv_jifen_moneydanwei);

                    // This branch shows the ll_old balance block and hides ll_jifen, the reverse
                    // of the other branch.
                    moneyLayout.setVisibility(View.VISIBLE);
                    jifenLayout.setVisibility(View.GONE);
                }
            });
            final DividerDecoration2 divider = new DividerDecoration2(Color.parseColor("#e5e5e5"),  DisplayUtils2.dp2px(this, 0.5f),  DisplayUtils2.dp2px(this, 12),  DisplayUtils2.dp2px(this, 12));


            adapter. setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Same indexing rule as the other branch, but the sale goes through
                    // RechargeHelper.pay, with moneydesc passed along.
                    RechargeHelper.pay(payListData.moneydesc,payListData.products.get(position),PayMoneyActivity.this);

                }
            });

            errorView = easyrectclerview.getErrorView();
            reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

            emptyView = easyrectclerview.getEmptyView();
            ivEmpty= (ImageView) emptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty= (TextView)emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText("暂无数据，刷新试试吧~");

            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });


            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            easyrectclerview.setLayoutManager(layoutManager);
            divider.setDrawFirst(false);
            easyrectclerview.addItemDecoration(divider);
            easyrectclerview.setAdapter(adapter);

        }





    }

    @Override
    protected void initData() {
        payListLoader.loadPayList(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                    // The callback delivers an Object; anything other than a PayListModel or null
                    // would throw ClassCastException here.
                    handleModel((PayListModel) data);

            }

            public void handleModel(PayListModel data) {
                // A null result shows the empty view and leaves the earlier payListData and rows
                // untouched.
                if (data != null) {
                    payListData = data;
                    renderPayList(data);
                } else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure both the ad WebView and the list are replaced by the error view, and
                // the server message is shown as a toast.
                mainadurl.setVisibility(View.GONE);
                easyrectclerview.showError();

                ToastUtil.postShortToast(msg);
            }
        });
    }

    /**
     * Must run on the main thread because it touches views; the sessionUserId check mirrors the
     * one in initView so the matching header fields are the ones written.
     */
    public void renderPayList(PayListModel t) {
        if(MiChatApplication.sessionUserId.equals("1")){
            // Concatenating with "" turns money into text whatever its type.
            jifenMoneyText.setText(""+t.money);
            jifenUnitText.setText("当前余额("+MiChatApplication.goldName+")");
            mainadurl.setVisibility(View.GONE);

        }else{
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(""+t.money);
            moneyUnitText.setText(""+MiChatApplication.goldName+"余额");
            mainadurl.setVisibility(View.VISIBLE);


            // Width -1 is MATCH_PARENT; height is t.adheight parsed as an integer and converted
            // from dp, so "120" gives 120dp in pixels, while a null or non-numeric value throws
            // NumberFormatException.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DisplayUtils2.dp2px(getApplicationContext(), Integer.valueOf(t.adheight)));
            mainadurl.setLayoutParams(layoutParams);
            loadAdPage(t.mainadurl);
        }
        // Rows are replaced, not appended, so a reload never duplicates products.
        adapter.clear();
        adapter.addAll(t.products);


    }

    /**
     * The two X-API headers from UserSession go only with this first request; pages opened later
     * through shouldOverrideUrlLoading are loaded without them.
     */
    public void loadAdPage(final String adUrl) {
        final Map<String, String> headers = new HashMap();
        headers.put("X-API-PASSWORD", UserSession.getPassword());
        headers.put("X-API-USERID", UserSession.getUserid());
        // A failure while changing settings is only logged, and the page is still loaded below.
        try {
            mainadurl.getSettings().setJavaScriptEnabled(true);
            mainadurl.getSettings().setDomStorageEnabled(true);
            mainadurl.getSettings().setUseWideViewPort(true);
            mainadurl.getSettings().setLoadWithOverviewMode(true);

            // setMixedContentMode exists only from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                WebSettings webSettings = mainadurl.getSettings();
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception excepton) {
            excepton.printStackTrace();
        }

        mainadurl.setVisibility(View.VISIBLE);
        mainadurl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Non-web schemes are handed to the app's own URL handler
                if (!url.startsWith("http://") && !url.startsWith("https://")) {

                    // Returning true stops the WebView from trying to open the non-web link
                    // itself.
                    UrlHandler.handleUrl(url, PayMoneyActivity.this);

                    return true;
                } else {
                    // Web links stay inside this same WebView instead of opening an external
                    // browser.
                    if(PayMoneyActivity.this.mainadurl!=null)
                    PayMoneyActivity.this.mainadurl.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            // This overload is called from API 23 onward for any failed resource, including
            // subresources, and each such failure hides the whole ad view.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                PayMoneyActivity.this.mainadurl.setVisibility(View.GONE);

                super.onReceivedError(view, request, error);

            }

        });
        mainadurl.loadUrl(adUrl, headers);

    }

    /**
     * Called by the title bar, which was given this activity through setTitleBarCall, when the
     * right image is tapped.
     */
    @Override
    public void right_1_click() {
        UrlHandler.handleUrl(pay_help, this);
    }

    /**
     * The field initializers run after super(parent, layout), so findView already sees the
     * inflated item_productsbean views.
     */
    public class ProductHolder extends BaseViewHolder2 {

        ImageView productImage= (ImageView) findView(R.id.iv_products);;
        LinearLayout titleLayout = (LinearLayout) findView(R.id.layout_title);
        AlxUrlRoundButton priceButton = (AlxUrlRoundButton) findView(R.id.tv_money);
        AlxUrlTextView mainTitleText = (AlxUrlTextView) findView(R.id.maintitle);
        AlxUrlTextView subTitleText = (AlxUrlTextView) findView(R.id.subtitle);


        public ProductHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsbean);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void setData(Object data) {
            bindProduct((PayProductsInfo) data);
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public void bindProduct(PayProductsInfo data) {
            // The titles are parsed as HTML, so tags in maintitle and subtitle are rendered as
            // formatting.
            mainTitleText.setText(Html.fromHtml(data.maintitle));
            subTitleText.setText(Html.fromHtml(data.subtitle));
            priceButton.setText(data.money);

            // The image is loaded at high priority, and default_img is shown until it arrives.
            ImageLoader.with(getContext()).load(data.url).priority(Priority.HIGH).placeholder(R.drawable.default_img).into(productImage);

        }
    }


    /**
     * Built on item_productsjifenbean; as in ProductHolder, the views are found after the
     * superclass has inflated that layout.
     */
    public class JifenHolder extends BaseViewHolder2 {

        AlxUrlTextView titleText=(AlxUrlTextView)findView(R.id.money);
        AlxUrlTextView otherTitleText=(AlxUrlTextView)findView(R.id.jifen);
        RoundButton subtitleButton=(RoundButton)findView(R.id.rb_first);
        AlxUrlRoundButton moneyButton=(AlxUrlRoundButton)findView(R.id.tv_money);

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void setData(Object data) {
         bindJifen((PayProductsInfo) data);
        }

        public JifenHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsjifenbean);
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        public void bindJifen(PayProductsInfo data) {
            titleText.setText(""+data.maintitle);

            // An empty otherTitle leaves otherTitleText unchanged.
            if(StringUtils.isEmpty(data.otherTitle)){

            }else{
                otherTitleText.setText(""+data.otherTitle);
                otherTitleText.setVisibility(View.VISIBLE);
            }

            // The subtitle button is hidden when the text is empty and shown again when a later
            // row has some.
            if(StringUtils.isEmpty(data.subtitle)){
                subtitleButton.setVisibility(View.GONE);
            }else{
                subtitleButton.setText(data.subtitle);
                subtitleButton.setVisibility(View.VISIBLE);
            }

            moneyButton.setText(""+data.money);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields easyrectclerview and mainadurl; initView and renderPayList
        // use both of them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start and resume tracking here pair with the end and pause calls in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted each time the screen is destroyed, whether or not a payment was
        // made.
        EventBus.getDefault().post(new ChargeResultConfig());


    }
}
