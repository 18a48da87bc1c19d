/*
 * Streams decoded 16 kHz mono 16-bit PCM from a native decoder into an Android AudioTrack on a
 * background thread, through one lazily created shared player. play() stops any earlier playback,
 * opens the file in the decoder, creates the track on first use, requests audio focus, starts the
 * track, and then starts a pump thread that keeps pulling decoded samples and writing them to the
 * track. The playing flag and the mThread field together decide which pump thread may run. stop()
 * clears both, so an older thread exits at its next check. decoderLock keeps stop() from closing
 * the decoder while a thread is in the middle of a read-and-write step.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.mm.chat.audio.JniUtils;
import com.mm.michat.app.MiChatApplication;
import com.umeng.analytics.MobclickAgent;

public class AudioPlayer {

    private String TAG = AudioPlayer.class.getSimpleName();
    private AudioTrack audioTrack;
    private int sampleRate;
    private int bufferSize;
    private JniUtils jniUtils = null;
    /**
     * Read by the pump thread without a lock; play sets it true and stop sets it false, so
     * volatile makes that change visible to the loop.
     */
    private volatile boolean playing;
    private static AudioPlayer instance;

    /**
     * Listener of the current playback; each play replaces it, and only release clears it.
     */
    TaskListener callback = null;

    /**
     * Creates the shared player on the first call; the second null check inside the class lock
     * stops two racing callers from both constructing one.
     */
    public static AudioPlayer getInstance() {

        if (instance == null) {
            synchronized (AudioPlayer.class) {

                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 开始播放
     */
    public synchronized void play(final String path, final TaskListener listener) {

        try {
            // Passing false ends the previous playback without firing complete() on the previous
            // listener, which is still in callback at this point.
            stop(false);
            this.callback = listener;
            if(jniUtils == null){
                jniUtils = new JniUtils();
            }
            if (jniUtils == null) {
                return;
            }

            // A return of -1 means the file could not be opened; the decoder is closed and the
            // method returns without touching the track or calling the listener.
            if (jniUtils.initAudioPlayer(path, 0) == -1) {
                Log.i(TAG, "Couldn't open file '" + path + "'");
                jniUtils.closeAduioFile();
                return;
            }

            // Set before the pump thread starts so that its loop condition holds on entry.
            playing = true;
            // The track is reused across plays; only the first call, or the first call after
            // release, creates one.
            initAudioTrack();

            if (audioTrack != null) {
                // stop() has just stopped the track, so the usual path lands here. A paused track
                // takes the next branch. Any other state abandons focus and stops with completion;
                // the pump thread below still starts but exits at once because playing is then
                // false.
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
                    //获取焦点
                    AudioFocusManager.getInstance().requestFocus(new AudioManager.OnAudioFocusChangeListener() {

                        @Override
                        public void onAudioFocusChange(final int focusChange) {

                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN://获得焦点
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://失去焦点，可以暂时保持播放
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时性失去焦点
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS: // 永久失去焦点
                                    //失去焦点后停止自身播放
                                    Logger2.d("setAudioFocusChangeListener", "focusChange 失去焦点== " + focusChange);
                                    // Only permanent focus loss stops playback and signals
                                    // completion; transient loss and ducking are only logged.
                                    AudioPlayer.this.stop(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });

                    if (AudioFocusManager.getInstance().isHeadsetPlugged()) {
                        audioTrack.play();
                        listener.start();
                    } else {
                        audioTrack.play();
                        listener.start();
                    }

                } else if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                    AudioFocusManager.getInstance().requestFocus(new AudioManager.OnAudioFocusChangeListener() {

                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS:
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS == " + focusChange);
                                    AudioPlayer.this.stop(true);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT == " + focusChange);
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                    Logger2.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == " + focusChange);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    if (AudioFocusManager.getInstance().isHeadsetPlugged()) {
                        audioTrack.play();
                        listener.start();
                    } else {
                        audioTrack.play();
                        listener.start();
                    }
                } else {
                    AudioFocusManager.getInstance().abandonFocus();
                    stop(true);
                }

                // One sample buffer per play, reused by every read of this pump thread.
                final short[] buffer = new short[1048576];

                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Raises the pump thread to the urgent audio priority.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

                        // A thread keeps running only while it is still the one stored in mThread;
                        // a later play or stop swaps or clears the field, and that retires this
                        // thread.
                        while (playing && mThread == Thread.currentThread()) {

                            // While the track is paused or gone, the loop spins back without
                            // reading or sleeping.
                            if ((audioTrack == null) || audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
                                continue;
                            }

                            try {
                                if (jniUtils == null) {
                                    continue;
                                }
                                int ret;
                                // The flags are checked again under the lock because stop may have
                                // run while this thread waited; stop closes the decoder only under
                                // the same lock, so the read and the write here never overlap it.
                                synchronized (decoderLock) {
                                    if (!playing || mThread != Thread.currentThread()) {
                                        break;
                                    }
                                    // Asks the decoder for bufferSize samples and writes
                                    // bufferSize samples to the track whatever ret reports.
                                    ret = jniUtils.getAudioBuf(buffer, bufferSize);
                                    audioTrack.write(buffer, 0, bufferSize);
                                }

                                // A non-positive return ends the stream. Stopping with completion
                                // and abandoning focus happen under the player's monitor, and only
                                // if this is still the current thread, so they cannot interleave
                                // with a new play().
                                if (ret <= 0) {
                                    synchronized (AudioPlayer.this) {
                                        if (mThread == Thread.currentThread()) {
                                            stop(true);
                                            AudioFocusManager.getInstance().abandonFocus();
                                        }
                                    }
                                } else {
                                    try {
                                        // Yields for 1 ms between chunks.
                                        Thread.sleep(1);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (Exception e) {
                                // Any failure in a step stops with completion; playing then turns
                                // false and the loop exits.
                                stop(true);
                                Log.i(TAG, "exception  info1111 = " + e.toString());
                            }
                        }
                    }
                });
                mThread.start();

            }


        } catch (Exception e) {
            // Setup failures are reported to the analytics agent, then playback stops with
            // completion and focus is released.
            MobclickAgent.reportError(MiChatApplication.instance(), "mAudioTrack 播放失败"+e.getMessage());
            e.printStackTrace();
            Logger2.i(TAG, "exception  info2222 = " + e.toString());
            stop(true);
            AudioFocusManager.getInstance().abandonFocus();
        }
    }

    /**
     * Identity of the only pump thread allowed to keep writing; volatile so the loop sees stop()
     * clear it.
     */
    private volatile Thread mThread;
    private final Object decoderLock = new Object();

    /**
     * 初始化 AudioTrack
     */
    private void initAudioTrack() {

        if (audioTrack == null) {

            sampleRate = 16000;
            Log.i(TAG, "samplerate  = " + sampleRate);
            /*
             *  设定AudioTrack中buffer的大小
             */
            bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);
        }
    }

    /**
     * After stop, the track is released and the decoder closed so the next play rebuilds both;
     * complete() fires when all is true, and the listener is then dropped.
     */
    public void release(boolean all) {
        try {
            stop(all);
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
            if (jniUtils != null) {
                jniUtils.closeAduioFile();
                jniUtils = null;
            }
            if (callback != null && all) {
                callback.complete();
            }
            if (callback != null) {
                callback = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止
     *
     * @param all 是否通知回调播放完成
     */
    public void stop(boolean all) {
        // Clears the flags first so the pump thread stops looping, then stops the track. The
        // decoder is closed under decoderLock, which waits for any read-and-write step still in
        // progress. complete() fires only when all is true, and callback is kept.
        try {
            Log.i(TAG, "stop");
            playing = false;
            mThread = null;

            if (audioTrack != null) {
                audioTrack.stop();
            }
            if (jniUtils != null) {
                synchronized (decoderLock) {
                    jniUtils.closeAduioFile();
                }
            }
            if (callback != null && all) {
                callback.complete();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // If any step throws, this at least stops the track.
            stopTrack();
            Log.i(TAG, "exception  info = " + ex.toString());
        }
    }

    void stopTrack() {
        try {
            if (audioTrack != null) {
                audioTrack.stop();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
