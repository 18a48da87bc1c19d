/*
 * Shows a list of price tiers for one kind of paid contact (sound, video or chat, passed in
 * through newInstance) and lets the user pick one. initData fetches the settings through
 * AccountApi, and showPriceSettings fills the hint texts and the adapter. A tap on a row either
 * opens a dialog or sends the chosen price to the server. On success the fragment marks that row
 * checked, saves the price in UserSession and posts an ItemPrice event on EventBus. The type and
 * jump_page fields, set when data loads, steer both the tap handling and the dialog text.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.entity.PriceSettingBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.AccountApi;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.UrlHandler;
import unnamed.TwoButtonImageDialog;
import unnamed.DataCallback;
import unnamed.ItemPrice;

/**
 * 类 说 明：设置语音、视频接听价格界面
 */
public class SetUserPriceFragment extends MichatBaseFragment {

    @BindView(R.id.tv_currenttime)
    public TextView tvCurrenttime;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.tv_pricehint)
    public TextView tvPricehint;

    Unbinder unbinder;
    /**
     * Starts as "sound" and is replaced by the argument in initData, so once data has been
     * requested, taps and dialogs use the argument's value.
     */
    String type = "sound";
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Filled from the loaded settings; when it is non-empty, a tap under any type other than chat
     * opens the verification dialog with this link instead of changing the price.
     */
    public String jump_page;
    View errorView, emptyView;
    RoundButton reloadButton;
    private BaseRecyclerAdapter<PriceSettingBean.PricesBean> priceAdapter;
    private int selectedPosition = 0;
    /**
     * Holds the same list object last given to the adapter, so updateCheckedState can change its
     * flags in place and add it again.
     */
    List<PriceSettingBean.PricesBean> prices = new ArrayList<>();

    /**
     * Stores type under the "type" key that initData reads back.
     */
    public static SetUserPriceFragment newInstance(String type) {
        Bundle args = new Bundle();
        SetUserPriceFragment fragment = new SetUserPriceFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_setuserprice;
    }

    @Override
    protected void initView() {
        // The error view's reload button just runs initData again.
        errorView = easyrectclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_followenpty);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        // Every row uses PriceInfoViewHolder, whatever its view type.
        priceAdapter = new BaseRecyclerAdapter<PriceSettingBean.PricesBean>(getContext()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PriceInfoViewHolder(parent);
            }
        };
        priceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final int position) {
                Logger2.e("setprice~1  jump_page:" + jump_page);
                // Example: type "video" with jump_page set goes straight to the dialog and sends
                // nothing, while type "chat" always skips this check.
                if (!(TextUtils.equals("chat", type))&&!TextUtils.isEmpty(jump_page)) {
                    showRealNameDialog(jump_page);
                    return;
                }

                // Only rows whose can_checked equals 1 may be chosen; other rows just show a
                // toast.
                if (priceAdapter.getAllData().get(position).can_checked ==1){
                    // Maps the type to the field name sent with the price; any other type leaves
                    // it empty.
                    String timetype = "";
                    if(TextUtils.equals("video",type)){
                        timetype = "videoprice";
                    }else if(TextUtils.equals("sound",type)){
                        timetype = "soundprice";
                    }else if(TextUtils.equals("chat",type)){
                        timetype = "chatprice";
                    }
                    new AccountApi().updateFieldValue(timetype, priceAdapter.getAllData().get(position).price, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtil.postShortToast(msg);
                            // Order matters here: the checked flag moves first, then the price at
                            // the same position is read back from the refreshed adapter data,
                            // stored in UserSession and broadcast.
                            updateCheckedState(position);
                            if (type.equals("video")) {
                                UserSession.saveVideoPrice(priceAdapter.getAllData().get(position).price);
                            } else if (type.equals("sound")) {
                                UserSession.saveSoundPrice(priceAdapter.getAllData().get(position).price);
                            } else if (type.equals("chat")) {
                                UserSession.saveChatPrice(priceAdapter.getAllData().get(position).price);
                            }
                            EventBus.getDefault().post(new
                                    ItemPrice(type,priceAdapter.getAllData().get(position).price));

                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Two failure codes open dialogs instead of a toast: -10 opens the
                            // verification dialog with its link, and -702 opens the VIP dialog.
                            // Every other code shows the server message.
                            if (code == -10) {
                                showRealNameDialog("in://verifycardname");
                            } else if (code == -702) {
                                showVipDialog("in://buyvip");
                            } else
                                ToastUtil.postShortToast(msg);
                        }
                    });
                }else{
                    ToastUtil.postShortToast("平均通话时长不足，无法设置该阶段价格");
                }

            }
        });
        easyrectclerview.setAdapter(priceAdapter);

        // Vertical scrolling is turned off for this list's layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrectclerview.setLayoutManager(layoutManager);
        DividerDecoration2 dividerDecoration = new DividerDecoration2(Color.parseColor("#f1f1f1"), DisplayUtils2.dp2px(getContext(), 0.5f), DisplayUtils2.dp2px(getContext(), 12f),
                DisplayUtils2.dp2px(getContext(), 12f));
        dividerDecoration.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(dividerDecoration);
    }


    /**
     * With an empty url the dialog shows only the confirm button and confirming does nothing. With
     * a url both buttons show and confirming opens it through UrlHandler. The message names the
     * current type, with a general message for any other value.
     */
    private void showRealNameDialog(final String url) {
        BeanTwoButtonWithImgDialog dialog = new BeanTwoButtonWithImgDialog();
        dialog.title = "温馨提示";
        dialog.state = -1;
        dialog.isCancel = false;
        dialog.showRightBtn = true;
        if (TextUtils.isEmpty(url)) {
            dialog.showLeftBtn = false;
            dialog.confirm_button = "确定";
        } else {
            dialog.showLeftBtn = true;
            dialog.confirm_button = "去认证";
        }

        if (type.equals("video")) {
            dialog.content = "请先完成实名认证，才可设置视频通话接听价格";
        } else if (type.equals("sound")) {
            dialog.content = "请先完成实名认证，才可设置语音通话接听价格";
        } else if (type.equals("chat")) {
            dialog.content = "请先完成实名认证，才可设置文字聊天价格";
        } else
            dialog.content = "请先完成实名认证，才可设置价格";

        RechargeHelper.showConfirmDialog(getContext(), dialog, new TwoButtonImageDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(url))
                    UrlHandler.handleUrl(url, getContext());
            }

        });
    }

    /**
     * Always shows both buttons and the same message; confirming opens url unless it is empty.
     */
    private void showVipDialog(final String url) {
        BeanTwoButtonWithImgDialog dialog = new BeanTwoButtonWithImgDialog();
        dialog.title = "温馨提示";
        dialog.state = -1;
        dialog.isCancel = false;
        dialog.showLeftBtn = true;
        dialog.showRightBtn = true;
        dialog.confirm_button = "去开通";
        dialog.content = "请先开通紫钻特权，才可设置文字聊天收费";

        RechargeHelper.showConfirmDialog(getContext(), dialog, new TwoButtonImageDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(url))
                    UrlHandler.handleUrl(url, getContext());
            }

        });
    }

    @Override
    protected void initData() {
        // Expects arguments set by newInstance, since they are read without a null check. The type
        // read here is the one every later tap and dialog uses.
        type = getArguments().getString("type");
        new AccountApi().fetchPriceSetting(type, new DataCallback<PriceSettingBean>() {
            @Override
            public void onSuccess(PriceSettingBean bean) {
                // A null bean and a failed request both end in the error view, but only while
                // viewCreated says the view still exists.
                if (bean != null) {
                    showPriceSettings(bean);
                } else {
                    if (!viewCreated) {
                        return;
                    }
                    easyrectclerview.showError();
                }
            }

            @Override
            public void onFail(int errno, String msg) {
                if (!viewCreated) {
                    return;
                }
                easyrectclerview.showError();
            }
        });
    }


    private void showPriceSettings(PriceSettingBean bean) {
        if (!viewCreated) {
            return;
        }
        // Saved for the check at the start of the row tap handler.
        jump_page = bean.jump_page;
        // The hint and current-time texts each appear only when the server sent a non-empty value;
        // otherwise they are hidden.
        if (!StringUtils.isEmpty(bean.desc)) {
            tvPricehint.setText(Html.fromHtml(bean.desc));
            tvPricehint.setVisibility(View.VISIBLE);
        }
        else tvPricehint.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(bean.my_acd)) {
            tvCurrenttime.setText(bean.my_acd);
            tvCurrenttime.setVisibility(View.VISIBLE);
        }else tvCurrenttime.setVisibility(View.GONE);

        // A non-empty list replaces the adapter contents and becomes the prices field. An empty or
        // missing list shows the error view and hides both texts.
        if (bean.prices != null && bean.prices.size() > 0) {
            priceAdapter.clear();
            prices = bean.prices;
            priceAdapter.addAll(prices);

        } else {
            easyrectclerview.showError();
            tvPricehint.setVisibility(View.GONE);
            tvCurrenttime.setVisibility(View.GONE);
        }

    }

    @Override
    protected void loadLazyData() {
        initData();
    }
    /**
     * Sets is_checked to 1 at pos and 0 on every other row, so three rows with pos 1 give 0, 1, 0.
     * It then reloads the adapter so each row redraws its icon.
     */
    private void updateCheckedState(int pos) {
        for (int i = 0; i < prices.size(); i++) {
            if (i == pos)
                prices.get(i).is_checked = 1;
            else
                prices.get(i).is_checked = 0;
        }
        priceAdapter.clear();
        priceAdapter.addAll(prices);
    }
    /**
     * Binds the annotated views onto the view the base class built; the Unbinder kept here is
     * released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Draws one price tier row: the price, its description and a checked icon.
     */
    public class PriceInfoViewHolder extends BaseViewHolder2<PriceSettingBean.PricesBean> {
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.iv_isselected)
        public ImageView ivIsselected;

        public PriceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pricesetting_info);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            ivIsselected = (ImageView) findViewById(R.id.iv_isselected);
            tvTime = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        public void setData(PriceSettingBean.PricesBean bean) {
            super.setData(bean);
            // An empty desc or price leaves the text the view already had.
            if (!StringUtils.isEmpty(bean.desc))
                tvTime.setText(bean.desc);
            if (!StringUtils.isEmpty(bean.price))
                tvPrice.setText(bean.price);

            // Rows that cannot be chosen are grayed to #cccccc, while rows that can be chosen use
            // #737373 for the description and #333333 for the price.
            if (bean.can_checked == 1) {
                tvTime.setTextColor(Color.parseColor("#737373"));
                tvPrice.setTextColor(Color.parseColor("#333333"));
            } else {
                tvTime.setTextColor(Color.parseColor("#cccccc"));
                tvPrice.setTextColor(Color.parseColor("#cccccc"));
            }


            // The selected icon follows is_checked, which updateCheckedState sets to 1 on exactly
            // one row after a successful change.
            if (bean.is_checked == 1) {
                ivIsselected.setImageResource(R.drawable.icon_normal_s);
            } else {
                ivIsselected.setImageResource(R.drawable.icon_normal_n);
            }
        }
    }
}
