// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.data;

import java.util.List;

/**
 * Result of starting a push stream: the URLs viewers can pull.
 */
public class ILivePushRes {
    private final List<ILivePushUrl> urls;

    public ILivePushRes(List<ILivePushUrl> urls) {
        this.urls = urls;
    }

    public List<ILivePushUrl> getUrls() {
        return urls;
    }
}
