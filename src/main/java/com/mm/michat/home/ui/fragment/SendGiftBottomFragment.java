/*
 * Bottom-sheet dialog fragment that shows a gift picker for the user whose id arrives in the
 * fragment arguments. onCreate registers for EventBus and reads the arguments, onCreateView sizes
 * the window, and onViewCreated starts loadGiftList. loadGiftList uses the gift list cached in
 * PreferenceStore if the last fetch was within 30 minutes, and otherwise asks GiftApi2, falling
 * back to the cache on failure. The resulting data goes into the bound SendGiftsViewPager2, and
 * GiftItem events update its balance display until onDismiss clears the view.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatConstants;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.GiftApi2;
import unnamed.GiftItem;
import unnamed.HostConfig;
import unnamed.Logger2;
import unnamed.PermissionUtil;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class SendGiftBottomFragment extends BaseDialogFragment {

    /**
     * Null until loadGiftList fills it from the cache or the network; refreshGiftView does nothing
     * while it is null.
     */
    private GiftsListsInfo giftsInfo;
    private String userid;
    private int fromIndex;
    @BindView(R.id.sendGiftView)
    public SendGiftsViewPager2 sendGiftView;
    @BindView(R.id.layoutSendGiftView)
    public LinearLayout layoutSendGiftView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册event订阅
        EventBus.getDefault().register(this);

        // Without arguments userid stays null and initView dismisses the dialog at once; a missing
        // fromindex defaults to 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
            fromIndex = bundle.getInt("fromindex", 0);
            Logger2.e("====userid====" + userid + "  fromindex=" + fromIndex);
        }

    }


    // 控制弹出dialog的高度和位置
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is 40dp + 358dp = 398dp tall, but the decor view's 40dp top padding leaves
        // 358dp for content. It is pinned to the bottom at full width with the
        // BottomDialog_Animation style and a transparent background.
        int px40 = DisplayUtils2.dp2px(getActivity(), 40);
        int px358 = DisplayUtils2.dp2px(getActivity(), 358);
        int dialogHeight=px40+px358;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null){
            window.getDecorView().setPadding(0, px40, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = dialogHeight;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(PermissionUtil.getDrawable(mContext, R.color.transparent0));
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void initView() {

        // With no userid there is nothing to load for, so the dialog closes before any cache read
        // or request.
        if (TextUtils.isEmpty(userid)) {
            dismiss();
            return;
        }

        loadGiftList();

    }

    /*
   更新礼物
    */
    private void refreshGiftView(boolean isCache) {

        if (!StringUtils.isEmpty(userid)) {

            if (giftsInfo != null) {
                sendGiftView.setGiftData(giftsInfo, userid, PickerDialogFactory.messageType, isCache);
            }
        }
    }

    /**
     * 取礼物数据
     */
    private void loadGiftList() {

        if (!StringUtils.isEmpty(userid)) {

            boolean shouldLoad = isShouldLoad();
            if (shouldLoad == false) {
                // An empty cached string leaves giftsInfo null, which routes to the network
                // request below.
                String oldgiftlist = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.giftListCacheKey + PickerDialogFactory.messageListType, "");
                if (!StringUtils.isEmpty(oldgiftlist)) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(oldgiftlist);
                }
            }

            // giftsInfo may already be set from an earlier load on this instance, in which case it
            // is reused whatever shouldLoad returned.
            if (giftsInfo != null) {
                refreshGiftView(true);
            } else {

                GiftApi2 api = new GiftApi2();

                api.getGiftsListByUser("0", PickerDialogFactory.messageListType, userid, new DataCallback<GiftsListsInfo>() {

                    @Override
                    public void onSuccess(GiftsListsInfo data) {
                        setGifts(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the cache is read again without the age check, and the result
                        // is shown with isCache true; refreshGiftView skips it if parsing yields
                        // null.
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.giftListCacheKey + PickerDialogFactory.messageListType, ""));
                        refreshGiftView(true);
                    }
                });

            }
        }
    }

    /**
     * Network data is passed with isCache false, unlike both cache paths.
     */
    private void setGifts(GiftsListsInfo data) {

        giftsInfo = data;
        refreshGiftView(false);
    }


    /**
     * Example: a stored time 10 minutes old gives an interval of 600,000 ms, not above 1,800,000,
     * so the cache is used. With no stored time the default 0 makes the interval the full epoch
     * time, which forces a network request.
     */
    private boolean isShouldLoad() {
        long lastGiftTime = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getLong(PreferenceStore.lastGiftTimeKey + PickerDialogFactory.messageListType, 0);
        long loadInterval = System.currentTimeMillis() - lastGiftTime;
        boolean shouldLoad = loadInterval > (1000 * 60 * 30);
        return shouldLoad;
    }


    /**
     * 更新自己钱
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftItem info) {
        // Runs on the main thread for each posted GiftItem; the null checks skip the update,
        // including after onDismiss has set sendGiftView to null.
        if (info != null) {
            SendGiftBean bean = info.getBean();
            if (bean != null) {
                if (sendGiftView != null) {
                    sendGiftView.setMoneyData(bean.money);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the pager's tab data and drops the field after the base dismissal handling, so
        // later GiftItem events find no view to update.
        sendGiftView.giftsByTab = null;
        sendGiftView  = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sendgift_button_dialog;
    }



}
