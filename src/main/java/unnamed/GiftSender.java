/*
 * Sends a gift through GiftApi2. On success it builds a GiftAnimInfo from the chosen gift and the
 * server's SendGiftBean, posts it and a GiftItem on the default EventBus, marks cached data for
 * refresh and notifies an optional listener. A single shared instance from getInstance keeps the
 * last call's context, source and room id, along with the current send mode, so setSendMode and
 * setListener affect every later send. On failure the code logs the error and shows a toast. The
 * sendCustomIM methods take a different path: they pack gift details into Intent extras and start
 * QuickSendServer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.home.entity.SendGiftBean;
import org.greenrobot.eventbus.EventBus;

public class GiftSender {
    String TAG = this.getClass().getSimpleName();
    String giftSource;
    GiftApi2 sender = null;

    String timetype = "";
    Context mContext;
    int sendMode = 0;


    String userid;

    int pendingCount = 0;
    String count = "1";

    EventCallback listener;

    String room_id = "";

    public static GiftSender instance = null;

    /**
     * Creates the shared instance on first use and re-checks under the class lock, so a caller
     * that waited on the lock reuses the instance another caller just created.
     */
    public static GiftSender getInstance() {
        if (instance == null) {
            synchronized (GiftSender.class) {
                if (instance == null) {
                    instance = new GiftSender();
                }
            }
        }
        return instance;
    }

    public void setListener(EventCallback listener){
        this.listener = listener;
    }

    /**
     * Stores the arguments in fields, since the success callback reads giftSource back from the
     * instance rather than the parameter. Reuses one GiftApi2 across calls and sends
     * asynchronously, with results arriving through the DataCallback below.
     */
    public void sendGift(final Context context, final GiftsListsInfo.GiftBean giftBean, final String userId, String giftSource, String room_id, final int giftNum) {
        this.userid = userId;
        this.giftSource = giftSource;
        this.mContext = context;
        this.room_id = room_id;
        if (sender == null) {
            sender = new GiftApi2();
        }

        // The request sequence is the user id followed by the current epoch milliseconds. For
        // example, user "42" at 1000 ms gives "421000", so two sends in the same millisecond share
        // a value.
        String reqSeq = UserSession.getUserid() + System.currentTimeMillis();

        // giftNum and multClick go to the API as strings. timetype is whatever the field holds,
        // which is empty unless it is assigned.
        sender.sendGiftToRoomFull(userId, giftBean.id, "" + giftNum, String.valueOf(giftBean.multClick), giftSource, timetype, room_id, reqSeq, new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                // The cast expects GiftApi2 to deliver a SendGiftBean on success; any other object
                // throws ClassCastException here.
                SendGiftBean response = (SendGiftBean) object;
                handleGiftResult(response);
            }

            public void handleGiftResult(SendGiftBean sendGiftBean) {
                // The user's level is stored from the response before any gift checks run.
                UserSession.setLevel(sendGiftBean.level);

                if (giftBean == null) {
                    return;
                }

                String desc = giftBean.desc;
                if (!TextUtils.isEmpty(desc)) {
                    desc = UrlDecoder.decode(desc);
                }

                GiftAnimInfo giftAnimInfo = new GiftAnimInfo(giftBean.url, giftNum, giftBean.id, giftBean.name, userId, giftBean.anim_type, sendGiftBean, giftBean.mark, desc, giftBean.svg_url, true);
                giftAnimInfo.giftModel = GiftSender.this.giftSource;
                // Chooses the combo display. A clicknum of 0 or less means no combo: both counts
                // are zeroed but giftBean.svg_url is kept. Otherwise the combo shows only once
                // giftNum or multClick reaches clicknum. With clicknum 10, giftNum 1 and multClick
                // 3, the middle branch clears svg_url. With multClick 10, the last branch shows
                // count 10, repeat 10 and the double-hit animation.
                if (giftBean.clicknum <= 0) {
                    giftAnimInfo.currentDoubleCount = 0;
                    giftAnimInfo.repeatCount = 0;

                } else if (giftNum < giftBean.clicknum && giftBean.multClick < giftBean.clicknum) {
                    // combo threshold not reached: no combo count and no combo animation
                    giftAnimInfo.currentDoubleCount = 0;
                    giftAnimInfo.repeatCount = 0;
                    giftAnimInfo.svg_url = "";
                } else {
                    giftAnimInfo.currentDoubleCount = giftBean.multClick;
                    giftAnimInfo.repeatCount = giftBean.clicknum;
                    giftAnimInfo.svg_url = giftBean.double_hit_svga_url;
                }
                // A sendMode of 1 marks the animation special. Because the instance is shared,
                // this mode stays in force until setSendMode changes it.
                if (sendMode==1) {
                    giftAnimInfo.isSpecial = true;
                }
                // The animation info is posted before the refresh flag is set and before GiftItem
                // is posted, so GiftItem subscribers already see the refresh flag set.
                EventBus.getDefault().post(giftAnimInfo);

                UserSession.setRefreshNeeded(true);
                EventBus.getDefault().post(new GiftItem(sendGiftBean));

                // knapsack gifts: reset the cached gift lists
                if (GiftSender.this.giftSource == PickerDialogFactory.messageKnapsackType || GiftSender.this.giftSource == PickerDialogFactory.liveKnapsackType) {
                    new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(HostConfig.GiftUrls.GIFT_LIST_PATH + PickerDialogFactory.messageListType, "");
                    new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).saveString(HostConfig.GiftUrls.GIFT_LIST_PATH + PickerDialogFactory.liveNewType, "");
                }

                // Sets the balance reload flag after every successful result that gets this far.
                new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).put("GET_GIFTS_BALANCE", true);

                // The listener is called last, with an empty event name and the same GiftAnimInfo
                // that was posted on the bus.
                if (listener!=null) {
                    listener.onEvent("", giftAnimInfo);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i(TAG, "sendGift error = " + code + " message = " + msg);
                // Code -1 shows a fixed network-error toast. Any other code that arrives with a
                // null msg is only logged.
                if (code == -1) {
                    ToastUtil.postShortToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                } else if (msg != null) {
                    // A non-null msg is passed to UrlHandler, with the calling context for 502 and
                    // the application context otherwise. Code 103 then shows the server's own
                    // message, and every other code shows a fixed failure toast.
                    if (code == 502) {
                        UrlHandler.handleUrl(msg, context);
                    } else {
                        UrlHandler.handleUrl(msg, MiChatApplication.getInstance());
                    }
                    if (code == 103) {
                        ToastUtil.postShortToast(msg);
                    } else {
                        ToastUtil.postShortToast("\u793c\u7269\u8d60\u9001\u5931\u8d25");
                    }
                }


            }
        });

    }

    /**
     * The callback reads sendMode when the response arrives, so a change also affects sends
     * already in flight.
     */
    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }


    // Starts QuickSendServer to send a custom gift IM message.
    public void sendCustomIM(Context context, String giftUrl, int nums, String gift_id, String giftName, String to_userid, int serviceType, String animalType, String privateCustom) {

        // Each key comes from QuickSendServer. On newer Android versions, startService can throw
        // IllegalStateException while the app is in the background; that exception is caught here
        // and logged instead of propagating.
        try {
            Intent startService = new Intent(context, QuickSendServer.class);
            startService.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, serviceType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftUrl);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, nums);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, gift_id);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, privateCustom);
            startService.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, to_userid);
            context.startService(startService);
        } catch (Exception e) {
            Logger2.e("serverSendCustomIM,e:" + e.getMessage());
        }

    }

    /**
     * Works like sendCustomIM but also passes the animation svg url as an extra.
     */
    public void sendCustomIMWithName(Context context, String giftUrl, String giftSvgurl, int nums, String gift_id, String giftName, String to_userid, int serviceType, String animalType, String privateCustom) {

        try {
            Intent startService = new Intent(context, QuickSendServer.class);
            startService.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, serviceType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftUrl);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_SVGURL, giftSvgurl);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, nums);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, gift_id);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, privateCustom);
            startService.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, to_userid);
            context.startService(startService);
        } catch (Exception e) {
            Logger2.e("serverSendCustomIM,e:" + e.getMessage());
        }

    }

    /**
     * Works like sendCustomIMWithName but adds numNeed and numMult as extras for the service.
     */
    public void sendCustomIMWithCounts(Context context, String giftUrl, String giftSvgurl, int nums, String gift_id, String giftName, String to_userid, int serviceType, String animalType, String privateCustom, int numNeed, int numMult) {

        try {
            Intent startService = new Intent(context, QuickSendServer.class);
            startService.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, serviceType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftUrl);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_SVGURL, giftSvgurl);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, nums);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, gift_id);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, privateCustom);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_NEED, numNeed);
            startService.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_MULT, numMult);

            startService.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, to_userid);
            context.startService(startService);
        } catch (Exception e) {
            Logger2.e("serverSendCustomIM,e:" + e.getMessage());
        }

    }


}
