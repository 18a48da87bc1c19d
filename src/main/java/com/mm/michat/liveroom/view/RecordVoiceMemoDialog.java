/*
 * Builds a bottom-anchored dialog in code with a state line, a hold-to-record button and a cancel
 * button. Pressing the button starts a MediaRecorder writing an m4a file to the cache dir;
 * releasing it stops the recorder and passes the path and whole seconds to the listener, while a
 * cancelled gesture, a failed stop or the cancel button deletes the file. recorder and file are
 * shared between startRecord and finishRecord, and a null recorder marks that nothing is
 * recording, which makes repeat finish calls do nothing.
 */
package com.mm.michat.liveroom.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Bottom dialog that records the voice signature (语音签名): holding the button records into the
 * app's cache, releasing it hands the file and its length in seconds to the listener; "取消"
 * closes without a recording.
 */
public class RecordVoiceMemoDialog extends Dialog {

    /**
     * The dialog does not dismiss itself on either callback; closing it is left to the listener.
     */
    public interface VoiceMemoListener {
        void onVoiceMemoRecorded(Dialog dialog, String path, int duration);

        void onCancel(Dialog dialog);
    }

    private final Activity activity;
    private final VoiceMemoListener listener;
    /**
     * Non-null only between a successful start and the next finish; finishRecord returns early
     * when it is null.
     */
    private MediaRecorder recorder;
    private File file;
    /**
     * Elapsed-realtime clock value taken right after recording starts, used for the length in
     * finishRecord.
     */
    private long startTime;
    private TextView stateText;

    public RecordVoiceMemoDialog(Activity activity, int theme, VoiceMemoListener listener) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        stateText = new TextView(activity);
        stateText.setText("按住录制语音签名");
        stateText.setTextColor(Color.parseColor("#333333"));
        root.addView(stateText);

        TextView recordButton = new TextView(activity);
        recordButton.setText("按住 说话");
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setTextColor(Color.WHITE);
        recordButton.setBackgroundColor(Color.parseColor("#ffce21"));
        recordButton.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(recordButton, lp);
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Consuming the down event is needed to receive the matching up or cancel.
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        return true;
                    case MotionEvent.ACTION_UP:
                        finishRecord(true);
                        return true;
                    // A touch cancelled by the system (for example, the parent taking the gesture)
                    // discards the recording instead of keeping it.
                    case MotionEvent.ACTION_CANCEL:
                        finishRecord(false);
                        return true;
                }
                return false;
            }
        });

        TextView cancelButton = new TextView(activity);
        cancelButton.setText("取消");
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(Color.parseColor("#9a9a9a"));
        cancelButton.setPadding(pad, pad, pad, pad);
        root.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running recording is discarded before the listener hears about the cancel.
                finishRecord(false);
                if (listener != null) {
                    listener.onCancel(RecordVoiceMemoDialog.this);
                }
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Anchored to the bottom and stretched to full width, with its height following the
            // content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void startRecord() {
        try {
            // The timestamp in the name gives each attempt its own file in the app cache
            // directory.
            file = new File(activity.getCacheDir(), "voice_memo_" + System.currentTimeMillis() + ".m4a");
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken only after start succeeds, so the length does not include setup time.
            startTime = SystemClock.elapsedRealtime();
            stateText.setText("正在录音，松开结束");
        } catch (Exception e) {
            // On any setup failure the recorder is released and nulled, so the coming release of
            // the button does nothing.
            releaseRecorder();
            stateText.setText("录音失败，请检查麦克风权限");
        }
    }

    /**
     * Stops a running recording; with keep it is handed to the listener with its length in whole
     * seconds, otherwise the file is dropped.
     */
    private void finishRecord(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Integer division truncates: a hold of 2,900 ms gives 2 seconds and anything under a
        // second gives 0.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean stopped = true;
        try {
            // stop throws when no valid audio was captured, such as after a very short press; that
            // counts as a failed recording.
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        // The file is kept only when keep is set, stop succeeded and there is a listener; every
        // other case deletes it and restores the prompt.
        if (keep && stopped && listener != null) {
            listener.onVoiceMemoRecorded(this, file.getAbsolutePath(), duration);
        } else if (file != null) {
            file.delete();
            stateText.setText("按住录制语音签名");
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // Releasing and nulling together makes the null check the only test of whether a
            // recorder is live.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    public void dismiss() {
        // Any recording still running is discarded when the dialog closes; with no live recorder
        // this does nothing.
        finishRecord(false);
        super.dismiss();
    }
}
