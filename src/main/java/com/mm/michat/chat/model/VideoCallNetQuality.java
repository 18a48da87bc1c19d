/*
 * Wraps one int network quality value, set at construction, in a message object.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：视频通话中网络状态变化消息处理
 */

public class VideoCallNetQuality {
    public int quality = 0;

    public VideoCallNetQuality(int quality) {
        this.quality = quality;
    }
}
