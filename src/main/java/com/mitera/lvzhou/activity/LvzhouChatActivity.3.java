package com.mitera.lvzhou.activity;

import android.Manifest;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.Random;
import java.util.concurrent.Callable;
import unnamed.CallViewListener;
import unnamed.Continuation;
import unnamed.Logger2;
import unnamed.MediaSender;
import unnamed.MessageSender;
import unnamed.PermissionUtils;
import unnamed.Task;
import unnamed.ToastUtil;
import unnamed.VoiceRecorder;

public class LvzhouChatActivity extends LvzhouBaseActivity
        implements SensorEventListener, FuncLayout.OnFuncStateListener, CallViewListener {

    private static final String TAG = LvzhouChatActivity.class.getSimpleName();
    private OtherUserInfoReqParam otherUserInfo;

    public static AudioManager audioManager = null;//获取系统声音的类
    int recordSeconds = 0;

    @BindView(R.id.voiceSendingView)
    public VoiceSendingView voiceSendingView;  //语音发送


    public void startVoiceRecord() {

        // Without RECORD_AUDIO the method only requests it with code 1000 and returns. Recording
        // does not start on its own after a grant, so the user has to trigger it again.
        if (!PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) {
            PermissionUtils.requestPermissions(this, "此应用需要访问您的录音设备", 1000, new String[]{Manifest.permission.RECORD_AUDIO});
            return;
        }

        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();

        // The view shows the recording state before startRecord is called, and startRecord runs on
        // its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VoiceRecorder.getInstance().startRecord(otherUserInfo.userid);
                Log.e(TAG, "start");
            }
        }).start();
    }

    /**
     * Returns a value from 0 to maxNum - 1. maxNum must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    private int randomInt(int maxNum) {
        Random random = new Random();
        int result = random.nextInt(maxNum);
        return result;
    }

    public void stopVoiceRecord() {

        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);

        // The recorder is stopped before the length check, so a recording that is too short still
        // ends but is never sent.
        VoiceRecorder.getInstance().stopRecord();

        // recordSeconds must be at least 1; 0 shows the warning toast and sends nothing.
        if (recordSeconds < 1) {
            //录音时间不能少于1秒
            ToastUtil.showWithIcon("录音时间太短！", R.drawable.toast_warning);
            return;
        }

        sendVoiceMessage(recordSeconds, otherUserInfo.userid);
    }

    void sendVoiceMessage(final long duration, final String targetId) {
        try {
            final String filePath = VoiceRecorder.getInstance().getFilePath();
            if (filePath==null){
                ToastUtil.show("录音文件异常");
                return;
            }

            final MessageVoiceBean visceData = new MessageVoiceBean();
            visceData.setDuration(duration);
            visceData.setFilePath(filePath);
            visceData.setTarget_id(targetId);

            // msgRand is from 0 to 99999999 and msg_ID is its decimal text, so 4213 gives "4213".
            // msg_sel is from 0 to 99998.
            long msgRand = randomInt(100000000);
            String msg_ID = msgRand+"";
            long msg_sel = randomInt(99999);
            // Whole seconds since the epoch, so 1700000000123 ms becomes 1700000000.
            long timestamp = System.currentTimeMillis() / 1000;

            visceData.setMsg_id(msg_ID);
            visceData.setMsg_rand(msgRand);
            visceData.setMsg_sel(msg_sel);
            visceData.setTimestamp(timestamp);

            // The upload runs in the background, and the continuation runs after it finishes,
            // outside this try block.
            Task.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Logger2.d("SendMessageVoiceUtils", "Task--callInBackground");
                    return MessageSender.uploadFile(FileUtil.getFileByPath(filePath));
                }
            }).continueWith(
                    new Continuation<Boolean, Object>() {
                        @Override
                        public Object then(Task<Boolean> task) throws Exception {
                            Logger2.d("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                            long fileSize = FileUtil.getFileSize(new File(filePath));
                            // An empty or missing file shows the too-short warning and sends
                            // nothing, even if the upload reported success.
                            if (fileSize<=0){
                                ToastUtil.showWithIcon("录音时间太短！", R.drawable.toast_warning);
                                Logger2.d("录音时间太短！");
                                return null;
                            }
                            // The message is sent only when the upload returned true.
                            if (task.getResult()) {
                                MessageSender.getInstance().sendMessage(visceData);
                            }
                            return null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration here is in milliseconds, while the voice path receives recordSeconds.
     */
    void sendVideoMessage(long durationInMillis, String videoFile, String imageFile, final String targetId) {
        final MessageVideoBean videoData = new MessageVideoBean();
        videoData.setDuration(durationInMillis);

        videoData.setVideofilePath(videoFile);
        videoData.setConverfilePath(imageFile);
        videoData.setTarget_id(targetId);

        // These are the same ranges as the voice path. Both values come from randomInt, so
        // separate messages can get the same id.
        long msgRand = randomInt(100000000);
        String msg_ID = msgRand+"";
        long msg_sel = randomInt(99999);
        long timestamp = System.currentTimeMillis() / 1000;

        videoData.setMsg_id(msg_ID);
        videoData.setMsg_rand(msgRand);
        videoData.setMsg_sel(msg_sel);
        videoData.setTimestamp(timestamp);

        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger2.d("SendMessageVoiceUtils", "Task--callInBackground");
                return MediaSender.uploadFile(FileUtil.getFileByPath(videoFile));
            }
        }).continueWith(
                new Continuation<Boolean, Object>() {
                    @Override
                    public Object then(Task<Boolean> task) throws Exception {
                        Logger2.d("SendMessageVoiceUtils", "Task--then" + String.valueOf(task.getResult()));
                        // Unlike the voice path, there is no file size check here, so only the
                        // upload result decides whether the message is sent.
                        if (task.getResult()) {
                            MediaSender.getInstance().sendMessage(videoData);
                        }
                        return null;
                    }
                });
    }


}
