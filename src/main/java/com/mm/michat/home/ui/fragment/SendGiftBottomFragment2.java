/*
 * Bottom dialog version of the gift picker that receives its inputs through a constructor instead
 * of arguments. initView either finishes the host activity when userid is empty, or builds a
 * SendGiftsViewPager2 in code from the given context and FragmentManager and loads gifts. The
 * cached list in PreferenceStore is used when the last fetch is under 30 minutes old; otherwise
 * GiftApi2 is called, with the cache as fallback on failure. refreshGiftView fills the pager and
 * attaches it to the layout container.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.entity.SendGiftBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatConstants;
import unnamed.DataCallback;
import android.support.v4.app.FragmentManager;
import unnamed.GiftApi2;
import unnamed.GiftItem;
import unnamed.HostConfig;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class SendGiftBottomFragment2 extends BaseBottomDialog {

    private GiftsListsInfo giftsInfo;
    private String userid;
    private int fromIndex;
    private LinearLayout layoutSendGiftView;
    private SendGiftsViewPager2 sendGiftView;

    private Activity activity;
    private Context context;
    /**
     * Holds the FragmentManager handed to the SendGiftsViewPager2 constructor.
     */
    private FragmentManager sendGiftListener;

    /**
     * The no-arg constructor leaves userid null, so initView takes the empty-userid branch and
     * finishes the host activity.
     */
    public SendGiftBottomFragment2() {
        super();
    }
    @SuppressLint("ValidFragment")
    public SendGiftBottomFragment2(Activity activity, Context context, FragmentManager sendGiftListener, String userid, int fromIndex){
        this.activity=activity;
        this.context=context;
        this.sendGiftListener=sendGiftListener;
        this.userid=userid;
        this.fromIndex=fromIndex;
    }


    @Override
    public void initView(View view) {

        if(TextUtils.isEmpty(userid)){
            // Prefers the activity passed to the constructor and falls back to getActivity(); if
            // neither exists, nothing is finished.
            Activity host = activity != null ? activity : getActivity();
            if (host != null) {
                host.finish();
            }
            return;
        }
        layoutSendGiftView = (LinearLayout)view.findViewById(R.id.layoutSendGiftView);
        // The pager is created here rather than bound from the layout, and it is attached to
        // layoutSendGiftView only in refreshGiftView.
        sendGiftView = new SendGiftsViewPager2(context,sendGiftListener) ;
        loadGiftList();

    }

    /*
  更新礼物
   */
    private void refreshGiftView(boolean isCache) {

        if (!StringUtils.isEmpty(userid)) {

            if (giftsInfo != null) {
                sendGiftView.setGiftData(giftsInfo, userid, PickerDialogFactory.messageType, isCache);

                // If the container was not found, the pager is filled with data but never
                // attached.
                if(layoutSendGiftView != null){
                    layoutSendGiftView.addView(sendGiftView);
                }

            }
        }
    }

    /**
     * 取礼物数据
     */
    private void loadGiftList() {

        if (!StringUtils.isEmpty(userid)) {

            boolean shouldLoad = isShouldLoad();
            // Same 30-minute rule: a stored fetch time 45 minutes old gives 2,700,000 ms, above
            // 1,800,000, so the cache is skipped and GiftApi2 is called.
            if (shouldLoad == false) {
                String oldgiftlist = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.giftListCacheKey + PickerDialogFactory.messageListType, "");
                if (!StringUtils.isEmpty(oldgiftlist)) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(oldgiftlist);
                }
            }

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
                        // On failure the cached string is parsed regardless of its age;
                        // refreshGiftView does nothing if that yields null.
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.GiftUrls.giftListCacheKey + PickerDialogFactory.messageListType, ""));
                        refreshGiftView(true);
                    }
                });

            }
        }
    }

    private void setGifts(GiftsListsInfo data) {

        giftsInfo = data;
        // Network data is marked with isCache false, unlike the two cache paths.
        refreshGiftView(false);
    }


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
        // Runs on the main thread for each GiftItem; the null checks also cover an event that
        // arrives before initView has created the pager.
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
    public int getLayoutRes() {
        return R.layout.layout_sendgift_button_dialog;
    }


}
