package com.mitera.lvzhou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.utils.FileUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppCacheUtils;
import unnamed.AppEventBus;
import unnamed.AudioFocusManager;
import unnamed.AudioPlayer;
import unnamed.AudioRecorder;
import unnamed.CallLogger;
import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ChatMessageSender;
import unnamed.ChatService;
import unnamed.ConstantValues;
import unnamed.EventSubscribe;
import unnamed.ForegroundTracker;
import unnamed.ImageCompressor;
import unnamed.ImageUploader;
import unnamed.ImageUrls;
import unnamed.Logger2;
import unnamed.MediaPlayerManager;
import unnamed.MessageDialog;
import unnamed.MessageDirection;
import unnamed.PictureResultParser;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserIdHolder;
import unnamed.WrapperHolderOne;
import unnamed.ModeSetter;

public class LvzhouChatActivity extends LvzhouBaseActivity implements SensorEventListener, FuncLayout.OnFuncStateListener, ModeSetter {

    private static final String TAG;

    public static int callState;

    public static int activeSessionCount;

    public static AudioManager audioManager;
    public static PowerManager.WakeLock wakeLock = null;// 屏幕锁

    public static String currentChatUserId;

    public static Uri cameraUri;

    private OtherUserInfoReqParam otherUserInfo;

    private ChatMessageAdapter2<ChatMessage3> chatAdapter;

    private ChatService conversation;

    private SensorManager sensorManager;

    private int mode = 0;

    Timer recordTimer = null;
    Timer timer = null;//心跳定时
    int counter = 0;
    int recordSeconds = 0;


    private int sessionIndex = -1;

    private AudioRecorder dataStore = new AudioRecorder();

    private boolean released = false;

    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoard ekBar;

    Handler uiHandler = new Handler();


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WrapperHolderOne holderOne) {
        Log.i(TAG, "onEventBus oldMessage");
        try {
            // Events posted after the activity is finishing or destroyed are dropped so the
            // adapter is not updated for a screen that is going away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (holderOne != null) {
                if (chatAdapter != null) {
                    // The wrapped message is forced to the SEND direction with status VALUE_6
                    // before the adapter replaces its row.
                    holderOne.wrapped.setDirection(MessageDirection.SEND);
                    holderOne.wrapped.setStatus(ConstantValues.VALUE_6);
                    chatAdapter.updateMessage(holderOne.wrapped);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled, and any other result code is ignored.
        // Inside the OK branch, unknown request codes fall through the switch with no effect.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                    // Each selected image is sent by its compressed path, one send per item, in
                    // the order the picker returned them.
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            Logger2.e(TAG, "getCompressPath:=" + media.getCompressPath());
                            ChatMessageSender.getInstance()
                            .sendTextWithFlag(media.getCompressPath(), true);
                        }
                    }
                    Logger2.e(TAG, "onActivityResult:" + selectList.size());
                    break;
                case 912:
                    List<LocalMedia> selectListPic = PictureResultParser.parseResult(data);
                    File mFile = null;
                    if (selectListPic != null && selectListPic.size() > 0) {
                        // Path priority is compressed first, then cropped, then the original, and
                        // only the first selected item is used.
                        if (selectListPic.get(0).isCompressed()) {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getCompressPath());
                        } else if (selectListPic.get(0).isCut()) {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getCutPath());
                        } else {
                            mFile = FileUtil.getFileByPath(selectListPic.get(0).getPath());
                        }
                    }
                    if (mFile != null) {
                        new ImageUploader().upload(mFile, new ResultCallback<ImageUrls>() {
                            @Override
                            public void onSuccess(ImageUrls imageUrls) {
                                if (!StringUtils.isEmpty(imageUrls.url)) {
                                    // This reads messageHelper before the null check below, and
                                    // the upload callback may run after onFail, cancel or teardown
                                    // has set it to null.
                                    imageUrls.timestamp = messageHelper.getTimestamp();
                                    ChatMessageSender.getInstance()
                                    .sendImage(imageUrls);
                                    if (messageHelper != null)
                                    {
                                        AppCacheUtils.cacheMessage(messageHelper);
                                        // The placeholder message is cached and its row is removed
                                        // from the list by msg id once the real image is sent,
                                        // then cleared so a later upload does not reuse it.
                                        chatAdapter.removeItemByMsgId(messageHelper.getMsg_id());
                                        chatAdapter.notifyDataSetChanged();
                                        messageHelper = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errno, String message) {
                                // The placeholder is cleared on failure so the next upload starts
                                // without one.
                                messageHelper = null;
                                ToastUtil.postShortToast(message);
                            }
                        });
                    } else {
                        ToastUtil.postShortToast("图片文件损坏，请重新发送");
                    }
                    Logger2.e(TAG, "onActivityResult:" + selectListPic.size());
                    break;
                case 200:
                    ImageCompressor.getInstance().compressAsync(this, cameraUri);
                    break;
                case 911://拍摄视频返回
                    String videoPath = data.getStringExtra("videoPath");
                    String coverPath = data.getStringExtra("coverPath");
                    long duration = data.getLongExtra("duration", 0);
                    Logger2.e(TAG, "onActivityResult coverPath :" + videoPath);
                    Logger2.e(TAG, "onActivityResult videoPath :" + coverPath);
                    // The recorder reports its duration in milliseconds and the sender expects
                    // seconds, so 15320 ms becomes 15 with integer division. A missing extra gives
                    // 0.
                    sendVideoMessage(duration / 1000, videoPath, coverPath, otherUserInfo.userid);
                    break;
                case 910://选择视频
                    List<LocalMedia> mediaList = PictureResultParser.parseResult(data);
                    if (mediaList != null && mediaList.size() != 0) {
                        String videoPath1 = mediaList.get(0).getPath();
                        String coverPath1 = mediaList.get(0).getCoverPath();
                        // The picked video's duration is also divided down to whole seconds before
                        // sending.
                        sendVideoMessage(mediaList.get(0).getDuration() / 1000, videoPath1, coverPath1, otherUserInfo.userid);
                    }
                    break;
                case 1111:
                    LocationInfoBean infoBean = data.getParcelableExtra("location");
                    ChatMessageSender.getInstance()
                    .sendLocation(infoBean);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            //切图--取消
            if (requestCode == 912) {
                // Cancelling the crop step for request 912 discards the pending placeholder
                // message.
                messageHelper = null;
            }
        }
    }

    void loadDraft() {
        try {
            if (otherUserInfo != null) {
                String draft = AppCacheUtils.getDraft(otherUserInfo.userid);
                // An empty or null draft leaves the input untouched instead of clearing it.
                if (draft != null && draft.length() > 0) {
                    ekBar.getEtChat().setText(draft);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveDraft() {
        try {
            if (otherUserInfo != null) {
                if (ekBar != null) {
                    String message = ekBar.getEtChat().getText().toString();
                    if (message != null) {
                        // The text is stored even when empty, which overwrites any earlier draft
                        // for this user.
                        AppCacheUtils.putDraft(otherUserInfo.userid, message);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Idempotent teardown: onPause calls this when the activity is finishing, and onDestroy calls
     * it again, so the released flag makes the second call a no-op and resources are never
     * released twice.
     */
    private void destroyOnce() {
        if (released) {
            return;
        }

        releaseResources();
        // The flag is set only after releaseResources returns. That method catches every exception
        // itself, so the flag is still set when a step inside it fails.
        released = true;
    }

    /**
     * Resets the static session state shared with other screens (callState to -1,
     * activeSessionCount to 0, empty user id and session names), so nothing outside sees this chat
     * as still open once it closes.
     */
    private void releaseResources() {
        try {
            MiChatApplication.sessionUserName = "";
            SessionListFragment.selectedSessionId = "";
            if (uiHandler != null && delayedTask != null) {
                uiHandler.removeCallbacks(delayedTask);
            }
            // The draft is saved before the event bus unregistration and the rest of the teardown,
            // while ekBar and otherUserInfo are still usable.
            saveDraft();
            Log.i(TAG, "releaseRes");
            CallLogger.logDebug(TAG, "releaseRes");
            AppEventBus.getInstance()
            .post(sessionIndex + "");

            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            releaseWakeLock();
            unregisterHeadsetReceiver();

            conversation = null;
            callState = -1;
            activeSessionCount = 0;
            currentChatUserId = "";
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance()
                .stop();
            }
            AppEventBus.getInstance().unregister(this);

            AudioPlayer.getInstance().release(false);
            if (dataStore != null) {
                dataStore.stopRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is cleared only while the app is in the foreground.
        if (ForegroundTracker.getInstance()
        .isForeground()) {
            clearChatHistory();
        }
        MobclickAgent.onPageStart(this.getClass()
                                  .getSimpleName());//用于页面统计
        MobclickAgent.onResume(this);
        // Routes the volume keys to the music stream and resets the audio mode to normal after any
        // earpiece playback. This relies on the static audioManager being set before the activity
        // resumes.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        Logger2.i(TAG, "onPause");
        MobclickAgent.onPageEnd(this.getClass()
                                .getSimpleName());
        MobclickAgent.onPause(this);
        // When the activity is finishing, teardown runs here in onPause, so the draft is saved and
        // listeners are removed before onDestroy, which can come much later.
        if (isFinishing()) {
            destroyOnce();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TextHistory.getInstance()
        .removeLatest();
        Log.i(TAG, "onDestroy");
        destroyOnce();
        AudioFocusManager.getInstance()
        .abandonFocus();
        // The index is bounds-checked against unreadTopUsers because that list may have changed
        // since the index was stored.
        if (clickedIndex >= 0 && clickedIndex < MiChatApplication.unreadTopUsers.size()) {
            AppEventBus.getInstance()
            .post(new UserIdHolder(MiChatApplication.unreadTopUsers.get(clickedIndex)
                                   .getUserId()));
        }
        CallLogger.logDebug(TAG, "onDestroy");
        ChatMessageSender.getInstance()
        .releaseResource();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * The first tick runs after 100 ms and then every 30 s, adding 30 to counter. A message 2 is
     * sent on every second tick, when counter is 60, 120 and so on, which is about once a minute.
     */
    public void startHeartbeatTimer() {
        // Calling this twice replaces the field without cancelling the older Timer, which keeps
        // running.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                counter += 30;
                if (counter % 60 == 0) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100, 30000);
    }

    public void stopHeartbeatTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startRecordTimer() {
        // Any running record timer is cancelled first so only one counts at a time.
        stopRecordTimer();
        recordSeconds = 0;
        recordTimer = new Timer();
        // After a 240 ms delay, recordSeconds goes up by one each second and message 0 is posted
        // so the UI can update. The increment runs on the Timer thread, not the UI thread.
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                mHandler.sendEmptyMessage(0);
            }
        }, 240, 1000);
    }

    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }


    Handler mHandler;


    void showConfirmDialog(final String msg, final String userId) {
        new MessageDialog(this, R.style.CustomDialog, msg,
                new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            addToBlacklist(userId);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setCancelText("取消").setSubmitText("确认").setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").show();
    }


    ChatMessage3 messageHelper;
    private int clickedIndex = -1;

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        // Mode 1 switches playback to the earpiece and any other value switches it to the speaker,
        // but only for audio already playing. The stored mode is kept for later playback.
        if (mode == 1) {
            if (MediaPlayerManager.getInstance()
            .isPlaying()) {
                MediaPlayerManager.getInstance()
                .useEarpiece();
            }
        } else {
            if (MediaPlayerManager.getInstance()
            .isPlaying()) {
                MediaPlayerManager.getInstance()
                .switchToSpeaker();
            }
        }
    }
    Runnable delayedTask;

    @OnClick({R.id.iv_back,  })
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }
}
