package com.mitera.lvzhou.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.mm.michat.R;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PersonalInfo;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import unnamed.AppUtils2;
import unnamed.CallViewListener;
import unnamed.ChatConstants;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatMessageSender;
import unnamed.ConstantValues;
import unnamed.DataCallback;
import unnamed.FinishActivityEvent;
import unnamed.GiftApi2;
import unnamed.HostConfig;
import unnamed.LiveChatShowGiftEvent;
import unnamed.Logger2;
import unnamed.MessageDao;
import unnamed.PreferenceStore;
import unnamed.Smilies;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.Subscribe;
import unnamed.UserRecord;

public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, CallViewListener {

    private static final String TAG;
    boolean dataLoaded = false;
    private OtherUserInfoReqParam otherUserInfo;

    private ChatMessageAdapter2<ChatMessage3> chatAdapter;
    private GiftApi2 chatHelper = new GiftApi2();

    private BroadcastReceiver receiver;

    private SensorManager sensorManager;

    public static PowerManager powerManager;

    public static PowerManager.WakeLock wakeLock;

    public static AudioManager audioManager;

    private GiftsListsInfo giftsListsInfo;


    SendGiftsViewPager giftsViewPager;

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;

    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;


    int itemCount = 0;

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting makes this single release free the lock however many
            // times it was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    void registerHeadsetReceiver() {
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    void unregisterHeadsetReceiver() {
        // The null check and reset keep a second unregister from reaching the framework, which
        // throws for a receiver that is not registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        // The audio mode is forced back to normal before changing volume, so the keys adjust the
        // normal stream. The event still goes to super, so the default handling also runs.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger2.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            SoundPlayer.callVolumeUp(audioManager);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger2.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode" + audioManager.getMode());
            audioManager.setMode(AudioManager.MODE_NORMAL);
            SoundPlayer.callVolumeDown(audioManager);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dispatchText(String text) {
        // Null or empty text is dropped rather than sent.
        if (!TextUtils.isEmpty(text)) {
            ChatMessageSender.getInstance().sendText(text);
        }
    }


    @Override
    public void onFuncPanelSwitched(int panelState) {
        chatAdapter.scrollToTopIfNeeded(true);
    }

    @Override
    public void resetKeyboardIcons() {
        if (ekBar != null) {
            if (ekBar.btn_sendgifts != null) {
                ekBar.btn_sendgifts.setImageResource(R.drawable.chat_sendgifts_icon);
            }

            if (ekBar.btnImage != null) {
                ekBar.btnImage.setImageResource(R.drawable.chat_photo_icon);
            }

        }
    }


    // Uses the cached gift list unless a reload is forced, the cache is older than 30 minutes or empty
    private void loadGifts(boolean loadRemotely) {
        try {
            long timeBetweenLastLoad = System.currentTimeMillis() - new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                    .getLong(PreferenceStore.lastGiftTimeKey + Smilies.messageListType, 0l);

            String giftsStr = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                    .getString(HostConfig.GiftUrls.giftsListKeyPrefix + Smilies.messageListType, "");

            // 1800000 ms is 30 minutes. The cache is keyed per messageListType, so each list type
            // ages on its own.
            if (!loadRemotely && !(timeBetweenLastLoad > 1800000L) && !StringUtils.isEmpty(giftsStr)) {

                if (!StringUtils.isEmpty(giftsStr)) {
                    giftsListsInfo = GiftsListsInfo.PaseJsonData(giftsStr);
                    if (giftsListsInfo != null)
                        giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, Smilies.messageType);

                }


            } else {

                chatHelper.getGiftsListByUser("0", Smilies.messageListType, otherUserInfo.userid, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {

                        applyGifts((GiftsListsInfo) data);
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {

                    }

                    public void applyGifts(GiftsListsInfo giftsLists) {
                        giftsListsInfo = giftsLists;
                        if (giftsListsInfo != null)
                            giftsViewPager.showGifts(giftsListsInfo, otherUserInfo.userid, Smilies.messageType);

                    }
                });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Marks messages still pending after 300 seconds as failed
    void expireStaleItems() {
        if (chatAdapter != null) {
            if (chatAdapter.getItemCount() > 0) {
                for (ChatMessage3 cme : chatAdapter.getMessages()) {
                    // Timestamps are compared in seconds, so currentTimeMillis is divided by 1000.
                    // A message sent at 1000 s is expired once the clock passes 1300 s.
                    long timeDiffSeconds = ((System.currentTimeMillis() / 1000l) - cme.getTimestamp());
                    // Only status 1 entries are moved to 3, so already settled messages are never
                    // touched.
                    if (timeDiffSeconds > 300L && cme.getStatus() == 1) {
                        cme.setStatus(3);
                        chatAdapter.updateMessage(cme);
                    }
                }
            }
        }
    }


    /**
     * Stamps each message with its own timestamp and the next message's timestamp, in list order.
     * The last entry has no successor, so it gets the fixed pair (0, -400). The list is changed in
     * place and returned for chaining. An empty list passes through unchanged.
     */
    List<ChatMessage3> assignIntervals(List<ChatMessage3> msgs) {
        try {
            int idx = -1;
            for (ChatMessage3 cme : msgs) {
                idx = idx + 1;
                if (idx != msgs.size() - 1) {
                    cme.updateExpired(cme.getTimestamp(), msgs.get(idx + 1).getTimestamp());
                } else {
                    if (idx == msgs.size() - 1) {
                        cme.updateExpired(0, -400);
                    } else {
                        cme.updateExpired(0, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msgs;
    }

    /**
     * Walks adjacent pairs. A level 0 entry followed by a level 1 entry with status VALUE_2 adds
     * to recCount, and a level 1 followed by level 0 adds to sendCount. sendCount is only logged.
     * Returns true when recCount is a positive multiple of the argument and the first entry is not
     * level 1. For example, with an argument of 3, recCount 3 or 6 qualifies but 4 does not. A
     * zero argument throws in the modulo, and the catch turns that into false.
     */
    private boolean hasReceivedMilestone(int numberWhichShould) {
        try {
            List<ChatMessage3> chatList = chatAdapter.getMessages();
            int size = chatList.size();
            if (size == 0) {
                return false;
            }
            int recCount = 0;
            int sendCount = 0;
            for (int i = 0; i < size; i++) {
                // Stops one short of the end because each step reads entry i + 1.
                if (i == size - 1) break;
                if (chatList.get(i).getLevel() == 0) {
                    if (chatList.get(i + 1).getLevel() == 1 && chatList.get(i + 1).getStatus() == ConstantValues.VALUE_2) {
                        recCount = recCount + 1;
                    }
                }

                if (chatList.get(i).getLevel() == 1) {
                    if (chatList.get(i + 1).getLevel() == 0) {
                        sendCount = sendCount + 1;
                    }
                }

            }
            Log.i(TAG, "recvCount = " + recCount);
            Log.i(TAG, "sendCount = " + sendCount);

            if (recCount > 0 && (recCount % numberWhichShould == 0)) {
                if (chatList.get(0).getLevel() != 1) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadData(boolean append) {
        try {


            if (otherUserInfo.userid == null) {
                return;

            }

            if (otherUserInfo.userid.equals("")) {
                return;

            }

            itemCount = chatAdapter.getItemCount();

            // The current item count is the paging offset, so every call fetches the page after
            // what is already shown.
            List<ChatMessage3> msgs = MessageDao.queryPagedMessages(MessageDao.TABLE_PREFIX + otherUserInfo.userid, itemCount);
            AppUtils2.init(chatAdapter.getItemCount(), otherUserInfo.userid);


            // A null or empty page hides the loading indicator, so a "load more" at the end of
            // history does not leave it spinning.
            if (msgs == null) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            if (msgs.size() == 0) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }

            this.chatAdapter.addMessages(assignIntervals(msgs));
            // Only the first successful load forces the initial scroll. Later pages keep the
            // user's position unless append is false.
            if (!dataLoaded) {
                chatAdapter.scrollToTopIfNeeded(true);
                dataLoaded = true;
            }

            ll_loading_more.setVisibility(View.GONE);
            if (!append) {


                chatAdapter.scrollToTopIfNeeded(false);

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception e) {
            Log.i(TAG, "loadData error");


        }
    }

    // 加载数据
    private void loadMoreDelayed() {
        try {
            ll_loading_more.setVisibility(View.VISIBLE);

            // The Handler binds to the calling thread's looper. The 500 ms delay lets the loading
            // row show before the query runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            }, 500);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies only userid and headpho. Every other field of the request keeps its default.
     */
    public static OtherUserInfoReqParam toReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam mReqParam = new OtherUserInfoReqParam();
        mReqParam.userid = personalInfo.userid;
        mReqParam.headpho = personalInfo.headpho;
        return mReqParam;
    }

    /**
     * A new message is paired with the timestamp of the adapter's current first message, or with 0
     * when the adapter is empty. It is added even when cme is null, because only the stamping is
     * guarded.
     */
    void refreshItem(ChatMessage3 cme) {
        if (chatAdapter != null) {
            if (cme != null) {
                if (chatAdapter.getFirstMessage() != null) {
                    cme.updateExpired(cme.getTimestamp(), chatAdapter.getFirstMessage().getTimestamp());
                } else {
                    cme.updateExpired(cme.getTimestamp(), 0);

                }
            }
            chatAdapter.addMessage(cme, true);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final LiveChatShowGiftEvent event) {
        Log.i(TAG, "onEventBus1 LiveChatShowGiftEvent");
        // Events can arrive after finish(). Skipping them here keeps the panel from being touched
        // on a dying activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ekBar.showGiftPanel();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FinishActivityEvent finishEvent) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        this.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserRecord userRecord) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            if (null != userRecord) {
                // The draft is restored only for the user this chat is open with, and only when
                // the input box is empty, so typed text is never overwritten.
                if ((userRecord.getUserid().equals(otherUserInfo.userid) && StringUtils.isEmpty(ekBar.getEtChat().getText()))) {
                    ekBar.getEtChat().setText(userRecord.getContent());
                }
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }


}
