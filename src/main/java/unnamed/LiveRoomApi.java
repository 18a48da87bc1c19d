/*
 * One shared MediaPlayer, held in player, plays a room's video. startVideoPlayback always releases
 * the previous player first, then plays at once if the TextureView's surface exists, or else waits
 * for the surface listener. play builds the player and starts it only when asynchronous
 * preparation ends, so startVideoPlayback returns before picture or sound begins. stop is reached
 * from onSwitchRoom, a failed play or a destroyed surface; it releases the player and clears the
 * field, so it does nothing when nothing plays.
 */
package unnamed;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.fragment.RoomFragment;

/**
 * Plays a room that is a recorded video instead of a live stream: when the current room has a
 * video url, the video is played in a loop on the room's playback surface and the live engine is
 * not used.
 */
public class LiveRoomApi {
    /**
     * Created eagerly with the class, so every caller shares the same player field.
     */
    private static final LiveRoomApi instance = new LiveRoomApi();
    private MediaPlayer player;

    private LiveRoomApi() {
    }

    public static LiveRoomApi getInstance() {
        return instance;
    }

    /** True when the current room is played from its video url. */
    public boolean isPlayerReady() {
        // Reads the shared room info; a missing room, or a null or empty video_url, both give
        // false.
        return LiveConstants.currentLiveInfo != null && !TextUtils.isEmpty(LiveConstants.currentLiveInfo.video_url);
    }

    /** Plays url on the given surface, looping, and shows the playback container. */
    public void startVideoPlayback(RoomFragment roomFragment, Activity activity, final FrameLayout container, final TextureView textureView, final String url) {
        // Releasing first means a second call never leaves the earlier player running beside the
        // new one.
        stop();
        // Missing views or an empty url show nothing, and the old player has already been released
        // by this point.
        if (container == null || textureView == null || TextUtils.isEmpty(url)) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        if (textureView.isAvailable()) {
            play(textureView.getSurfaceTexture(), url);
        } else {
            // The surface does not exist yet, so playback waits for the listener's
            // onSurfaceTextureAvailable.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    play(surface, url);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    stop();
                    // Returning true tells the TextureView to release the surface texture itself
                    // once the player is gone.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    /** The room is being switched: the video of the old room stops. */
    public void onSwitchRoom() {
        stop();
    }

    private void play(SurfaceTexture surfaceTexture, String url) {
        try {
            player = new MediaPlayer();
            // The video draws into a Surface that wraps the texture view's SurfaceTexture.
            player.setSurface(new Surface(surfaceTexture));
            player.setDataSource(url);
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // The source is prepared in the background; the listener above starts playback when
            // preparation completes.
            player.prepareAsync();
        } catch (Exception e) {
            Logger2.e("LiveRoomApi", "play video failed: " + e);
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
