/*
 * Shows the mount payment sheet with a choice between Alipay and WeChat Pay, and starts the chosen
 * payment. onViewCreated reads the price bean and two ids from arguments the caller fills, shows
 * the price and selects Alipay. The two rows flip the choice through choose(), and the confirm
 * button calls pay() with the type read back from ali_box. pay() requests the order from
 * PayListLoader, routes it to AlipayHelper or WeChatHelper, and closes the sheet.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;
import com.tencent.mm.opensdk.modelpay.PayResp;

import unnamed.AlipayHelper;
import unnamed.DataCallback;
import unnamed.PayListLoader;
import unnamed.ResultCallback7;
import unnamed.ShareCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.WeChatHelper;

/**
 * Buying a mount at one of its prices: the price, the choice between Alipay and WeChat Pay, and the
 * confirm button, which asks the backend for an order (productid + priceid) and hands it to the
 * chosen payment; another_id (empty: oneself) names the user the mount is for. Arguments: data
 * (MountShopEntity.ProductsBean.PricesBean), productid, another_id.
 */
public class PayMountsDialog extends BaseDialogFragment {
    public LinearLayout ll_ali;
    public LinearLayout ll_wechat;
    public EasyRecyclerView rv_new_pay;
    public TextView tv_pay_price;
    public RoundButton rb_sure;
    public SmoothHookCheckBox wechat_box;
    public SmoothHookCheckBox ali_box;

    /**
     * Set only from the arguments. While it is null, the price text stays empty and the confirm
     * button does nothing.
     */
    private MountShopEntity.ProductsBean.PricesBean price;
    private String productId;
    /**
     * Passed to the order request unchanged, even when null or empty.
     */
    private String anotherId;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_mounts;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is requested off before the base class inflates the view. The transparent,
        // full-width, bottom-gravity window makes the layout a bottom sheet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // This class has no factory method. The caller must put a parcelable PricesBean under
            // "data", and the ids under "productid" and "another_id".
            price = args.getParcelable("data");
            productId = args.getString("productid");
            anotherId = args.getString("another_id");
        }
        tv_pay_price.setText(price != null ? price.getMoney() : "");
        rv_new_pay.setVisibility(View.GONE);
        // Alipay is selected again every time the view is created.
        choose(true);
    }

    /**
     * Keeps exactly one box checked, so ali_box alone decides the payment type: true checks Alipay
     * and clears WeChat, false does the reverse.
     */
    private void choose(boolean ali) {
        ali_box.setChecked(ali);
        wechat_box.setChecked(!ali);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_ali) {
            choose(true);
        } else if (id == R.id.ll_wechat) {
            choose(false);
        } else if (id == R.id.rb_sure) {
            // pay() reads price.getPriceid(), so the button is a no-op while price is missing.
            if (price != null) {
                // Maps the checked box to the type string sent to the backend. The same string
                // picks the branch in onSuccess.
                pay(ali_box.isChecked() ? "alipay" : "wxpay");
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    private void pay(final String payType) {
        new PayListLoader().requestOrderWithPrice(productId, price.getPriceid(), payType, anotherId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                PayInfo info = (PayInfo) data;
                // Does nothing for an empty reply, or once the fragment has left its activity.
                if (info == null || getActivity() == null) {
                    return;
                }
                if ("alipay".equals(payType)) {
                    // Alipay takes the order as a string. It is empty when data is empty,
                    // otherwise data decoded with UrlDecoder.decodeBase64.
                    String order = StringUtils.isEmpty(info.data) ? "" : new String(UrlDecoder.decodeBase64(info.data));
                    AlipayHelper.pay(getActivity(), order, new ResultCallback7() {
                        @Override
                        public void onResult(String code, String msg) {
                            ToastUtil.postShortToast(msg);
                        }
                    });
                } else {
                    // WeChat Pay takes a request built from the whole PayInfo by
                    // PayInfo.getWeixinPayReq. Each of the four outcomes posts its own fixed
                    // toast.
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
                // Closes after either payment has started, before its result is known.
                dismiss();
            }

            @Override
            public void onFail(int code, String msg) {
                // Shows the server's message when there is one, otherwise a fixed retry prompt.
                ToastUtil.postShortToast(StringUtils.isEmpty(msg) ? "获取订单失败，请重试" : msg);
            }
        });
    }
}
