package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.mm.michat.personal.entity.PayInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlipayHelper;
import unnamed.DataCallback;
import unnamed.PayListLoader;
import unnamed.RechargeHelper;
import unnamed.ResultCallback7;
import unnamed.ShareCallback;
import unnamed.ShareConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatHelper;

/**
 * The quick top-up page a "fastpay" link opens (UserInfoNavigator.openFastPay): up to three
 * products to pick from, the pay way (Alipay, WeChat, WeChat mini program) and one pay button.
 * The order is asked from the server (PayListLoader, with the price id when pro_modes is "2")
 * and handed to the pay SDK; a server dialog attached to the order is shown instead.
 * Extras: "fastlist" (FastModel list), "title", "subtitle", "more" (1 shows the link to the full
 * pay page), "ptitle" (pay button text), "paytype" (the pay way chosen at start).
 */
public class FastActivity extends MichatBaseActivity {
    public ImageButton ibClose;
    public TextView tvTitle;
    public TextView tvTitle2;
    public RadioButton rbAlipay;
    public RadioButton rbWxpay;
    public RadioButton rbWxxiaochengxupay;
    public RadioButton rbVip1;
    public TextView tvName;
    public TextView tvPrice;
    public TextView tvDesc;
    public RelativeLayout layoutVip1;
    public RadioButton rbVip2;
    public TextView tvName2;
    public TextView tvPrice2;
    public TextView tvDesc2;
    public RelativeLayout layoutVip2;
    public RadioButton rbVip3;
    public TextView tvName3;
    public TextView tvPrice3;
    public TextView tvDesc3;
    public RelativeLayout layoutVip3;
    public RoundButton more;
    public RoundButton rbCommitpay;
    public MyRadioGroup rgChanpin;
    public RadioGroup rgZhifufangshi;

    private final List<FastModel> products = new ArrayList<>();
    private final PayListLoader payListLoader = new PayListLoader();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fast;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        ArrayList<FastModel> list = intent.getParcelableArrayListExtra("fastlist");
        if (list != null) {
            products.addAll(list);
        }
        tvTitle.setText(intent.getStringExtra("title"));
        tvTitle2.setText(intent.getStringExtra("subtitle"));
        String payTitle = intent.getStringExtra("ptitle");
        if (!StringUtils.isEmpty(payTitle)) {
            rbCommitpay.setText(payTitle);
        }
        more.setVisibility(intent.getIntExtra("more", 0) == 1 ? View.VISIBLE : View.GONE);

        RelativeLayout[] cards = {layoutVip1, layoutVip2, layoutVip3};
        final RadioButton[] radios = {rbVip1, rbVip2, rbVip3};
        TextView[] names = {tvName, tvName2, tvName3};
        TextView[] prices = {tvPrice, tvPrice2, tvPrice3};
        TextView[] descs = {tvDesc, tvDesc2, tvDesc3};
        for (int i = 0; i < cards.length; i++) {
            if (i < products.size()) {
                FastModel product = products.get(i);
                cards[i].setVisibility(View.VISIBLE);
                names[i].setText(product.name);
                prices[i].setText(product.price);
                descs[i].setText(product.desc);
                final int id = radios[i].getId();
                cards[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rgChanpin.check(id);
                    }
                });
            } else {
                cards[i].setVisibility(View.GONE);
            }
        }
        if (!products.isEmpty()) {
            rgChanpin.check(rbVip1.getId());
        }

        String payType = intent.getStringExtra("paytype");
        if ("wxpay".equals(payType)) {
            rbWxpay.setChecked(true);
        } else if ("wxxiaochengxu".equals(payType)) {
            rbWxxiaochengxupay.setChecked(true);
        } else {
            rbAlipay.setChecked(true);
        }

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.showRecharge(FastActivity.this);
                finish();
            }
        });
        rbCommitpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastModel product = selectedProduct(radios);
                if (product == null) {
                    ToastUtil.postShortToast("请选择商品");
                    return;
                }
                order(selectedPayType(), product);
            }
        });
    }

    private FastModel selectedProduct(RadioButton[] radios) {
        int checked = rgChanpin.getCheckedRadioButtonId();
        for (int i = 0; i < radios.length && i < products.size(); i++) {
            if (radios[i].getId() == checked) {
                return products.get(i);
            }
        }
        return null;
    }

    private String selectedPayType() {
        int checked = rgZhifufangshi.getCheckedRadioButtonId();
        if (checked == rbWxpay.getId()) {
            return "wxpay";
        }
        if (checked == rbWxxiaochengxupay.getId()) {
            return "wxxiaochengxu";
        }
        return "alipay";
    }

    private void order(final String payType, FastModel product) {
        DataCallback callback = new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                PayInfo info = (PayInfo) data;
                if (info == null || isFinishing()) {
                    return;
                }
                if (info.dailog != null) {
                    RechargeHelper.showDialog(FastActivity.this, info.dailog);
                } else {
                    launchPay(payType, info);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.postShortToast(code == -1 ? "获取订单失败，请重试" : msg);
            }
        };
        if ("2".equals(product.pro_modes)) {
            payListLoader.requestOrderWithPrice(product.productid, product.pricesid, payType, callback);
        } else {
            payListLoader.requestOrder(product.productid, payType, callback);
        }
    }

    private void launchPay(String payType, PayInfo info) {
        if (payType.equals("alipay")) {
            if ("alipaywap".equals(info.paymode)) {
                // data is the Alipay wap page; the browser hands it on to the Alipay app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.data)));
            } else {
                AlipayHelper.pay(this, new String(UrlDecoder.decodeBytes(info.data)), new ResultCallback7() {
                    @Override
                    public void onResult(String resultCode, String resultInfo) {
                        ToastUtil.postShortToast(resultInfo);
                    }
                });
            }
            return;
        }
        if (!StringUtils.isEmpty(info.appid)) {
            ShareConfig.getInstance().setAppId(info.appid);
        }
        WeChatHelper.init(this);
        if (payType.equals("wxxiaochengxu")) {
            WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(info));
        } else if (!StringUtils.isEmpty(info.mweb_url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.mweb_url)));
        } else {
            WeChatHelper.pay(PayInfo.getWeixinPayReq(info), new ShareCallback() {
                @Override
                public void onSuccess(PayResp resp) {
                    ToastUtil.postShortToast("支付成功");
                    finish();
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
        }
    }
}
