/*
 * Shows one level of a server-supplied settings list: the intent carries a NewListparamBean whose
 * lists entries become recycler rows, with "page" entries opening a nested page and the rest drawn
 * as on/off switches. getIntentData has to run before initView, because initView builds the
 * adapter from title and listConfig.lists; initData then refills it. A switch change is first
 * reverted on screen and only applied after any VIP check or notice confirmation, through
 * AccountApi. Success updates the bean and posts SettingsRefreshEvent, saving the gift-hidden key
 * closes the screen, and an event for that key removes its row.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.SettingsRefreshEvent;
import unnamed.AccountApi;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.CustomDialog;
import unnamed.EventCallback;
import unnamed.DataCallback;

public class SystemSettingItemActivity extends MichatBaseActivity {


	@BindView(R.id.ivback)
	public ImageView ivback;
	@BindView(R.id.tvtitle)
	public TextView tvtitle;
    @BindView(R.id.rltitle)
    public RelativeLayout rltitle;
	@BindView(R.id.easyrectclerview)
	public EasyRecyclerView easyrectclerview;
	/**
	 * Replaced in getIntentData by the "lists" parcelable; its lists field is the source of every
	 * row.
	 */
	UserConfigInfo.NewListparamBean listConfig=new UserConfigInfo.NewListparamBean();
	/**
	 * Sends each confirmed switch change to the server in saveSwitch.
	 */
	AccountApi settingApi=new AccountApi();
	List<UserConfigInfo.NewListparamBean> items=new ArrayList<>();

	private BaseRecyclerAdapter<UserConfigInfo.NewListparamBean> adapter;
	/**
	 * Overwritten by the "title" extra, which is null when absent; getIntentData then falls back
	 * to listConfig.name, and if both are empty initView leaves the layout's own title text.
	 */
	String title="设置";
	@Override
	protected void getIntentData() {
		try {
			title =getIntent().getStringExtra("title");}
		catch (Exception e){
			e.printStackTrace();
		}
		listConfig = getIntent().getParcelableExtra("lists");
        if (listConfig!=null) {
            if (TextUtils.isEmpty(title)){
                title=listConfig.name;
            }
        }
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_systemitemsetting;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@TargetApi(21)
	@Override
	protected void initView() {
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
		if (!TextUtils.isEmpty(title)){
			tvtitle.setText(title);
		}
		// The holder choice follows getItemType: 0 gives a switch row wired to the activity's
		// settingListener field, which is set at construction and so before this runs, and 1 gives
		// a page row.
		adapter = new BaseRecyclerAdapter<UserConfigInfo.NewListparamBean>(this,listConfig.lists) {
			@Override
			public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
				if (viewType==0){
					return new SettingButtonViewHolder(parent,settingListener);
				}
				return new SettingPageViewHolder(parent);
			}

			// "page" entries use the page row, everything else the switch row
			@Override
			public int getItemType(int position) {
				UserConfigInfo.NewListparamBean item = getItem(position);
				if (!StringUtils.isEmpty(item.type) && item.type.equals("button")) {
					return 0;
				} else if (!StringUtils.isEmpty(item.type) && item.type.equals("page")) {
					return 1;
				}
				return 0;
			}
		};
		easyrectclerview.setAdapter(adapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		easyrectclerview.setLayoutManager(linearLayoutManager);
		// The dp sizes are converted to pixels for the current screen density before they reach
		// the divider.
		DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#f1f1f1"), DisplayUtils2.dp2px(this, 0.5f), DisplayUtils2.dp2px(this, 12f), DisplayUtils2.dp2px(this, 12f));
		itemDecoration.setDrawLastItem(false);
		easyrectclerview.addItemDecoration(itemDecoration);

	}

	@Override
	protected void initData() {
        // Rebuilds the adapter contents from the passed list; when the intent carried no lists the
        // adapter keeps what initView gave it.
        if (listConfig.lists!=null) {
            adapter.clear();
            adapter.addAll(listConfig.lists);
            adapter.setNotifyOnChange(true);
        }
	}

	public class SettingPageViewHolder extends BaseViewHolder2 {
		/**
		 * The initializer runs after the super constructor has inflated item_systempagesetting, so
		 * findView can already resolve the view here.
		 */
		@BindView(R.id.stv_page)
		public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);

		public SettingPageViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_systempagesetting);
		}

		/**
		 * Stores the bean in the base holder, shows its name and makes a click open a nested
		 * settings page, but only when the bean has at least one child entry; with an empty or
		 * null list the click does nothing.
		 */
		public void bindPage(final UserConfigInfo.NewListparamBean bean){
			super.setData(bean);
			stvPage.setText(bean.name);
			stvPage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bean.lists!=null && bean.lists.size()>0){
						RechargeHelper.openPage(SystemSettingItemActivity.this,bean);
					}
				}
			});
		}

		@Override
		public void setData(Object data) {
			// Sends the adapter's untyped item to bindPage; the cast assumes every item is a
			// NewListparamBean.
			bindPage((UserConfigInfo.NewListparamBean) data);
		}
	}


	public class SettingButtonViewHolder extends BaseViewHolder2 {
		@BindView(R.id.tv_buttoname)
		public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
		@BindView(R.id.tv_hint)
		public TextView tvHint = (TextView) findView(R.id.tv_hint);
		@BindView(R.id.tv_tips)
		public TextView tv_tips = (TextView) findView(R.id.tv_tips);
		@BindView(R.id.sb_switchbutton)
		public SwitchButton sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);

		private EventCallback settingListener;

		public SettingButtonViewHolder(ViewGroup itemView, EventCallback listener) {
			super(itemView, R.layout.item_systembuttonsetting);
			this.settingListener = listener;
		}

		/**
		 * Fills one switch row from a bean. An empty desc uses GONE so the row collapses, while an
		 * empty tips uses INVISIBLE so its space is kept.
		 */
		public void bindConfig(final UserConfigInfo.NewListparamBean bean) {
			super.setData(bean);
			if (!TextUtils.isEmpty(bean.name)){
				tvButtoname.setText(bean.name);
			}

            if (!StringUtils.isEmpty(bean.desc)) {
                tvHint.setText(bean.desc);
				tvHint.setVisibility(View.VISIBLE);
			} else {

				tvHint.setVisibility(View.GONE);
            }
			if (!StringUtils.isEmpty(bean.tips)) {
				tv_tips.setText(bean.tips);
				tv_tips.setVisibility(View.VISIBLE);
			} else {
				tv_tips.setVisibility(View.INVISIBLE);
			}

			// Only the exact string "1" shows the switch as on; "0" or any other value shows it
			// off. The state is set before the new listener is attached at the next step.
			if (bean.value.equals("1")) {
				sbSwitchbutton.setCheckedImmediatelyNoEvent(true);
			} else {
				sbSwitchbutton.setCheckedImmediatelyNoEvent(false);
            }

			sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // VIP-only option: restore the old state and offer the VIP page instead
                    if (!StringUtils.isEmpty(bean.viplevle) && Integer.valueOf(bean.viplevle) != 0) {
                        // Puts the switch back to the stored value, since a blocked change must
                        // not show as applied; bean.value is never changed on this path.
                        if (bean.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        ConfirmDialog2 vipDialog = new ConfirmDialog2(getContext()).build();
                        vipDialog.setMessage("您还未开通该VIP特权，无法设置该选项");
                        vipDialog.addPositiveButton("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RechargeHelper.openVip(getContext());
                            }
                        });
                        vipDialog.addNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        vipDialog.setCancelable(false);
                        vipDialog.show();
                    } else {
                        // options with a notice are only saved after the user confirms it
                        if (!TextUtils.isEmpty(bean.notice_content)) {
                            // The switch is shown back at the stored value until the user
                            // confirms; showNoticeDialog saves the requested isChecked only on
                            // confirm.
                            if (bean.value.equals("1")) {
                                sbSwitchbutton.setCheckedNoEvent(true);
                            } else {
                                sbSwitchbutton.setCheckedNoEvent(false);
                            }
                            showNoticeDialog(bean, isChecked);
                        } else {
                            saveSwitch(bean, isChecked);
                        }

                    }
				}
			});
		}

        /**
         * Builds the confirmation dialog from the bean's notice fields. Title, button text and
         * button colour are optional, and the confirm colour defaults to #313131, the same as the
         * cancel colour.
         */
        private void showNoticeDialog(final UserConfigInfo.NewListparamBean bean, final boolean finalValue) {
            if (bean == null) {
                return;
            }
            final CustomDialog dialog = new CustomDialog(
                    getContext(),
                    R.style.CustomDialog, bean.notice_content,
                    new CustomDialog.CustomDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // A non-confirm click leaves the value unsaved and the switch at the
                            // state restored before the dialog opened.
                            if (confirm) {
                                saveSwitch(bean, finalValue);
                                dialog.dismiss();
                            }
                        }
                    }).disableCloseButton().setCancelColor("#313131").setNegativeName("取消");
            if (!TextUtils.isEmpty(bean.notice_title)) {
                dialog.setTitleText(bean.notice_title);
                dialog.setShowTitle(true);
            }
            if (!TextUtils.isEmpty(bean.notice_btncolor)) {
                dialog.setSubmitColor(bean.notice_btncolor);
			} else {
				dialog.setSubmitColor("#313131");
            }
            if (!TextUtils.isEmpty(bean.notice_btntext)) {
                dialog.setPositiveName(bean.notice_btntext);
            }
            dialog.show();
        }

        /**
         * Posts key with "1" or "0" and applies the outcome in the callback. For example, turning
         * a switch on that fails moves it back to off, shows a network toast and leaves bean.value
         * unchanged.
         */
        private void saveSwitch(final UserConfigInfo.NewListparamBean bean, boolean isChecked) {
			final String key = bean.key;
			final String finalValue = isChecked ? "1" : "0";
			settingApi.fetchStringResult(bean.key, isChecked ? "1" : "0", new DataCallback<String>() {
				@Override
				public void onSuccess(String result) {
					// Storing the new value lets later reverts and rebinds of this row show the
					// saved state.
					bean.value = finalValue;
					// On success the switch moves to the requested state and other screens are
					// told through SettingsRefreshEvent.
					if (finalValue.equals("1")) {
						sbSwitchbutton.setCheckedNoEvent(true);
						ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, "开启成功");
					} else {
						sbSwitchbutton.setCheckedNoEvent(false);
						ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, "已关闭");
					}
					EventBus.getDefault().post(new SettingsRefreshEvent());
					// Saving the gift-hidden setting, on or off, closes this screen after the
					// refresh event is posted.
					if (TextUtils.equals(giftHiddenKey, key)) {
						SystemSettingItemActivity.this.finish();
					}
				}

				@Override
				public void onFail(int code, String msg) {
					Logger2.d(msg);
					if (finalValue.equals("1")) {
						// A failure restores the state opposite to the one requested, which is the
						// state the switch had before the change.
						sbSwitchbutton.setCheckedNoEvent(false);
						ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, "开启失败,请检查网络");
					} else {
						sbSwitchbutton.setCheckedNoEvent(true);
						ToastUtil.showShortToastCenter(SystemSettingItemActivity.this, "关闭失败，请检查网络");
					}

				}

			});
		}

		@Override
		public void setData(Object data) {
			bindConfig((UserConfigInfo.NewListparamBean) data);
		}
	}
    /**
     * The one setting key handled specially: it is compared in saveSwitch, settingListener and
     * removeHiddenItem.
     */
    private String giftHiddenKey="system_gift_hidden";
    // drops the gift-hidden entry from the list when that setting changes
    private EventCallback settingListener = new EventCallback() {
        @Override
        public void onResult(int eventCode, String key, Object data) {
			
        }

        @Override
        public void onEvent(String key, Object value) {
            if (TextUtils.equals(giftHiddenKey, key)) {
                removeHiddenItem();
            }
        }
    };
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields and connects the @OnClick back handler on ivback to this
		// activity.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.ivback)
	public void onViewClicked() {
		finish();
	}

    /**
     * Removes only the first entry whose key is the gift-hidden key and then refreshes the whole
     * list. A null config or list returns early, with no refresh.
     */
    private void removeHiddenItem() {
        if (listConfig==null||listConfig.lists==null) {
            return;
        }
        for (int i = 0; i < listConfig.lists.size(); i++) {
            UserConfigInfo.NewListparamBean listsBean = listConfig.lists.get(i);
            if (listsBean!=null && TextUtils.equals(giftHiddenKey,listsBean.key)){
                listConfig.lists.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
