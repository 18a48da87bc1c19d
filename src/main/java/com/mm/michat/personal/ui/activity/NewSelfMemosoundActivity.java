/*
 * Screen for recording, playing back, uploading and deleting a user's voice memo. initData loads
 * the current cover info from AccountApi, and updateCoverView either shows an existing server
 * recording with its duration or prompts for a new take. While neither a local take nor a server
 * URL exists, tapping the central control toggles recording: VoiceRecorder writes to voicePath on
 * a worker thread, and a Timer posts ticks to timerHandler on the main looper. Otherwise the same
 * tap toggles SoundPlayer playback. A take must reach five counted seconds to be accepted, and
 * accepting it sets isRecord, which makes exit ask whether to save. A finished upload posts a
 * VoiceMemoEvent with the returned URL and closes the screen.
 */
package com.mm.michat.personal.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ErrorCallback;
import unnamed.AccountApi;
import unnamed.VoiceMemoEvent;
import unnamed.TalentInfo;
import unnamed.ImageUploader;
import unnamed.StringUtils;
import unnamed.TextFormatter;
import unnamed.VoiceRecorder;
import unnamed.ToastUtil;
import unnamed.SoundPlayer;
import unnamed.StatusBarHelper;
import unnamed.ClickFilter;
import unnamed.LiveRoomUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.DataCallback;
import unnamed.ThreadPoolManager;

public class NewSelfMemosoundActivity extends MichatBaseActivity {
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.img_start_play)
    public ImageView img_start_play;
    @BindView(R.id.record_status)
    public TextView record_status;
    @BindView(R.id.img_recording)
    public ImageView img_recording;
    @BindView(R.id.fl_close)
    public FrameLayout fl_close;
    @BindView(R.id.tv_recording_complete)
    public TextView tv_recording_complete;
    @BindView(R.id.fl_ok)
    public FrameLayout fl_ok;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.tv_example)
    public TextView tv_example;
    @BindView(R.id.tv_coverrequire)
    public TextView tvCoverrequire;
    @BindView(R.id.ll_memosoundcontent)
    public LinearLayout llmemosoundcontent;
    @BindView(R.id.layout_startandpause)
    public FrameLayout layout_startandpause;
    /**
     * Flips on every tap of the record control while recording mode applies; onDestroy and
     * handleExit read it to decide whether the recorder still has to be stopped.
     */
    private boolean recordStarted = false;//是否处于按下录音确定状态
    private boolean isPlaying = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_memosoundset;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        // 沉浸状态栏
        titleBar.setStatusBarEnabled(this);
        // 设置状态栏颜色
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        // 设置标题栏背景
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        // 左边图标
        titleBar.setLeftImage(R.drawable.icon_back_black);
        // 中间标题
        titleBar.setCenterText("语音录制", R.color.TextColorPrimary3);
        // Registers this activity for title bar callbacks, so the back icon reaches left_1_click
        // and the right action reaches right_1_click.
        titleBar.setTitleBarCall(this);
//        title加粗
        try {
            ((TextView) titleBar.getCenterView()).getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isOutsideView(View editText, MotionEvent event) {
        int[] l = new int[2];
        editText.getLocationOnScreen(l);
        return event.getRawX() < l[0] || event.getRawX() > l[0] + editText.getWidth() || event.getRawY() < l[1] - 40;
    }

    /**
     * Set only when a take of at least five seconds is stopped; discarding it or deleting the memo
     * clears it again.
     */
    private boolean isRecord = false;//是否录制过
    private AccountApi accountApi = new AccountApi();
    private ImageUploader imageUploader = new ImageUploader();
    private SelfCoverlInfo selfCoverInfo = new SelfCoverlInfo();

    @Override
    protected void initData() {
        // Success hands the result to applyCoverInfo; on failure the error view replaces both
        // content areas, and rb_reloading can call initData again.
        accountApi.fetchSelfCover("3", new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                applyCoverInfo((SelfCoverlInfo) data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Here -1 means a network failure and -2 a parse failure; any other code shows the
                // server message as it is.
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查网络后重试");
                } else if (errCode == -2) {
                    ToastUtil.postShortToast("数据解析失败");
                } else {
                    ToastUtil.postShortToast(errMsg);
                }
                viewError.setVisibility(View.VISIBLE);
                ll_top.setVisibility(View.GONE);
                llmemosoundcontent.setVisibility(View.GONE);
            }

            // A null result is handled the same way as a failed request, so the error view is
            // shown instead of empty content.
            public void applyCoverInfo(SelfCoverlInfo coverlInfoList) {
                if (coverlInfoList != null) {
                    selfCoverInfo = coverlInfoList;
                    updateCoverView(coverlInfoList);
                    viewError.setVisibility(View.GONE);
                    ll_top.setVisibility(View.VISIBLE);
                    llmemosoundcontent.setVisibility(View.VISIBLE);
                    // Stores the example texts that the ll_change_desc tap cycles through.
                    examples = coverlInfoList.examples;


                } else {
                    viewError.setVisibility(View.VISIBLE);
                    ll_top.setVisibility(View.GONE);
                    llmemosoundcontent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Two layouts follow: with a server voiceUrl it shows the play icon plus the delete and
     * confirm buttons, and without one it shows the microphone prompt.
     */
    public void updateCoverView(SelfCoverlInfo selfCoverInfo) {
        layout_startandpause.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(selfCoverInfo.coverRequire))
            tvCoverrequire.setText(selfCoverInfo.coverRequire.replace("\\n", "\n"));
        if (!StringUtils.isEmpty(selfCoverInfo.voiceUrl)) {
            img_recording.setVisibility(View.GONE);
            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
            fl_close.setVisibility(View.VISIBLE);
            fl_ok.setVisibility(View.VISIBLE);
            record_status.setVisibility(View.INVISIBLE);
            // The measured duration also goes into recordSeconds, so the five-second check in
            // uploadRecording sees the server clip's length. A result of 0 leaves the label hidden
            // as 00:00.
            int timeLength = SoundPlayer.getAudioDuration(selfCoverInfo.voiceUrl);
            if (timeLength != 0) {
                recordSeconds = timeLength;
                Logger2.e("????","timeLength:"+recordSeconds);
                String stringDays = TextFormatter.formatDuration(timeLength, "mm:ss");
                tv_recording_complete.setText(stringDays);
                tv_recording_complete.setVisibility(View.VISIBLE);
            } else {
                tv_recording_complete.setText("00:00");
                tv_recording_complete.setVisibility(View.INVISIBLE);
            }

        } else {
            img_start_play.setImageResource(R.drawable.maikefeng_ic);
            img_recording.setVisibility(View.GONE);
            fl_close.setVisibility(View.GONE);
            fl_ok.setVisibility(View.GONE);
            record_status.setText("点击开始录音");
            record_status.setVisibility(View.VISIBLE);
        }
    }

    //删除录音
    public void deleteVoiceMemo() {
        // Resets only the duration label and the local state here; the caller has already run
        // resetRecordingState for the rest of the views.
        accountApi.deleteVoiceMemo("3", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                tv_recording_complete.setVisibility(View.INVISIBLE);
                tv_recording_complete.setText("");

                // Posts the event with an empty value, the same event type an upload posts with
                // the new URL.
                EventBus.getDefault().post(new VoiceMemoEvent(""));
                ToastUtil.postShortToast(data);
                isRecord = false;
                if (selfCoverInfo != null)
                    selfCoverInfo.voiceUrl = "";
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // This call maps -101 to the parse failure message, whereas initData uses -2 for
                // that.
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查网络后重试");
                } else if (errCode == -101) {
                    ToastUtil.postShortToast("数据解析失败");
                } else {
                    ToastUtil.postShortToast(errMsg);
                }
            }
        });
    }

    private List<String> examples;
    /**
     * 录音播放计时
     **/
    long recordStartTime = 0;//记录手指按下的时间
    /**
     * Set after an accepted take; while true, starting a new take skips startRecord and startTimer
     * until resetRecordingState clears it.
     */
    boolean recordingInProgress = false;  // 开始录制的标示 true:不允许录制
    /**
     * Counts timer ticks during recording, or holds the server clip's duration after
     * updateCoverView; both uploadRecording and the stop tap check it against five.
     */
    private int recordSeconds = 0;
    private Timer recordTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarHelper.applyTransparentStatusBar(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the recorder is stopped only if a take is running. The timer is
        // then cancelled before queued tick messages are cleared, so no stale tick updates views
        // after destruction.
        SoundPlayer.stop();
        if (recordStarted) {
            stopRecord();
        }
        stopTimer();
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void left_1_click(boolean left_txt) {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void right_1_click() {
        super.right_1_click();
        uploadRecording();
    }

    /**
     * With an accepted take, exit goes through a save prompt: save uploads, and the activity then
     * finishes on success. Cancel finishes without uploading, and the file stays at voicePath.
     */
    private void handleExit() {
        if (isRecord) {
            LiveRoomUtils.showWarmCenterTips(getSupportFragmentManager(), "是否保存语音签名?", "保存", "取消", new CenterTipsDialog.TipsDialogListener() {
                @Override
                public void onSure() {
                    uploadRecording();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        } else {
            if (recordStarted) {
                stopRecord();
                stopTimer();
            }
            finish();
        }
    }

    /**
     * Checks run in this order: duration, then file size, then upload. A take under five seconds
     * stops at the toast and keeps its file; an empty file is deleted and the screen returns to
     * the record prompt.
     */
    private void uploadRecording() {
        try {
            if (recordSeconds < 5) {
                ToastUtil.postShortToast("录制时间不能小于5秒");
                return;
            }
            File fileByPath = FileUtil.getFileByPath(voicePath);
            long fileSize = FileUtil.getFileSize(fileByPath);
            if (fileSize <= 0) {
                ToastUtil.postShortToast("语音签名为空，请录制后提交");
                FileUtil.deleteFile(voicePath);
                img_start_play.setImageResource(R.drawable.maikefeng_ic);
                fl_close.setVisibility(View.GONE);
                fl_ok.setVisibility(View.GONE);
                tv_recording_complete.setVisibility(View.VISIBLE);
                tv_recording_complete.setText("00:00");
                resetRecordingState();
                return;
            }

            SoundPlayer.getAudioDuration(voicePath);

            // The callback is asynchronous; on failure only the message is shown, and the take
            // plus its buttons stay in place so the user can retry.
            imageUploader.uploadFile("voice", "3", "0", fileByPath, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    TalentInfo talentInfo = (TalentInfo) data;
                    onUploadSuccess(talentInfo);
                }

                public void onUploadSuccess(TalentInfo talentInfo) {
                    EventBus.getDefault().post(new VoiceMemoEvent(talentInfo.url));
                    finish();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.postShortToast(errMsg);
                }
            });

        } catch (Exception e) {
            ToastUtil.postBigImageToast("录音文件异常！请重试", R.drawable.toast_warning);
            img_start_play.setImageResource(R.drawable.maikefeng_ic);
            fl_close.setVisibility(View.GONE);
            fl_ok.setVisibility(View.GONE);
        }
    }

    private int exampleIndex = 0;
    /**
     * Built once when the activity is created, from the voice directory and the current user id;
     * recording, local playback, upload and deletion all use this same path.
     */
    private String voicePath = FileUtil.voiceDir + UserSession.getUserid() + "voicememo.mp3";

    @OnClick({R.id.fl_close, R.id.fl_ok, R.id.layout_startandpause, R.id.ll_change_desc, R.id.rb_reloading})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rb_reloading:
                initData();
                break;

            case R.id.layout_startandpause://开始录制
                // Taps arriving too quickly, as judged by ClickFilter, are dropped so a double tap
                // cannot start and stop a take at once.
                if (ClickFilter.isFastClick(886)) return;
                // Recording mode applies only when there is no local take and no server URL; in
                // every other case the control plays or pauses audio.
                if (!isRecord && TextUtils.isEmpty(selfCoverInfo.voiceUrl)) {
                    if (recordStarted) {
                        img_start_play.setVisibility(View.VISIBLE);
                        // With the 300 ms delay and 1000 ms period, stopping at 5.2 s gives ticks
                        // at 0.3, 1.3, 2.3, 3.3 and 4.3 s, so recordSeconds is 5 and the take is
                        // accepted; stopping at 4.2 s gives 4 and resets. In both cases the
                        // recorder and timer are stopped below.
                        if (recordSeconds < 5) {
                            ToastUtil.postShortToast("录制时间不能小于5秒");
                            resetRecordingState();
                        } else {
                            recordingInProgress = true;
                            isRecord = true;
                            record_status.setText("点击开始录音");
                            record_status.setVisibility(View.INVISIBLE);
                            fl_close.setVisibility(View.VISIBLE);
                            fl_ok.setVisibility(View.VISIBLE);
                            tv_recording_complete.setVisibility(View.VISIBLE);
                            tv_recording_complete.setText("录制完成 " + TextFormatter.formatDuration(recordSeconds));
                            img_recording.setVisibility(View.GONE);
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                        }
                        stopRecord();
                        stopTimer();

                    } else {
                        recordStartTime = System.currentTimeMillis();//记录下开始时间
                        if (!recordingInProgress) {
                            startRecord();
                            //添加一个定时器
                            startTimer();
                            record_status.setVisibility(View.VISIBLE);

                        }
                        img_start_play.setVisibility(View.GONE);
                        img_recording.setVisibility(View.VISIBLE);
                    }
                    // Toggled after either branch, so the next tap takes the opposite path.
                    recordStarted = !recordStarted;
                } else {
                    // The first tap starts fresh playback of the local take if one exists,
                    // otherwise of the server URL. Later taps pause or resume depending on
                    // SoundPlayer's current state, until playVoice's callbacks or
                    // resetRecordingState clear isPlaying.
                    if (!isPlaying) {
                        if (isRecord){
                            playVoice(voicePath);
                        }else {
                            playVoice(selfCoverInfo.voiceUrl);
                        }
                        img_start_play.setImageResource(R.drawable.icon_audio_luzhi_zanting);
                        isPlaying = true;
                    } else {
                        if (SoundPlayer.isMediaPlaying()) {
                            SoundPlayer.pause();
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                        } else {
                            SoundPlayer.restart();
                            img_start_play.setImageResource(R.drawable.icon_audio_luzhi_zanting);
                        }
                    }

                }
                break;
            case R.id.fl_ok: //完成录制
                uploadRecording();
                break;
            case R.id.fl_close: //重新录制
                // A local take is discarded at once, along with its file. A server memo is deleted
                // only after the confirm dialog; the views reset right away, before the delete
                // request answers.
                if (isRecord) {
                    isRecord = false;
                    FileUtil.deleteFile(voicePath);
                    resetRecordingState();
                } else if (!StringUtils.isEmpty(selfCoverInfo.voiceUrl)) {
                    LiveRoomUtils.showWarmCenterTips(getSupportFragmentManager(), "确认删除该语音签名?", "删除", "取消", new CenterTipsDialog.TipsDialogListener() {
                        @Override
                        public void onSure() {
                            deleteVoiceMemo();
                            resetRecordingState();

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                break;
            case R.id.ll_change_desc:
                if (examples != null && examples.size() > 0) {
                    exampleIndex++;
                    // exampleIndex is incremented before use; with 3 examples, taps show items 1,
                    // 2, 0, 1 and so on.
                    int itemPosition = exampleIndex % examples.size();
                    String example = examples.get(itemPosition);
                    tv_example.setText(example);
                }
                break;
        }

    }

    /**
     * Returns every view to the record prompt and zeroes the counters. It leaves isRecord and the
     * file at voicePath alone, so callers clear those when they need to.
     */
    public void resetRecordingState() {
        recordingInProgress = false;
        recordSeconds = 0;
        record_status.setText("点击开始录音");
        record_status.setVisibility(View.VISIBLE);
        img_start_play.setImageResource(R.drawable.maikefeng_ic);
        img_recording.setVisibility(View.GONE);
        fl_close.setVisibility(View.GONE);
        fl_ok.setVisibility(View.GONE);
        tv_recording_complete.setVisibility(View.INVISIBLE);
        // Playback is stopped if media is playing now or the player was paused, and isPlaying is
        // cleared.
        if (SoundPlayer.isMediaPlaying() || isPlaying) {
            SoundPlayer.stop();
            isPlaying = false;
        }
    }

    private void playVoice(String url) {
        // Both warning and error restore the play icon and clear isPlaying, so the next tap starts
        // playback again rather than resuming.
        SoundPlayer.playWithCallback(url, 0, new ErrorCallback() {
            @Override
            public void onWarning(int warning) {
                img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                isPlaying = false;
            }

            @Override
            public void error(int errors) {
                img_start_play.setImageResource(R.drawable.icon_audio_luzhi_play);
                isPlaying = false;
            }
        });
    }

    /**
     * Recording starts on a pool thread only when RECORD_AUDIO is granted; otherwise permission is
     * requested with request code 1000 and nothing is recorded on this tap.
     */
    private void startRecord() {
        try {
            if (PermissionUtils.hasPermissions(NewSelfMemosoundActivity.this, new String[]{Manifest.permission.RECORD_AUDIO})) {
                ThreadPoolManager.getWorkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        VoiceRecorder.getInstance().startRecording(voicePath);
                    }
                });
            } else {
                PermissionUtils.requestPermissions(NewSelfMemosoundActivity.this, "此应用需要访问您的录音设备",
                        1000, new String[]{Manifest.permission.RECORD_AUDIO});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recorder errors are only logged, so stopping when nothing is recording does not crash the
     * activity.
     */
    private void stopRecord() {
        try {
            VoiceRecorder.getInstance().stopRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 更新 现实录音的时间
    Handler timerHandler = new Handler(MiChatApplication.instance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    recordSeconds++;
                    record_status.setText(TextFormatter.formatDuration(recordSeconds));
                    record_status.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Any earlier timer is cancelled first, so repeated starts cannot stack two timers that would
     * count each second twice.
     */
    public void startTimer() {
        stopTimer();
        recordTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        };
        recordTimer.schedule(task, 300, 1000);
    }

    /**
     * Cancels and nulls the timer, so calling it again, or before any start, does nothing.
     */
    public void stopTimer() {
        try {
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
