// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * State of the logged-in user's session.
 */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
