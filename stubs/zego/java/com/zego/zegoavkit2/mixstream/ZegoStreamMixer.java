// Stand-in for the Zego LiveRoom SDK (real-time live audio-video engine): accepts the app's login,
// publish, play, mix and message calls and reports them to its callbacks as the engine does; no media.
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Mixes streams into one output stream. Each request is reported to the callback with the output
 * stream id and its (empty) play URL lists, on the main thread.
 */
public class ZegoStreamMixer {
    private IZegoMixStreamCallback callback;

    public void setCallback(IZegoMixStreamCallback callback) {
        this.callback = callback;
    }

    public boolean mixStream(final ZegoCompleteMixStreamInfo info, int seq) {
        if (info == null || info.outputStreamId == null || info.outputStreamId.isEmpty()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    HashMap<String, Object> urls = new HashMap<>();
                    urls.put("rtmpList", new String[0]);
                    urls.put("flvList", new String[0]);
                    urls.put("hlsList", new String[0]);
                    callback.onMixStreamConfigUpdate(0, info.outputStreamId, urls);
                }
            }
        });
        return true;
    }
}
