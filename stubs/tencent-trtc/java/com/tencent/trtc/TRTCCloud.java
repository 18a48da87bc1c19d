// Stand-in for the Tencent TRTC / LiteAV real-time audio-video engine: accepts the app's calls and
// reports to its listeners what the engine reports for them (room entered and left, remote users
// joining and leaving, their audio and video on or off); no media, no network.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine. Rooms are kept for the whole process: each engine that enters a room is a member
 * under the user id it entered with, and the other members hear it enter and leave and turn its
 * audio and video on and off, as remote users do. The app uses the shared engine; a second engine
 * (package constructor) can stand for a remote party. Events run on the main thread.
 */
public class TRTCCloud {
    private static TRTCCloud shared;
    /** roomId -> (userId -> engine), in order of entry. */
    private static final Map<Integer, Map<String, TRTCCloud>> rooms = new HashMap<>();

    private final Context context;
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private boolean audioOn;
    private boolean videoOn;
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean frontCamera = true;
    private int audioRoute;
    private int gSensorMode;
    private int volumeEvaluationInterval;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudListener.TRTCVideoFrameListener videoFrameListener;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();

    TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) {
            shared = new TRTCCloud(context.getApplicationContext());
        }
        return shared;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Posts an event to this engine's listener (as it is when the event runs). */
    private void emit(final Event e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    e.on(listener);
                }
            }
        });
    }

    private interface Event {
        void on(TRTCCloudListener l);
    }

    private String myId() {
        return params == null ? "" : params.userId;
    }

    /** The other engines in this engine's room. */
    private List<TRTCCloud> others() {
        List<TRTCCloud> list = new ArrayList<>();
        synchronized (rooms) {
            if (inRoom) {
                Map<String, TRTCCloud> members = rooms.get(params.roomId);
                if (members != null) {
                    for (TRTCCloud c : members.values()) {
                        if (c != this) {
                            list.add(c);
                        }
                    }
                }
            }
        }
        return list;
    }

    private boolean sendsAudio() {
        return audioOn && !audioMuted;
    }

    private boolean sendsVideo() {
        return videoOn && !videoMuted;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (inRoom) {
            exitRoom();
        }
        final long start = System.currentTimeMillis();
        this.params = params;
        synchronized (rooms) {
            Map<String, TRTCCloud> members = rooms.get(params.roomId);
            if (members == null) {
                members = new LinkedHashMap<>();
                rooms.put(params.roomId, members);
            }
            members.put(params.userId, this);
            inRoom = true;
        }
        emit(new Event() {
            @Override
            public void on(TRTCCloudListener l) {
                l.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
            }
        });
        final String me = myId();
        for (final TRTCCloud other : others()) {
            final String otherId = other.myId();
            final boolean otherAudio = other.sendsAudio();
            final boolean otherVideo = other.sendsVideo();
            emit(new Event() {
                @Override
                public void on(TRTCCloudListener l) {
                    l.onRemoteUserEnterRoom(otherId);
                    if (otherAudio) {
                        l.onUserAudioAvailable(otherId, true);
                    }
                    if (otherVideo) {
                        l.onUserVideoAvailable(otherId, true);
                    }
                }
            });
            final boolean myAudio = sendsAudio();
            final boolean myVideo = sendsVideo();
            other.emit(new Event() {
                @Override
                public void on(TRTCCloudListener l) {
                    l.onRemoteUserEnterRoom(me);
                    if (myAudio) {
                        l.onUserAudioAvailable(me, true);
                    }
                    if (myVideo) {
                        l.onUserVideoAvailable(me, true);
                    }
                }
            });
        }
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        final String me = myId();
        List<TRTCCloud> others = others();
        synchronized (rooms) {
            Map<String, TRTCCloud> members = rooms.get(params.roomId);
            if (members != null) {
                members.remove(me);
                if (members.isEmpty()) {
                    rooms.remove(params.roomId);
                }
            }
            inRoom = false;
        }
        remoteViews.clear();
        for (TRTCCloud other : others) {
            other.emit(new Event() {
                @Override
                public void on(TRTCCloudListener l) {
                    l.onRemoteUserLeaveRoom(me, 0);
                }
            });
        }
        emit(new Event() {
            @Override
            public void on(TRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    /** Tells the other members that this user's audio or video changed, when it did. */
    private void announce(boolean audioBefore, boolean videoBefore) {
        final String me = myId();
        final boolean audioNow = sendsAudio();
        final boolean videoNow = sendsVideo();
        for (TRTCCloud other : others()) {
            if (audioBefore != audioNow) {
                other.emit(new Event() {
                    @Override
                    public void on(TRTCCloudListener l) {
                        l.onUserAudioAvailable(me, audioNow);
                    }
                });
            }
            if (videoBefore != videoNow) {
                other.emit(new Event() {
                    @Override
                    public void on(TRTCCloudListener l) {
                        l.onUserVideoAvailable(me, videoNow);
                    }
                });
            }
        }
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        this.frontCamera = frontCamera;
        this.localView = view;
        videoOn = true;
        announce(a, v);
    }

    public void stopLocalPreview() {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        videoOn = false;
        localView = null;
        announce(a, v);
    }

    public void startLocalAudio() {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        audioOn = true;
        announce(a, v);
    }

    public void stopLocalAudio() {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        audioOn = false;
        announce(a, v);
    }

    public void muteLocalAudio(boolean mute) {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        audioMuted = mute;
        announce(a, v);
    }

    public void muteLocalVideo(boolean mute) {
        boolean a = sendsAudio();
        boolean v = sendsVideo();
        videoMuted = mute;
        announce(a, v);
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setGSensorMode(int mode) {
        gSensorMode = mode;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    /**
     * With no audio captured there are no volumes to report.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeEvaluationInterval = intervalMs;
    }

    /**
     * With no audio captured, no frame reaches the listener.
     */
    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    /**
     * With no camera and no GL context, no frame reaches the listener.
     *
     * @return 0
     */
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType,
            TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoFrameListener = listener;
        return 0;
    }

    /**
     * No frame has been rendered, so the snapshot is null.
     */
    public void snapshotVideo(String userId, int streamType, final TRTCCloudListener.TRTCSnapshotListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSnapshotComplete(null);
                }
            }
        });
    }

    public void stopAllAudioEffects() {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
