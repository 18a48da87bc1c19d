// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.listener.ILiveEventHandler;
import com.tencent.qalsdk.service.QalService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILiveSDK {
    private static final ILiveSDK instance = new ILiveSDK();

    private Context context;
    private int appId;
    private int accountType;
    private CommonConstants.E_ChannelMode channelMode = CommonConstants.E_ChannelMode.E_ChannelIMSDK;
    private int captureMode;
    private final List<ILiveEventHandler> eventHandlers = new CopyOnWriteArrayList<>();
    private AVAudioCtrl audioCtrl;
    private AVVideoCtrl videoCtrl;
    private ILiveDispatch dispatch;

    private ILiveSDK() {
    }

    public static ILiveSDK getInstance() {
        return instance;
    }

    /**
     * Initialises the SDK, which brings up the IM transport for the given app.
     */
    public void initSdk(Context context, int appId, int accountType) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.accountType = accountType;
        QalService.context = this.context;
        audioCtrl = new AVAudioCtrl();
        videoCtrl = new AVVideoCtrl();
        dispatch = new ILiveDispatch();
    }

    /**
     * channelMode and captureMode are only stored; nothing in this class reads them, so neither
     * setting changes how this stub behaves.
     */
    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        channelMode = mode;
    }

    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    public void addEventHandler(ILiveEventHandler handler) {
        if (handler != null && !eventHandlers.contains(handler)) {
            eventHandlers.add(handler);
        }
    }

    /**
     * The handlers that room events go to (read by ILiveRoomManager when it reports them).
     */
    public List<ILiveEventHandler> getEventHandlers() {
        return eventHandlers;
    }

    /** null until initSdk. */
    public AVAudioCtrl getAvAudioCtrl() {
        return audioCtrl;
    }

    /** null until initSdk. */
    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    /** null until initSdk. */
    public ILiveDispatch getDispatch() {
        return dispatch;
    }
}
