// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * Fewer kinds than the real SDK's enum, which also has File, Face and Location.
 */
public enum TIMElemType {
    Text,
    Image,
    Sound,
    Custom,
    GroupTips,
    Video
}
