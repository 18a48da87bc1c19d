/*
 * Plays short app sounds and arbitrary audio files through one shared static MediaPlayer and
 * adjusts system volume and speaker routing. play and playWithCallback both request transient
 * audio focus, load a source into the shared player and start it. stop releases the player, nulls
 * it and gives focus back, and the completion and error listeners call stop, so the next play
 * builds a new player. isPlaying, which answers true whenever a player object exists, gates
 * playWithCallback and the speaker methods. The volume helpers pick a stream from the current
 * audio mode through getCallStreamType and change it with the system volume bar shown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.io.IOException;

public class SoundPlayer {

    static String TAG = "PlayMedia";
    /**
     * Shared by the play methods; null between a stop and the next play.
     */
    private static MediaPlayer mediaPlayer;
    public static String calledWaitPath = "raw/called_wait.mp3";
    public static String callWaitPath = "raw/call_wait.mp3";
    public static String sendMessagePath = "raw/send_message.mp3";
    public static String newMessagePath = "raw/new_message.mp3";
    /**
     * Set by play; stop uses it to abandon focus.
     */
    static AudioManager audioManager;

    public static int shakeMatchRes = R.raw.shake_match;
    public static int shakeRes = R.raw.shake;
    //聊天
    public static int newMessageRes = R.raw.new_message;
    public static int sendMessageRes = R.raw.send_message;

    public static int calledWaitRes = R.raw.called_wait;
    public static int callWaitRes = R.raw.call_wait;

    /**
     * Replaced on every play call, so stop abandons the listener stored last.
     */
    static AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Fetched lazily by the speaker routing methods and kept for later calls.
     */
    private static AudioManager systemAudioManager;

    /**
     * Reuses the shared player, resetting it first so a source left from an earlier play is
     * cleared before setDataSource.
     */
    public static synchronized void play(int res) {

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            // The listener ignores focus changes; it serves as the key for requesting focus and
            // later abandoning it. Transient may-duck focus asks other audio to lower its volume
            // rather than stop.
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                // 当音频焦点发生变化时的回调
                @Override
                public void onAudioFocusChange(int i) {
                }
            };
            //获取音频管理者
            audioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
            // 请求音频焦点
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
            //获取应用的res资源
            AssetFileDescriptor afd = MiChatApplication.instance().getResources().openRawResourceFd(res);
            //使用AssetFileDescriptor加载raw资源
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Call waiting tones loop on the voice-call stream, so they play until stop is called
            // and reach no completion callback. Every other resource plays once on the music
            // stream.
            if (res == callWaitRes || res == calledWaitRes) {
                //循环播放
                mediaPlayer.setLooping(true);
                ErrorLogger.log(TAG, "--" + res);
                //设置为通话音频流
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                //是否循环播放
                mediaPlayer.setLooping(false);
                //播放完毕调用此函数
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.d(TAG, "播放完毕");
                        ErrorLogger.log(TAG, "--setOnCompletionListener");
                        // Completion releases the player, so a later pause or restart finds none
                        // and does nothing.
                        stop();
                    }
                });
                //设置为媒体音频流
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // prepare runs synchronously, so start can follow at once; if it throws, the catch
            // blocks print the error and nothing plays.
            mediaPlayer.prepare();
            //播放错误调用此函数
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    // mediaPlayer here is the static field, not the callback's player argument.
                    // Returning true marks the error handled, so the completion callback does not
                    // also run.
                    mediaPlayer.reset();
                    stop();
                    ErrorLogger.log(TAG, "setOnErrorListener");
                    return true;
                }
            });

            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            // Failures are only printed; the caller gets no sign that nothing played.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A separate temporary player is used, leaving the shared one untouched. Returns the duration
     * in milliseconds, or 0 when loading throws or the reported duration is 0.
     */
    public synchronized static int getAudioDuration(String path) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        int length;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            length = mediaPlayer.getDuration();
            if (length != 0) {
                mediaPlayer.release();
                return length;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前播放位置
     */
    public synchronized static int getCurrentPosition() {
        // Milliseconds into the shared player's source; 0 when no player exists or the call
        // throws.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 播放指定路径的音频文件
     */
    public static synchronized int playWithCallback(final String src, final int index, final ErrorCallback callback) {
        // isPlaying is true for any existing player, so this stops and releases it. The null check
        // below then creates a fresh one.
        try {
            if (isPlaying()) {
                stop();
            }
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            //----------声明焦点变化监听器 ----------
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                // 当音频焦点发生变化时的回调
                @Override
                public void onAudioFocusChange(int i) {
                }
            };

            //获取音频管理者
            final AudioManager audioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
            // 请求音频焦点
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);

            // 设置音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // src is a file path or URI string; the stream type is set before prepare, as
            // MediaPlayer requires.
            mediaPlayer.setDataSource(src);
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);

            // On a normal end the player is released, focus is abandoned through this call's own
            // AudioManager, and callback.onWarning then gets index so the caller can tell which
            // item finished.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d(TAG, "播放完毕");
                    ErrorLogger.log(TAG, "--setOnCompletionListener");
                    stop();
                    audioManager.abandonAudioFocus(focusListener);
                    callback.onWarning(index);
                }
            });

            // callback.error gets index before the player is reset and released. Returning true
            // suppresses the completion callback, so onWarning is not called as well.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    Log.d(TAG, "播放错误");
                    callback.error(index);
                    mediaPlayer.reset();
                    stop();
                    audioManager.abandonAudioFocus(focusListener);
                    return true;
                }
            });

            mediaPlayer.seekTo(0);
            mediaPlayer.start();

            // Duration in milliseconds of the started source; 0 when any step above throws.
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 是否存在播放器
     */
    public static boolean isPlaying() {
        // True for any non-null player, whether paused, stopped or prepared; only a missing player
        // gives false. isMediaPlaying asks the player itself instead.
        if (mediaPlayer == null) {
            Log.i(TAG, "isPlaying = false");
            return false;
        } else if (mediaPlayer.isPlaying()) {
            Log.i(TAG, "isPlaying = true");
            return true;
        } else {
            return true;
        }
    }

    public static boolean isMediaPlaying() {
        try {
            if (mediaPlayer != null) {
                // An exception from the player's state gives false rather than propagating.
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void restart() {
        try {
            // Resumes the shared player, e.g. after pause; does nothing once stop has released it.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public static void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public static void stop() {
        try {
            // reset and release free the native player, and nulling the field lets the next play
            // create a new one. Focus is handed back only when a player existed.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");

                if (audioManager != null && focusListener != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void callVolumeUp(AudioManager audioManager) {
        int curtype = getCallStreamType(audioManager);
        int currvolume = audioManager.getStreamVolume(curtype);
        int maxvolume = audioManager.getStreamMaxVolume(curtype);
        Logger.e("playmedia", "setCallUpVolume----curtype----" + curtype + "----currvolume----" + currvolume + "----maxvolume----"
                + maxvolume);
        // Raises one step only while below the maximum, e.g. volume 6 of 7 goes up while 7 of 7
        // stays.
        if (currvolume + 1 <= maxvolume) {
            audioManager.adjustStreamVolume(curtype, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    public static void callVolumeDown(AudioManager audioManager) {
        int curtype = getCallStreamType(audioManager);
        int currvolume = audioManager.getStreamVolume(curtype);
        Logger.e("playmedia", "setCallDownVolume----curtype----" + curtype + "----currvolume----" + currvolume);
        // Lowers one step on the stream chosen by the current mode; FLAG_SHOW_UI shows the system
        // volume bar.
        if (currvolume >= 0) {
            try {
                audioManager.adjustStreamVolume(curtype, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getCallVolume(AudioManager audioManager) {
        // Returns 1 without a manager or when the lookup throws. Otherwise it returns the current
        // volume of the stream from getCallStreamType; curtype holds that volume, not a stream
        // type.
        if (audioManager == null) {
            return 1;
        }
        int curtype = 1;
        try {
            curtype = audioManager.getStreamVolume(getCallStreamType(audioManager));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curtype;
    }

    public static int getCallStreamType(AudioManager audioManager) {
        int mode = audioManager.getMode();
        int curtype = AudioManager.STREAM_MUSIC;
        // Ringtone mode maps to the ring stream, in-call and in-communication to the voice-call
        // stream, and normal or any other mode to the music stream.
        switch (mode) {
            case AudioManager.MODE_RINGTONE:
                curtype = AudioManager.STREAM_RING;
                break;
            case AudioManager.MODE_IN_CALL:
            case AudioManager.MODE_IN_COMMUNICATION:
                curtype = AudioManager.STREAM_VOICE_CALL;
                break;
            case AudioManager.MODE_NORMAL:
                curtype = AudioManager.STREAM_MUSIC;
                break;
            default:
        }
        return curtype;
    }

    public static void streamVolumeUp(AudioManager audioManager) {
        // Unlike callVolumeUp, this always targets the music stream and does not check the maximum
        // first.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void streamVolumeDown(AudioManager audioManager) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 扬声器通道
     */
    public static void enableSpeakerphone() {
        // Routing changes only when a player object exists, as isPlaying reports it.
        if (!isPlaying()) {
            return;
        }

        if (systemAudioManager == null) {
            systemAudioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
        }

        if (systemAudioManager != null) {
            // Switches the audio mode to normal and then routes output to the speaker.
            systemAudioManager.setMode(AudioManager.MODE_NORMAL);

            systemAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * 听筒通道
     */
    public static void disableSpeakerphone() {
        if (!isPlaying()) {
            return;
        }

        if (systemAudioManager == null) {
            systemAudioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
        }

        if (systemAudioManager != null) {
            // Only turns the speaker off; the audio mode is left as it was.
            systemAudioManager.setSpeakerphoneOn(false);
        }
    }

    /***
     * 重置音频播放模式
     */
    public static void resetAudioMode() {
        if (!isPlaying()) {
            return;
        }

        if (systemAudioManager == null) {
            systemAudioManager = (AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE);
        }

        if (systemAudioManager != null) {
            systemAudioManager.setSpeakerphoneOn(false);
            // MODE_IN_COMMUNICATION needs API 11 (HONEYCOMB); older devices get MODE_IN_CALL
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                systemAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                systemAudioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }
}
