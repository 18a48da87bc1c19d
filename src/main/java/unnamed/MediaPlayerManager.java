/*
 * Plays audio from a file stream through one static MediaPlayer and switches output between
 * speaker and earpiece. getInstance lazily creates the player, the AudioManager and the singleton;
 * stop releases the player and nulls it, so the next getInstance must build a fresh one before
 * play can use it. play first notifies the previous StopListener, then loads the stream's
 * descriptor; completion, errors and permanent focus loss all end in stop.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaPlayerManager {

    private static final String TAG = "MediaUtil";

    private MediaPlayerManager() {
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Last stream passed to play; kept for getStream and not closed here.
     */
    FileInputStream stream;

    public static MediaPlayerManager getInstance() {

        // Checked on every call because stop nulls the player; this is where a released player is
        // replaced.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (audioManager == null) {
            audioManager = ((AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE));
        }

        if (instance == null) {
            synchronized (SingletonHolder.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }

        return instance;
    }

    private StopListener callback;

    /**
     * The completion listener is bound to the player that exists now; once stop releases it, a new
     * player from getInstance lacks it, so this must be called again.
     */
    public void setCallback(final StopListener stopListener) {
        if (mediaPlayer!=null){
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The listener is told first, then stop releases the player and gives up audio
                    // focus.
                    stopListener.onStop();
                    Log.d(TAG, "onCompletion");
                    stop();
                }
            });
        }


        // Kept so the next play call can tell this listener that its playback is being replaced.
        callback = stopListener;
    }

    public FileInputStream getStream() {
        return stream;
    }


    public synchronized void play(FileInputStream stream) {
        try {
            if (audioManager == null) {
                audioManager = ((AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE));
            }
            this.stream = stream;
            // The old listener hears about the stop before the player is reset for the new source.
            if (callback != null) {
                callback.onStop();
            }

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AudioFocusManager.getInstance().setFocusListener(focusListener);
            // reset returns the player to its idle state, which setDataSource requires even if it
            // was playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(stream.getFD());
            // prepare blocks until the source is loaded; an unreadable source surfaces as the
            // IOException caught below.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    AudioFocusManager.getInstance().requestFocus();
                    MediaPlayerManager.mediaPlayer.start();
                    Log.i(TAG, "onPrepared");
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.i(TAG, "onError---int i--" + i + "-----i1---" + i1);
                    stop();
                    AudioFocusManager.getInstance().abandonFocus();
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "play error:" + e);
            // A load failure releases the player and drops focus, so getInstance must recreate it
            // before the next play.
            stop();
            AudioFocusManager.getInstance().abandonFocus();
        }

    }

    public interface PlaybackCallback {
        void onComplete();

        void onStop();

        void onPause();
    }

    public boolean isPlaying() {

        try {

            // A released player counts as not playing; an IllegalStateException from isPlaying is
            // swallowed and also gives false.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                Log.i(TAG, "isPlaying");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void rewind() {
        try {

            if (mediaPlayer != null) {
                mediaPlayer.seekTo(0);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void stop() {
        try {

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                // A released player cannot be reused, so the field is nulled for getInstance to
                // rebuild it.
                mediaPlayer.release();
                mediaPlayer = null;
                Log.i(TAG, "stop");
            }
            AudioFocusManager.getInstance().abandonFocus();
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * A separate player is created for the path and released once its duration is read; a path
     * that cannot be opened gives 0.
     */
    public long loadDuration(String path) {
        MediaPlayer player = MediaPlayer.create(MiChatApplication.instance(), Uri.parse(path));
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        player.release();
        return duration;
    }

    public void switchToSpeaker() {
        try {

            long start = System.currentTimeMillis();
            // The speakerphone is switched only when the AudioManager is already held; a call that
            // finds it null just fetches it.
            if (audioManager == null) {
                audioManager = ((AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE));

            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            Log.i(TAG, "changeToSpeaker time =  " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void useEarpiece() {
        try {
            if (audioManager == null) {
                audioManager = ((AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE));

            } else {
                audioManager.setSpeakerphoneOn(false);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void switchToReceiver() {
        try {
            long start = System.currentTimeMillis();
            if (audioManager == null) {
                audioManager = ((AudioManager) MiChatApplication.instance().getSystemService(Context.AUDIO_SERVICE));

            } else {
                // MODE_IN_COMMUNICATION exists from API 11; older versions use MODE_IN_CALL, and
                // turning the speakerphone off sends audio to the earpiece.
                if (Build.VERSION.SDK_INT >= 11) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }

                audioManager.setSpeakerphoneOn(false);
            }

            Log.i(TAG, "changeToReceiver time =  " + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public boolean isWiredHeadsetOn() {
        // Needs audioManager set, which getInstance does; before that this throws
        // NullPointerException.
        return audioManager.isWiredHeadsetOn();
    }

    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int i) {
            switch (i) {
                // Only a permanent loss stops and releases the player; transient losses and
                // regaining focus are only logged.
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.d("setAudioFocusChangeListener", "focusChange 失去焦点== " + i);
                    MediaPlayerManager.this.stop();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + i);
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_GAIN == 取得焦点" + i);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.d("setAudioFocusChangeListener", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + i);
                default:
                    break;
            }
        }
    };
    /**
     * Static and shared by every caller; stop sets it to null and getInstance recreates it.
     */
    private static volatile MediaPlayer mediaPlayer;
    private static AudioManager audioManager;
    private static volatile MediaPlayerManager instance;

    /**
     * Told when playback completes and when a new play call replaces the current one.
     */
    public interface StopListener {
        void onStop();

    }

}
