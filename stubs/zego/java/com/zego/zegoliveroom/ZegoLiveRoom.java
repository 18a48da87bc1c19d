// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoEndJoinLiveCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live-room engine. Rooms are kept for the whole process: an engine that logs in to a room is
 * a member under the user set with setUser; the other members hear it join and leave, publish
 * and stop its stream, and send room messages. The engine's own calls are answered on its
 * callbacks. Everything is reported on the main thread, no media flows.
 */
public class ZegoLiveRoom {
    /** onStreamUpdated types. */
    private static final int STREAM_ADDED = 2001;
    private static final int STREAM_DELETED = 2002;

    private static String userId = "";
    private static String userName = "";
    private static String config = "";
    private static boolean testEnv;
    private static int businessType;
    private static SDKContextEx sdkContext;
    private static boolean hardwareEncoder;
    private static boolean hardwareDecoder;
    private static final AtomicLong messageIds = new AtomicLong();

    /** roomId -> members. */
    private static final Map<String, List<ZegoLiveRoom>> rooms = new HashMap<>();
    /** roomId -> (streamId -> stream). */
    private static final Map<String, LinkedHashMap<String, ZegoStreamInfo>> roomStreams = new HashMap<>();

    private boolean initialized;
    private long appId;
    private ZegoAvConfig avConfig;
    private int latencyMode;
    private boolean rateControl;
    private boolean frontCam = true;
    private int mirrorMode;
    private boolean audienceCreateRoom = true;
    private boolean userStateUpdate;
    private IZegoIMCallback imCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoRoomCallback roomCallback;

    private String roomId;
    private int role;
    private String myUserId = "";
    private String myUserName = "";
    private String publishingStreamId;
    private final Map<String, Object> playViews = new HashMap<>();

    /**
     * What the SDK needs from the app to start.
     */
    public interface SDKContextEx {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();

        long getLogFileSize();

        String getSubLogFolder();

        IZegoLogHookCallback getLogHookCallback();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---------------- process-wide settings ----------------

    public static void setUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void setConfig(String value) {
        config = value;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setBusinessType(int type) {
        businessType = type;
    }

    public static void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static boolean requireHardwareEncoder(boolean require) {
        hardwareEncoder = require;
        return true;
    }

    public static boolean requireHardwareDecoder(boolean require) {
        hardwareDecoder = require;
        return true;
    }

    public static String version() {
        // This stub always returns this fixed text, unlike the SDK, which returns its own version
        // string.
        return "stand-in";
    }

    public static String version2() {
        // This stub always returns this fixed text, unlike the SDK, which returns its own version
        // string.
        return "stand-in";
    }

    // ---------------- engine ----------------

    public boolean initSDK(long appId, byte[] signKey) {
        // signKey is ignored and any appId is accepted, so init always succeeds here. The SDK uses
        // the key with the app id to authenticate.
        this.appId = appId;
        initialized = true;
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        avConfig = config;
        return true;
    }

    public void setLatencyMode(int mode) {
        latencyMode = mode;
    }

    public boolean enableRateControl(boolean enable) {
        rateControl = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    /**
     * @param mode how preview and published video are mirrored (0 preview only, 1 both, 2 none,
     *             3 published only)
     */
    public boolean setVideoMirrorMode(int mode, int channelIndex) {
        // channelIndex is ignored, so the one mode applies to every channel here. The SDK sets the
        // mode per publish channel.
        mirrorMode = mode;
        return true;
    }

    /**
     * @param userStateUpdate whether members hear others join and leave (onUserUpdate)
     */
    public void setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.audienceCreateRoom = audienceCreateRoom;
        this.userStateUpdate = userStateUpdate;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    private List<ZegoLiveRoom> others() {
        List<ZegoLiveRoom> list = new ArrayList<>();
        synchronized (rooms) {
            List<ZegoLiveRoom> members = roomId == null ? null : rooms.get(roomId);
            if (members != null) {
                for (ZegoLiveRoom m : members) {
                    if (m != this) {
                        list.add(m);
                    }
                }
            }
        }
        return list;
    }

    private ZegoUserState myState(int flag) {
        ZegoUserState s = new ZegoUserState();
        s.userID = myUserId;
        s.userName = myUserName;
        s.updateFlag = flag;
        s.roomRole = role;
        return s;
    }

    private void tellUserUpdate(final int flag) {
        final String room = roomId;
        List<ZegoLiveRoom> others = others();
        // Members in the room after the change: the others, plus this engine when it joined.
        final int count = others.size() + (flag == 1 ? 1 : 0);
        for (final ZegoLiveRoom other : others) {
            final ZegoUserState[] states = {myState(flag)};
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.imCallback != null) {
                        if (other.userStateUpdate) {
                            other.imCallback.onUserUpdate(states, 2);
                        }
                        other.imCallback.onUpdateOnlineCount(room, count);
                    }
                }
            });
        }
    }

    private void tellStreamUpdate(final int type, ZegoStreamInfo stream) {
        final String room = roomId;
        final ZegoStreamInfo[] list = {stream};
        for (final ZegoLiveRoom other : others()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.roomCallback != null) {
                        other.roomCallback.onStreamUpdated(type, list, room);
                    }
                }
            });
        }
    }

    /**
     * @param role 1 anchor, 2 audience
     */
    public boolean loginRoom(String roomId, int role, final IZegoLoginCompletionCallback callback) {
        if (roomId == null || roomId.isEmpty()) {
            return false;
        }
        if (this.roomId != null) {
            logoutRoom();
        }
        this.roomId = roomId;
        this.role = role;
        this.myUserId = userId;
        this.myUserName = userName;
        final ZegoStreamInfo[] streams;
        synchronized (rooms) {
            List<ZegoLiveRoom> members = rooms.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                rooms.put(roomId, members);
            }
            members.add(this);
            LinkedHashMap<String, ZegoStreamInfo> published = roomStreams.get(roomId);
            streams = published == null ? new ZegoStreamInfo[0]
                    : published.values().toArray(new ZegoStreamInfo[0]);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, streams);
                }
            }
        });
        tellUserUpdate(1);
        return true;
    }

    public boolean logoutRoom() {
        if (roomId == null) {
            return true;
        }
        stopPublishing();
        tellUserUpdate(2);
        synchronized (rooms) {
            List<ZegoLiveRoom> members = rooms.get(roomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    rooms.remove(roomId);
                    roomStreams.remove(roomId);
                }
            }
        }
        roomId = null;
        playViews.clear();
        return true;
    }

    /**
     * Publishes this user's stream in the room: reported to the publisher callback with empty play
     * URL lists, and to the other members as a stream added.
     */
    public boolean startPublishing(final String streamId, String title, int flag) {
        if (roomId == null || streamId == null || streamId.isEmpty()) {
            return false;
        }
        // title and flag are ignored here. In the SDK, flag picks the publish mode, so streams
        // behave the same here whatever flag is given.
        publishingStreamId = streamId;
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.userID = myUserId;
        info.userName = myUserName;
        info.streamID = streamId;
        synchronized (rooms) {
            LinkedHashMap<String, ZegoStreamInfo> published = roomStreams.get(roomId);
            if (published == null) {
                published = new LinkedHashMap<>();
                roomStreams.put(roomId, published);
            }
            published.put(streamId, info);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    HashMap<String, Object> urls = new HashMap<>();
                    urls.put("rtmpList", new String[0]);
                    urls.put("flvList", new String[0]);
                    urls.put("hlsList", new String[0]);
                    publisherCallback.onPublishStateUpdate(0, streamId, urls);
                }
            }
        });
        tellStreamUpdate(STREAM_ADDED, info);
        return true;
    }

    public boolean stopPublishing() {
        if (roomId == null || publishingStreamId == null) {
            return true;
        }
        ZegoStreamInfo info;
        synchronized (rooms) {
            LinkedHashMap<String, ZegoStreamInfo> published = roomStreams.get(roomId);
            info = published == null ? null : published.remove(publishingStreamId);
        }
        publishingStreamId = null;
        if (info != null) {
            tellStreamUpdate(STREAM_DELETED, info);
        }
        return true;
    }

    /**
     * Starts playing a stream of the room into view; reported as playing (state 0).
     */
    public boolean startPlayingStream(final String streamId, Object view) {
        if (streamId == null || streamId.isEmpty()) {
            return false;
        }
        playViews.put(streamId, view);
        post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(0, streamId);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamId) {
        playViews.remove(streamId);
        return true;
    }

    public boolean updatePlayView(String streamId, Object view) {
        playViews.put(streamId, view);
        return true;
    }

    /**
     * Ends a co-host link with userId: the callback hears the result, and that user, if a member
     * here, receives the end command.
     */
    public boolean endJoinLive(String userId, final IZegoEndJoinLiveCallback callback) {
        if (roomId == null) {
            return false;
        }
        final String room = roomId;
        final String fromId = myUserId;
        final String fromName = myUserName;
        for (final ZegoLiveRoom other : others()) {
            if (other.myUserId.equals(userId)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (other.playerCallback != null) {
                            other.playerCallback.onRecvEndJoinLiveCommand(fromId, fromName, room);
                        }
                    }
                });
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onEndJoinLive(0, room);
                }
            }
        });
        return true;
    }

    /**
     * Sends a room message: the sender's callback hears the message id, the other members receive
     * it.
     */
    public boolean sendRoomMessage(int type, int category, String content, final IZegoRoomMessageCallback callback) {
        if (roomId == null) {
            return false;
        }
        final String room = roomId;
        final long id = messageIds.incrementAndGet();
        final ZegoRoomMessage m = new ZegoRoomMessage();
        m.content = content;
        m.messageType = type;
        for (final ZegoLiveRoom other : others()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.imCallback != null) {
                        other.imCallback.onRecvRoomMessage(room, new ZegoRoomMessage[]{m});
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendRoomMessage(0, room, id);
                }
            }
        });
        return true;
    }

    /**
     * As sendRoomMessage, for rooms with many members.
     */
    public boolean sendBigRoomMessage(int type, int category, String content,
            final IZegoBigRoomMessageCallback callback) {
        if (roomId == null) {
            return false;
        }
        final String room = roomId;
        final String id = String.valueOf(messageIds.incrementAndGet());
        final ZegoBigRoomMessage m = new ZegoBigRoomMessage();
        m.content = content;
        m.messageType = type;
        for (final ZegoLiveRoom other : others()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (other.imCallback != null) {
                        other.imCallback.onRecvBigRoomMessage(room, new ZegoBigRoomMessage[]{m});
                    }
                }
            });
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSendBigRoomMessage(0, room, id);
                }
            }
        });
        return true;
    }
}
