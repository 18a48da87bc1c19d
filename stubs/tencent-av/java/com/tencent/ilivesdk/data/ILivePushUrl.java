// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.data;

public class ILivePushUrl {
    private final String url;

    public ILivePushUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
