/*
 * Shows the guard purchase sheet and pays for it. newInstance packs five strings into arguments,
 * and onViewCreated copies them into the views and the two id fields. The guard button then sends
 * those ids to pay(). pay() asks PayListLoader for an Alipay order, decodes it and hands it to
 * AlipayHelper. It closes the sheet without waiting for the payment result.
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
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.entity.PayInfo;

import unnamed.AlipayHelper;
import unnamed.DataCallback;
import unnamed.LiveRoomUtils;
import unnamed.PayListLoader;
import unnamed.ResultCallback7;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlDecoder;
import unnamed.UserSession;

/**
 * Paying for a guard (守护) of an anchor: the buyer's and the anchor's heads, the guard kind and its
 * price; the guard button asks the backend for an order (productid = guard id, priceid) as
 * PayMountsDialog does and pays it with Alipay, PayMountsDialog's default choice. The code names no
 * list of payment kinds for guards, so rv_pay_type stays hidden.
 * Arguments: anchor_headpho, open_type, price, productid, priceid.
 */
public class PayGuardDialog extends BaseDialogFragment {
    public CircleImageView cir_head_man;
    public CircleImageView cir_head_woman;
    public TextView tv_open_type;
    public TextView tv_pay_price;
    public RoundButton rb_guard;
    public EasyRecyclerView rv_pay_type;

    /**
     * Filled from the arguments in onViewCreated. Both stay null when no arguments were set, and
     * pay() passes them on as they are.
     */
    private String productId;
    private String priceId;

    /**
     * Use this factory so the argument keys match the ones onViewCreated reads. A null string is
     * stored and later shown as null.
     */
    public static PayGuardDialog newInstance(String anchorHeadpho, String openType, String price, String productId, String priceId) {
        Bundle args = new Bundle();
        args.putString("anchor_headpho", anchorHeadpho);
        args.putString("open_type", openType);
        args.putString("price", price);
        args.putString("productid", productId);
        args.putString("priceid", priceId);
        PayGuardDialog dialog = new PayGuardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_guard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before the base class builds the view, because a window feature
        // must be requested before content is added. The window then gets a transparent background
        // (colour 0), full width and bottom gravity, so the layout sits as a sheet along the
        // bottom edge.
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
        // The buyer's head comes from UserSession, not from the arguments, so it loads even when
        // no arguments were given.
        LiveRoomUtils.loadImage(UserSession.getHeadpho(), cir_head_man);
        if (args != null) {
            LiveRoomUtils.loadImage(args.getString("anchor_headpho"), cir_head_woman);
            tv_open_type.setText(args.getString("open_type"));
            tv_pay_price.setText(args.getString("price"));
            productId = args.getString("productid");
            priceId = args.getString("priceid");
        }
        // Hidden in every case, since this dialog only ever requests an Alipay order.
        rv_pay_type.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view's id. Any id other than the guard button or the close icon is
     * ignored.
     */
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_guard) {
            pay();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    private void pay() {
        new PayListLoader().requestOrderWithPrice(productId, priceId, "alipay", new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                PayInfo info = (PayInfo) data;
                // Stops when there is no order or the fragment has left its activity, because
                // getActivity() is needed to start Alipay.
                if (info == null || getActivity() == null) {
                    return;
                }
                // An empty data field gives an empty order string without a decode call. Otherwise
                // the field goes through UrlDecoder.decodeBase64 and becomes a String in the
                // platform default charset.
                String order = StringUtils.isEmpty(info.data) ? "" : new String(UrlDecoder.decodeBase64(info.data));
                AlipayHelper.pay(getActivity(), order, new ResultCallback7() {
                    @Override
                    public void onResult(String code, String msg) {
                        ToastUtil.postShortToast(msg);
                    }
                });
                // Runs right after the payment starts, so the sheet closes before the result
                // arrives. The result toast is posted through ToastUtil and uses none of this
                // fragment's views.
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
