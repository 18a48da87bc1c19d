// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * Told of each message that reaches the logged-in user while the app is not in the foreground.
 */
public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
