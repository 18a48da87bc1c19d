/*
 * Bundles a video's remote url, cover url, duration, local file paths and receiver id as public
 * fields, all set by the single constructor.
 */
package com.mm.michat.chat.model;

/**
 * 类描述：自定义视频
 */
public class CustomVideoInfo {

    public String videoConverUrl;
    public String videoUrl;
    public long videoDuration;
    public String videoPath;
    public String videoConverPath;
    public String receiveId;

    /**
     * The cover url comes first and the video url second; both are Strings, so swapping them still
     * compiles but stores each value in the other's field.
     */
    public CustomVideoInfo(String videoConverUrl,String videoUrl, long videoDuration,String videoPath,String videoConverPath,String receiveId) {
        this.videoConverUrl = videoConverUrl;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.videoPath = videoPath;
        this.videoConverPath = videoConverPath;
        this.receiveId = receiveId;
    }
}
