// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import java.util.List;

/**
 * Receives the messages delivered to the logged-in user. Returning true stops the messages from
 * reaching the listeners added after this one.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
