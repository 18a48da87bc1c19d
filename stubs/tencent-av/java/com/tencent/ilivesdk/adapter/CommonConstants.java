// Stand-in for the Tencent iLiveSDK / CallSDK / AVSDK (interactive audio-video engine): accepts the
// app's calls and reports what the engine reports for them; no media, no network.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    /** How the SDK reaches its signalling channel; E_ChannelIMSDK goes through the IM client. */
    public enum E_ChannelMode {
        E_ChannelIMSDK,
        E_ChannelIMRestAPI
    }
}
