// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * Profile of an IM user (the app only names the type).
 */
public class TIMUserProfile {
}
