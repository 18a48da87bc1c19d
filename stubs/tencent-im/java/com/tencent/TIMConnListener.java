// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * Connection state of the IM session.
 */
public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
