// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * One element of a message: text, image, sound, custom data or group tips.
 */
public abstract class TIMElem {
    public abstract TIMElemType getType();
}
