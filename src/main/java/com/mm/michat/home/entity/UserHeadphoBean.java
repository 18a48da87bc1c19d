package com.mm.michat.home.entity;

/**
 * One page of the profile header banner: a photo, or a video with its cover photo.
 */
public class UserHeadphoBean {
    private boolean isvideo;
    private String headpho;
    private String videourl;

    public UserHeadphoBean(boolean isvideo, String headpho) {
        this.isvideo = isvideo;
        this.headpho = headpho;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getVideourl() {
        return videourl;
    }
}
