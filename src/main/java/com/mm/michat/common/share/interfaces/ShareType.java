/*
 * Plain constants with no fields or methods; WECHAT has ordinal 0.
 */
package com.mm.michat.common.share.interfaces;

/**
 * Where a WeChat share goes: to a chat (WECHAT) or to the friends' moments (WECHAT_FRIENDS).
 */
public enum ShareType {
    WECHAT, WECHAT_FRIENDS
}
