/*
 * Holds one video message's local file paths, remote URLs, duration, target id and message
 * identifiers. Every String field starts as an empty string and every long as 0. A fresh instance
 * therefore returns empty or zero values from its getters, not null, until a setter stores null.
 */
package com.mm.michat.chat.bean;

public class MessageVideoBean {
    public String videofilePath = "";
    public String converfilePath = "";
    /**
     * duration is a long, and this class fixes no unit for it.
     */
    public long duration = 0;
    public String videoUrl = "";
    public String converUrl = "";
    public String target_id = "";
    /**
     * msg_id, msg_rand, msg_sel and timestamp are package-private, unlike the public fields above,
     * so code outside this package reaches them only through the getters and setters.
     */
    String msg_id = "";
    long msg_rand = 0;
    long msg_sel = 0;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    long timestamp = 0;

    public String getVideofilePath() {
        return videofilePath;
    }

    public void setVideofilePath(String videofilePath) {
        this.videofilePath = videofilePath;
    }

    public String getConverfilePath() {
        return converfilePath;
    }

    public void setConverfilePath(String converfilePath) {
        this.converfilePath = converfilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getConverUrl() {
        return converUrl;
    }

    public void setConverUrl(String converUrl) {
        this.converUrl = converUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public long getMsg_rand() {
        return msg_rand;
    }

    public void setMsg_rand(long msg_rand) {
        this.msg_rand = msg_rand;
    }

    public long getMsg_sel() {
        return msg_sel;
    }

    public void setMsg_sel(long msg_sel) {
        this.msg_sel = msg_sel;
    }


}
