/*
 * Bundles a voice clip's remote url, duration, local path and receiver id as public fields set by
 * the single constructor; the url and path are both Strings, so argument order matters.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：自定义语音
 */
public class CustomVoiceInfo {

    public String voiceUrl;
    public long voiceDuration;
    public String voicePath;
    public String  receiveId;

    public CustomVoiceInfo(String voiceUrl, long voiceDuration,String voicePath,String receiveId) {
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.voicePath = voicePath;
        this.receiveId = receiveId;
    }
}
