package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.ConfirmDialog;
import unnamed.MessageDialog;
import unnamed.LiveRoomData;
import unnamed.BulletChatHolder;
import unnamed.ChatConstants;
import unnamed.CryptoUtils;
import unnamed.PreferenceStore;
import unnamed.CallLogger;
import unnamed.WarnMsgHolder;
import unnamed.IndexHolder2;
import unnamed.LiveRoomMessageSender;
import unnamed.PackageConfig;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.SingleButtonDialog;
import unnamed.ChatMessageCallback;
import unnamed.SystemTipDialog;
import unnamed.EventSubscribe;
import unnamed.EventDispatcher;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.RewardResponse;
import unnamed.PickerDialogFactory;
import unnamed.MemberJoinEvent;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener,
		EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener,
		RoomStateListener {

	public DrawerLayout drawerLayout;

	String TAG = getClass().getSimpleName();


	private boolean canShowGift;
	private EditText inputEditText;

	public static PkParamEntiry pkParam;
	public static PowerfulRecyclerView recyclerView2;


	// 挂断请求
	void showEndPkRequestDialog(final AnchorLinkMsgEntity entity) {
		try {
			new MessageDialog(getActivity(), R.style.CustomDialog,
					"对方申请结束直播连屏对战,是否同意退出", new MessageDialog.OnConfirmClickListener() {
				@Override
				public void onClick(Dialog dialog, boolean confirm) {
					// Confirm sends message type 8 to accept the peer's end request. Only after
					// that send succeeds are the timer, publish state, PK state and top margin
					// reset. A failed send leaves the PK running.
					if (confirm) {
						dialog.dismiss();
						LiveRoomMessageSender.getInstance().sendAnchorLinkMessage
								(entity, 8, new ChatMessageCallback() {
									@Override
									public void onChatMessage(ChatMessage chatMessage) {
										stopPkTimer(false);
										// Used only to log how long the teardown sequence below
										// takes.
										long curTime = System.currentTimeMillis();
										CallLogger.log(TAG, "applyCancelPublishDialog start ");
										((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
										((ZegoLiveActivity) getActivity()).resetPublishState();

										// The ending runs in a fixed order: stop the timer, end
										// the request in the activity, reset publishing, end the
										// PK with code 5, then restore the layout margin.
										endPk(entity, 5);
										CallLogger.log(TAG, " applyCancelPublishDialog = " + (System.currentTimeMillis() - curTime));
										adjustTopMargin(false);
									}

									@Override
									public void onFail(int err, String msg) {
									}
								});
					} else {
						// Type 9 tells the peer its end request was refused. The result is ignored
						// either way.
						dialog.dismiss();
						// 告诉对方拒绝它的申请连屏请求
						LiveRoomMessageSender.getInstance().sendAnchorLinkMessage
								(entity, 9, new ChatMessageCallback() {
									@Override
									public void onChatMessage(ChatMessage chatMessage) {
									}

									@Override
									public void onFail(int err, String msg) {
									}
								});
					}
				}
			})
					.setCancelText("取消")
					.setSubmitText("确认")
					.setCancelTextColor("#9a9a9a")
					.setSubmitTextColor("#ffce21").show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	//处理抽奖返回结果
	private void handleLuckDrawResult(RewardResponse response) {
		// Decrypts the reward payload with the session token and the package key. Nothing is
		// parsed or posted unless both the raw text and the decrypted text are non-empty.
		if (null == response) return;
		String text = response.getData();
		if (TextUtils.isEmpty(text)) {
			Logger2.e("抽奖接口返回数据为空");
			return;
		}
		String data = CryptoUtils.decrypt(text, MiChatApplication.sessionToken, PackageConfig.decryptKey);
		if (TextUtils.isEmpty(data)) {
			Logger2.e("抽奖接口返回数据解密失败");
			return;
		}
		// Posted before the reward list is parsed, so an empty draw still refreshes the gift list.
		// The IndexHolder2 handler with index 1 reloads gifts and clears the cached gift URL
		// entries.
		EventDispatcher.getDefault().post(new IndexHolder2(1));

		RewardResponse.RewardData rewardData = new Gson().fromJson(data, RewardResponse.RewardData.class);

		// The subtitle is posted only when at least one reward exists. A null or empty list ends
		// the method after the gift-list refresh.
		if (rewardData != null && rewardData.rewardList != null && rewardData.rewardList.size() > 0) { // 抽中了礼物

			StringBuilder sbRewards = new StringBuilder();
			for (int i = 0; i < rewardData.rewardList.size(); i++) {
				// Each item is guarded on its own, so one bad entry is skipped while the rest are
				// still joined. The separator is left off after the last index, e.g. two items
				// give "A x1，B x2".
				try {
					RewardResponse.RewardItem item = rewardData.rewardList.get(i);
					sbRewards.append(item.name).append(" x").append(item.num);
					if (i != rewardData.rewardList.size() - 1) {
						sbRewards.append("，");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String textRewards = "通过幸运转盘获得了" + sbRewards.toString();
			LiveRoomData chatData = new LiveRoomData("luck_gift");
			chatData.setSubtitleText(textRewards);
			EventDispatcher.getDefault().post(chatData);

		}


	}

	@EventSubscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(MemberJoinEvent entity) {
		try {
			// isDetached is only checked from JELLY_BEAN_MR2 up. On JELLY_BEAN_MR1 the handler
			// runs even if the fragment is detached.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}
			showLinkInfoAfterJoin(entity.memberJoin);

		} catch (Exception e){
			e.printStackTrace();
		}
	}


	@EventSubscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(IndexHolder2 entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}
			int index = entity.index;
			// Only index 1 triggers a reload. It clears canShowGift first and then blanks both
			// cached gift URL keys so they are fetched again.
			if (index == 1) {
				canShowGift = false;
				loadGiftList();
				new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(
						HostConfig.GiftUrls.keyPrefix + PickerDialogFactory.messageListType, "");
				new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(
						HostConfig.GiftUrls.keyPrefix + PickerDialogFactory.liveNewType, "");
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@EventSubscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(WarnMsgHolder entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}
			if (entity == null) {
				return;
			}

			WarnMsgBean bean = entity.getWarnMsg();
			// When warnMsgEnabled is off, the warning event is dropped completely. Neither the
			// room message nor the dialog is shown.
			if (LiveConstants.warnMsgEnabled) {

				// Only when show_user is "1" is the user-facing copy sent to the room as message
				// type 4112. The local dialog is shown in both cases.
				if ("1".equals(bean.getText().getShow_user())) {
					ChatEntity.WarningMsgBean warningMsgBean = new ChatEntity.WarningMsgBean();
					warningMsgBean.setUsertitle(bean.getText().getUsertitle());
					warningMsgBean.setUsertitlecolor(bean.getText().getUsertitlecolor());
					warningMsgBean.setUserdescribe(bean.getText().getUserdescribe());
					warningMsgBean.setUserdescribecolor(bean.getText().getUserdescribecolor());
					warningMsgBean.setUserbutton(bean.getText().getUserbutton());
					warningMsgBean.setUserbuttoncolor(bean.getText().getUserbuttoncolor());
					warningMsgBean.setUserbuttonbackgroundcolor(bean.getText().getUserbuttonbackgroundcolor());
					LiveRoomMessageSender.getInstance().sendWarningMessage(4112, warningMsgBean);

				}
				// Every title, color and button label comes straight from the server warning text.
				new SystemTipDialog(getActivity(), R.style.CustomDialog,
						new SystemTipDialog.OnCancelListener() {
							@Override
							public void onClick(Dialog dialog, boolean confirm) {
								dialog.cancel();
							}
						}).setTitleText(bean.getText().getTitle())
						.setTitleColor(bean.getText().getTitlecolor())
						.setDescribe(bean.getText().getDescribe())
						.setDescribeColor(bean.getText().getDescribecolor())
						.setCancelText(bean.getText().getButton())
						.setCancelTextColor(bean.getText().getButtoncolor())
						.setCancelBackgroundColor(bean.getText().getButtonbackgroundcolor())
						.show();
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}


	@EventSubscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(BulletChatHolder entity) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if (isDetached()) {
					return;
				}
			}

		} catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 申请断麦挂断
	 */
	public void showEndPkConfirmDialog() {
		new ConfirmDialog(getActivity(), R.style.CustomDialog
				, "结束连屏对战，需要对方同意。确定向对方申请"
				, new ConfirmDialog.ConfirmClickListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
				if (confirm) {
					cancelPublishRequest();
					dialog.dismiss();

				} else {
					dialog.dismiss();
				}
			}
		}).setCancelText("取消")
				.setSubmitText("确认")
				.setCancelTextColor("#9a9a9a")
				.setSubmitTextColor("#ffce21")
				.setTipText("注意: 中途结束连麦对战,将会影响您的官方推荐").show();
	}


	/**
	 * 显示PK提示
	 */
	void showPkTipDialog(String content, final AnchorLinkMsgEntity entity) {
		new SingleButtonDialog(getActivity(), R.style.BottomDialogEx, content, "",
				new SingleButtonDialog.SubmitClickListener() {
					@Override
					public void onClick(Dialog dialog, boolean confirm) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				}).setSubTitleHidden(true).setSubmitText("我知道啦").setSubmitColor("#ff7a21").show();
	}

}
