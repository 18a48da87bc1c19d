/*
 * Holds the live room's shared engine, stream and view state, with the subclass supplying the
 * engine callbacks and the abstract hooks. initView reads the intent through readIntentExtras and
 * finds the video windows and panels; onViewReady then calls doBusiness. Streams go to the three
 * ViewLive windows through startPlayLinkStream, which records each window's stream id.
 * getViewLiveByStreamId finds a window by that id again when a stream stops. PK scores, phases and
 * flags are plain public fields, and clearPkState, resetRoomState and clearAll put them back to
 * start values.
 */
package com.mm.michat.zego.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.ui.MyBeautyControlView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.fragment.RoomFragment;
import com.mm.michat.zego.widgets.ViewLive;
import com.wang.avi.AVLoadingIndicatorView;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Logger2;

/**
 * The live room's engine side: the Zego room object, the room and stream ids, the video windows
 * (main playView, the PK opponent's pkPlayView, the linked member's linkPlayView), the cover and
 * loading views, and the PK state shared with RoomFragment. ZegoLiveActivity fills in the room's
 * callbacks; the hooks below are what the engine's events lead to.
 */
public abstract class BaseLiveActivity extends AbsBaseLiveActivity {
    private static final String BASE_TAG = "BaseLiveActivity";

    /**
     * Created with the activity; releaseLiveResources stops its streams and logs it out of the
     * room.
     */
    public ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();
    public RoomFragment roomFragment;

    /**
     * The ids start as empty strings rather than null.
     */
    public String myRoomId = "";
    public String myMixStreamId = "";
    public String myStreamId = "";
    public String myStreamIdForEnd = "";
    public String outputMixStreamId = "";
    public String streamId = "";
    /** Streams already known to be in the room when the audience logs in. */
    public List<String> quickPlayStreamIds = new ArrayList<>();

    /**
     * Null until initView finds them, which is why the methods below check each window before use.
     */
    public ViewLive playView;
    public ViewLive pkPlayView;
    public ViewLive linkPlayView;
    public AVLoadingIndicatorView loadingView;
    public ImageView backgroundView;
    public ImageView placeholderView;
    public FrameLayout videoPlaybackContainer;
    public TextureView videoPlaybackView;
    /** Linked member / PK opponent shown at the top of the room. */
    public ImageView avatarImageView;
    public TextView nicknameView;
    public View anchorEntryView;
    public ImageView anchorAvatarView;
    public TextView anchorNicknameView;
    public RoundButton followButton;
    /** The beauty panel on mFURenderer, over the room; a tap beside it hides it. */
    public View beautyLayer;
    public MyBeautyControlView beautyView;

    public boolean isFrontCamOnStart = true;
    /** True while the PK layout hides the landscape placeholder layout. */
    public boolean isLayoutHidden;
    public boolean isKeyLocked;
    public boolean isAudienceLinkEnded;
    /** The anchor's room is created: RoomFragment's heartbeat (handler case 1) refreshes the room. */
    public boolean isPkStarted;
    /** The viewer's join is confirmed: RoomFragment's tick refreshes the room and the swipe list. */
    public boolean pkStarted;
    public boolean pkEnabled = true;
    /**
     * Changed only through setFlagNotified and clearPkState, which sets it back to false.
     */
    private boolean flagNotified;
    /**
     * Starts true and is changed only by setLinkEnabled; resetRoomState leaves it as it is.
     */
    private boolean linkEnabled = true;

    /** PK phases sent with the prize updates: 1 fighting, 2 punishing. */
    public int pkStateOne = 1;
    public int pkStateTwo = 2;
    public int pkRoleFlag = 1;
    public int pkCountdownTime = 1;
    public int pkPunishTime = 2;
    public int pkEndTime = 3;
    /** Status codes shown with the PK clock: A while fighting, B while punishing or ended. */
    public int pkStatusCodeA = 1;
    public int pkStatusCodeB = 2;
    public int minPkPrize;
    public int minOtherPkPrize;
    /**
     * Holds -1 while no PK update has been recorded. sendPkPrizeUpdate stores the phase here, and
     * clearPkState sets it back to -1.
     */
    public int currentRankIndex = -1;
    public int pkColorLeft = 0xffff5a7e;
    public int pkColorRight = 0xff4fa2ff;
    public String anchorPk = "";
    public String anchorPkMode = "";
    public String anchorPkSwitch = "";
    /**
     * Wall-clock milliseconds, set when the activity is built and again each time doBusiness runs.
     */
    public long baseSwitchTime = System.currentTimeMillis();
    /** Last PK scores: own and opponent's. */
    public int selfPkPrize;
    public int otherPkPrize;
    public String pkRankData = "";
    public String otherPkRankData = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zego_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first, so the subclass has the room from the intent before any view is looked up.
        readIntentExtras(savedInstanceState);
        playView = (ViewLive) findViewById(R.id.view_live_play);
        pkPlayView = (ViewLive) findViewById(R.id.view_live_pk);
        linkPlayView = (ViewLive) findViewById(R.id.view_live_link);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        backgroundView = (ImageView) findViewById(R.id.iv_live_background);
        placeholderView = (ImageView) findViewById(R.id.iv_live_placeholder);
        videoPlaybackContainer = (FrameLayout) findViewById(R.id.fl_video_playback);
        videoPlaybackView = (TextureView) findViewById(R.id.texture_video_playback);
        avatarImageView = (ImageView) findViewById(R.id.iv_link_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_link_nickname);
        anchorEntryView = findViewById(R.id.ll_link_anchor);
        anchorAvatarView = (ImageView) findViewById(R.id.iv_pk_anchor_avatar);
        anchorNicknameView = (TextView) findViewById(R.id.tv_pk_anchor_nickname);
        followButton = (RoundButton) findViewById(R.id.rb_pk_follow);
        beautyLayer = findViewById(R.id.fl_live_beauty);
        beautyView = (MyBeautyControlView) findViewById(R.id.live_beauty_view);
        // mFURenderer is an inherited field and must be set before the beauty panel is bound to
        // it.
        mFURenderer = FURenderer.getInstance(this);
        beautyView.setFaceBeautyManager(mFURenderer);
        beautyLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beautyLayer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
    }

    @Override
    protected void onViewReady(Bundle savedInstanceState) {
        // The views exist at this point, so the room starts only after initView.
        doBusiness(savedInstanceState);
    }

    /** Reads the room to open from the starting intent. */
    protected abstract void readIntentExtras(Bundle savedInstanceState);

    /** Starts the room: binds the engine and logs in. */
    protected void doBusiness(Bundle savedInstanceState) {
        // Overrides must call super for the switch time to restart.
        baseSwitchTime = System.currentTimeMillis();
    }

    public abstract void loginRoomWithMode(boolean isHost);

    protected abstract void showLiveView();

    protected abstract void hideLiveView();

    protected abstract void onLinkAccepted();

    protected abstract void onPkStartedEmpty();

    protected abstract void onLinkRejected();

    protected abstract void audienceEndLink();

    protected abstract void stopLinkStream(ViewLive linkPlayView, String linkStreamId);

    public abstract void sendLinkMessage(String userID);

    protected abstract void onPkStateEmpty();

    protected abstract void onPkPrizeEmpty();

    protected abstract void onPkEndedEmpty();

    protected abstract void hideLinkViews();

    /**
     * The PK text methods below reach the clock only through this fragment; until it is set they
     * do nothing.
     */
    public void setRoomFragment(RoomFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    // ------------------------------------------------------------------ streams

    /** Plays streamId into the given window. */
    public void startPlayLinkStream(String streamId, ViewLive viewLive) {
        // A null id or window does nothing.
        if (streamId == null || viewLive == null) {
            return;
        }
        // The id is stored on the window before playing, so getViewLiveByStreamId can map the
        // stream back to it.
        viewLive.setStreamID(streamId);
        viewLive.setPlayView(true);
        viewLive.setVisibility(View.VISIBLE);
        zegoLiveRoom.startPlayingStream(streamId, viewLive.getTextureView());
    }

    public void stopPlayStream(String streamId) {
        if (streamId == null) {
            return;
        }
        // The engine is told to stop even when no window shows the stream.
        zegoLiveRoom.stopPlayingStream(streamId);
        ViewLive viewLive = getViewLiveByStreamId(streamId);
        if (viewLive != null) {
            viewLive.setFree();
        }
    }

    /** The window showing streamId, or null. */
    public ViewLive getViewLiveByStreamId(String streamId) {
        if (streamId == null) {
            return null;
        }
        // The windows are checked in the order main, PK, link, and the first with an equal id is
        // returned.
        for (ViewLive v : new ViewLive[]{playView, pkPlayView, linkPlayView}) {
            if (v != null && streamId.equals(v.getStreamID())) {
                return v;
            }
        }
        return null;
    }

    /** Plays the streams found in the room at login: the first in the main window, a second as the link. */
    protected void playLinkStream(ZegoStreamInfo[] streamInfos) {
        if (streamInfos == null) {
            return;
        }
        // For example, with three streams and both windows free, the first goes to the main window
        // and the second to the link window; the third is not played. The PK window is never
        // filled here.
        for (ZegoStreamInfo info : streamInfos) {
            if (playView != null && playView.isFree()) {
                startPlayLinkStream(info.streamID, playView);
            } else if (linkPlayView != null && linkPlayView.isFree()) {
                startPlayLinkStream(info.streamID, linkPlayView);
                setLinkVisible(true);
            }
        }
    }

    /** Streams added to the room: a new one fills the link window. */
    protected void startPlayLinkStreamUpdate(ZegoStreamInfo[] streamInfos, String roomId) {
        if (streamInfos == null) {
            return;
        }
        for (ZegoStreamInfo info : streamInfos) {
            // Streams already on a window are skipped, so a repeated notice does not play them
            // twice.
            if (getViewLiveByStreamId(info.streamID) != null) {
                continue;
            }
            // Only the link window is filled here; once it is busy, further new streams are not
            // played.
            if (linkPlayView != null && linkPlayView.isFree()) {
                startPlayLinkStream(info.streamID, linkPlayView);
                setLinkVisible(true);
            }
        }
    }

    /** Streams removed from the room: their windows are freed. */
    protected void stopPlayLinkStreamUpdate(ZegoStreamInfo[] streamInfos, String roomId) {
        if (streamInfos == null) {
            return;
        }
        for (ZegoStreamInfo info : streamInfos) {
            stopPlayStream(info.streamID);
            // The link window is hidden whenever it is free after a stop, whichever window the
            // removed stream was on.
            if (linkPlayView != null && linkPlayView.isFree()) {
                setLinkVisible(false);
            }
        }
    }

    /** Login failed: nothing can play; the cover stays up. */
    protected void pauseAllPlay(int errorCode) {
        Logger2.i(BASE_TAG, "pauseAllPlay errorCode = " + errorCode);
        // Only busy windows get a stop call, each with the id the window holds.
        for (ViewLive v : new ViewLive[]{playView, pkPlayView, linkPlayView}) {
            if (v != null && !v.isFree()) {
                zegoLiveRoom.stopPlayingStream(v.getStreamID());
                v.setFree();
            }
        }
        // showPlayBackground leads to the subclass's showLiveView.
        showPlayBackground();
    }

    /** Shows the room cover behind the video until a picture arrives. */
    protected void showPlayBackground() {
        showLiveView();
    }

    /**
     * A play success and a size change both hide the cover; a play or publish failure shows it
     * again.
     */
    protected void onStreamPlaySuccess(String streamId) {
        hideLiveView();
    }

    protected void onMixStreamFailure(int errorCode, String streamId) {
        Logger2.i(BASE_TAG, "play failed stateCode = " + errorCode + " streamId = " + streamId);
        showLiveView();
    }

    protected void onVideoSizeChanged(String streamId, int width, int height) {
        hideLiveView();
    }

    protected void onPublishSuccess(String streamId, HashMap<String, Object> info) {
        // Both fields take the same id.
        myStreamId = streamId;
        myStreamIdForEnd = streamId;
        hideLiveView();
    }

    protected void onPublishFailed(int stateCode, String streamId) {
        Logger2.i(BASE_TAG, "publish failed stateCode = " + stateCode + " streamId = " + streamId);
        showLiveView();
    }

    /** An audience member asks to join the anchor's stream; the room fragment shows the request. */
    protected void onJoinLiveRequestHandler(int seq, String fromUserId, String fromUserName, String roomId) {
        Logger2.i(BASE_TAG, "onJoinLiveRequest from " + fromUserId + " " + fromUserName);
    }

    /** The HLS and RTMP addresses the mixer reported, HLS first. */
    protected List<String> extractShareUrls(HashMap<String, Object> info) {
        List<String> urls = new ArrayList<>();
        if (info == null) {
            return urls;
        }
        // HLS addresses are added before RTMP ones, and a missing key adds nothing. For example,
        // hlsList ["a","b"] and rtmpList "c" give [a, b, c].
        addUrls(urls, info.get("hlsList"));
        addUrls(urls, info.get("rtmpList"));
        return urls;
    }

    /**
     * Accepts a String array, or a List whose items are turned to text with String.valueOf. Any
     * other non-null value is added as one address.
     */
    private static void addUrls(List<String> urls, Object value) {
        if (value instanceof String[]) {
            for (String s : (String[]) value) {
                urls.add(s);
            }
        } else if (value instanceof List) {
            for (Object o : (List) value) {
                urls.add(String.valueOf(o));
            }
        } else if (value != null) {
            urls.add(String.valueOf(value));
        }
    }

    // ------------------------------------------------------------------ layout

    public void setLinkVisible(boolean visible) {
        if (linkPlayView != null) {
            // GONE, so the hidden window takes no space.
            linkPlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setPkViewVisible(boolean visible) {
        if (pkPlayView != null) {
            pkPlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The PK anchor info block is looked up on each call and shown or hidden together with the
        // PK window.
        View pkInfo = findViewById(R.id.ll_pk_anchor_info);
        if (pkInfo != null) {
            pkInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setAnchorViewVisible(boolean visible) {
        if (playView != null) {
            // INVISIBLE rather than GONE keeps the main window's space in the layout.
            playView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setLiveVisibility(boolean visible) {
        setAnchorViewVisible(visible);
    }

    /** Puts the video windows back to one full-screen picture. */
    public void resetLinkLayout() {
        isLayoutHidden = false;
        if (playView != null) {
            // Width and height both go back to MATCH_PARENT on the window's existing params.
            ViewGroup.LayoutParams lp = playView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playView.setLayoutParams(lp);
        }
        setPkViewVisible(false);
        setLinkVisible(false);
    }

    public void resetMixLayout() {
        outputMixStreamId = "";
        resetLinkLayout();
    }

    public void clearLinkViews() {
        // Only the windows' records are freed; no engine call is made here.
        if (pkPlayView != null) {
            pkPlayView.setFree();
        }
        if (linkPlayView != null) {
            linkPlayView.setFree();
        }
        resetLinkLayout();
    }

    public void hideAllPKView() {
        setPkViewVisible(false);
        setLinkVisible(false);
    }

    public void resetPKView() {
        // Unlike hideAllPKView, this also gives the main window its full size back.
        hideAllPKView();
        resetLinkLayout();
    }

    public void resetPkView() {
        resetPKView();
    }

    public void setLayoutParamsAsync(Configuration newConfig) {
        if (playView == null) {
            return;
        }
        // Posted to the window's queue so the change lands after the current layout pass; only the
        // width is reset.
        playView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = playView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                playView.setLayoutParams(lp);
            }
        });
    }

    // ------------------------------------------------------------------ PK state

    /** Records the PK scores and the phase the room is in. */
    public void sendPkPrizeUpdate(int selfPrize, int otherPrize, int state) {
        selfPkPrize = selfPrize;
        otherPkPrize = otherPrize;
        // The phase is kept in currentRankIndex, the same field clearPkState sets back to -1.
        currentRankIndex = state;
    }

    public void updatePkRankData(String rankData, String otherRankData) {
        pkRankData = rankData;
        otherPkRankData = otherRankData;
    }

    public void updatePkStatusText(String text, int statusCode) {
        // The text goes to RoomFragment's PK clock only when the fragment and that view exist;
        // otherwise the call does nothing.
        if (roomFragment != null && roomFragment.pkTimeTip != null) {
            roomFragment.pkTimeTip.setText(text);
        }
    }

    public void showPKView(String text, int color) {
        // Shows the PK window and its info block first, then sets the clock's text and colour.
        setPkViewVisible(true);
        if (roomFragment != null && roomFragment.pkTimeTip != null) {
            roomFragment.pkTimeTip.setText(text);
            roomFragment.pkTimeTip.setTextColor(color);
        }
    }

    public boolean isFlagNotified() {
        return flagNotified;
    }

    public void setFlagNotified(boolean flagNotified) {
        this.flagNotified = flagNotified;
    }

    public void clearPkState() {
        // Sets the scores to 0, the phase to -1 and the notice flag to false, then hides the PK
        // and link windows.
        flagNotified = false;
        selfPkPrize = 0;
        otherPkPrize = 0;
        currentRankIndex = -1;
        hideAllPKView();
    }

    public void clearPkState(String pkId, String streamId) {
        clearPkState();
        // A non-null streamId is also stopped in the engine, and its window is freed.
        if (streamId != null) {
            stopPlayStream(streamId);
        }
    }

    /** Back to the state of a freshly opened room. */
    public void resetRoomState() {
        // pkEnabled, linkEnabled and every stream id except outputMixStreamId are left unchanged.
        clearPkState();
        isPkStarted = false;
        pkStarted = false;
        isAudienceLinkEnded = false;
        isKeyLocked = false;
        outputMixStreamId = "";
    }

    public void setLinkEnabled(boolean enabled) {
        linkEnabled = enabled;
    }

    public boolean isLinkEnabled() {
        return linkEnabled;
    }

    // ------------------------------------------------------------------ room actions

    public void toggleBeauty() {
        // A visible panel is hidden; otherwise openBeauty shows it.
        if (beautyLayer.getVisibility() == View.VISIBLE) {
            beautyLayer.setVisibility(View.GONE);
        } else {
            openBeauty();
        }
    }

    public void openBeauty() {
        // The panel refreshes its state before it becomes visible.
        beautyView.updateViewState();
        beautyLayer.setVisibility(View.VISIBLE);
    }

    /** Stops playing and publishing and leaves the engine's room. */
    public void releaseLiveResources() {
        // The same loop as pauseAllPlay, without showing the cover.
        for (ViewLive v : new ViewLive[]{playView, pkPlayView, linkPlayView}) {
            if (v != null && !v.isFree()) {
                zegoLiveRoom.stopPlayingStream(v.getStreamID());
                v.setFree();
            }
        }
        // Publishing stops and the room is left after playback ends, in that order.
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.logoutRoom();
    }

    public void clearAll() {
        // The engine is released first, then the fields are reset. memberJoinInfo is a static on
        // LiveConstants, so clearing it affects every reader of that field.
        releaseLiveResources();
        resetRoomState();
        LiveConstants.memberJoinInfo = null;
    }
}
