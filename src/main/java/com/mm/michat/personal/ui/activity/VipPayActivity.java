/*
 * onCreate reads the offer, fills in the views and wires the two pay rows to pay. pay asks the
 * server for an order of the chosen type, keeps its trade number and opens the Alipay or WeChat
 * SDK with it. When the activity comes back to the front, onResume queries that trade number once.
 * The only state shared between these steps is pendingOutTradeNo, which pay sets and onResume
 * reads and clears. Each step reports what happened with a toast.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.entity.VipProductsBean;
import com.tencent.mm.opensdk.modelpay.PayResp;

import butterknife.ButterKnife;
import unnamed.AlipayHelper;
import unnamed.DataCallback;
import unnamed.PackageConfig;
import unnamed.PayListLoader;
import unnamed.ResultCallback7;
import unnamed.ShareCallback;
import unnamed.ShareConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatHelper;

/**
 * Pays for one VIP offer (extra "vip_product", the offer as JSON): shows it and offers Alipay and
 * WeChat Pay. A chosen way makes a VIP order on the server and hands it to that payment SDK; when
 * the user comes back, the order is asked about once and the answer shown ("订单未支付" until
 * the payment is really made).
 */
public class VipPayActivity extends MichatBaseActivity {

    /**
     * Key of the intent extra holding the offer as JSON; without it the page closes at once.
     */
    public static final String EXTRA_VIP_PRODUCT = "vip_product";

    public View divider;

    public ImageView ivVipimg;
    public TextView tvName;
    public TextView tvTitle;
    public TextView tvNamenext;
    public TextView tvHint;
    public SuperTextView stvZhifubao;
    public SuperTextView stvWeixin;
    public SuperTextView stvYinhangka;
    public LinearLayout llOldpaytype;
    public EasyRecyclerView rvNewpaytype;

    /**
     * The offer being paid for; onCreate either sets it to a non-null value or finishes, so pay
     * can read it without a check.
     */
    private VipProductsBean product;
    /**
     * Trade number of the last order made, waiting to be queried; null when there is nothing to
     * ask about.
     */
    private String pendingOutTradeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra(EXTRA_VIP_PRODUCT);
        // A missing or empty extra gives no product, and the page finishes before any view is
        // touched.
        product = StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, VipProductsBean.class);
        if (product == null) {
            finish();
            return;
        }
        tvName.setText(product.title);
        // The price is shown as given, with the sign in front, e.g. money "30" becomes "¥30".
        tvTitle.setText("¥" + product.money);
        // Days are shown with the day unit, e.g. "30" becomes "30天"; empty days leave the line
        // blank.
        tvNamenext.setText(StringUtils.isEmpty(product.days) ? "" : product.days + "天");
        tvHint.setText(StringUtils.isEmpty(product.desc) ? "" : product.desc);
        if (!StringUtils.isEmpty(product.img)) {
            Glide.with(this).load(product.img).into(ivVipimg);
        }
        stvZhifubao.setLeftString("支付宝支付");
        stvWeixin.setLeftString("微信支付");
        // Only the Alipay and WeChat rows stay visible; the bank card row and the recycler of
        // other pay types are hidden.
        stvYinhangka.setVisibility(View.GONE);
        rvNewpaytype.setVisibility(View.GONE);
        // The WeChat app id is set on the shared config before the WeChat helper is initialised,
        // so the config holds it by the time the helper runs.
        ShareConfig.getInstance().setAppId(PackageConfig.WX_APP_ID);
        WeChatHelper.init(this);
        stvZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay("alipay");
            }
        });
        stvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay("wxpay");
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip_pay;
    }

    private void pay(final String payType) {
        // The order is requested for this offer's productid and the chosen pay type, "alipay" or
        // "wxpay". The answer arrives in the callback.
        new PayListLoader().requestVipPayInfo(product.productid, payType, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                PayInfo info = (PayInfo) data;
                // A null order or a closing page stops here without a toast, and no SDK is opened.
                if (info == null || isFinishing()) {
                    return;
                }
                // The trade number is stored before the SDK opens, so the onResume that follows
                // the payment screen finds it and queries the result.
                pendingOutTradeNo = info.out_trade_no;
                // Only "alipay" takes this branch; any other type goes to WeChat Pay.
                if (payType.equals("alipay")) {
                    // The order string reaches Alipay base64-decoded and turned into a String with
                    // the platform charset; empty data is passed as an empty order.
                    String order = StringUtils.isEmpty(info.data) ? "" : new String(UrlDecoder.decodeBase64(info.data));
                    AlipayHelper.pay(VipPayActivity.this, order, new ResultCallback7() {
                        @Override
                        public void onResult(String code, String msg) {
                            // Alipay's own message is shown whatever its code, so the toast shows
                            // the SDK's wording.
                            ToastUtil.showShortToastCenter(VipPayActivity.this, msg);
                        }
                    });
                } else {
                    // The WeChat request is built from the same order info; each outcome of the
                    // SDK gets its own fixed toast.
                    WeChatHelper.pay(PayInfo.getWeixinPayReq(info), new ShareCallback() {
                        @Override
                        public void onComplete(PayResp resp) {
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
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // An empty server message is replaced by the generic retry text.
                ToastUtil.postShortToast(StringUtils.isEmpty(msg) ? "获取订单失败，请重试" : msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume but only acts when an order is pending, e.g. after returning
        // from a payment screen.
        if (!StringUtils.isEmpty(pendingOutTradeNo)) {
            String outTradeNo = pendingOutTradeNo;
            // The field is cleared before the query is sent, so later resumes do not ask again
            // about the same order.
            pendingOutTradeNo = null;
            // The trade number goes to the query base64-encoded, from its bytes in the platform
            // charset.
            new PayListLoader().queryResult(UrlDecoder.encodeBase64(outTradeNo.getBytes()), new DataCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    // An empty success message falls back to "支付成功"; otherwise the server's text
                    // is shown.
                    ToastUtil.postShortToast(StringUtils.isEmpty(msg) ? "支付成功" : msg);
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.postShortToast(msg);
                }
            });
        }
    }
}
