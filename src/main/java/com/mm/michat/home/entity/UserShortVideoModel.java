package com.mm.michat.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * data of /short_video/get_short_video_byuser.php: one's short-video categories (a tab each,
 * "name count", type "all"/"like"/…) and the upload limits (max size MB, max seconds,
 * compression level) for new videos.
 */
public class UserShortVideoModel {
    public List<ShortVideoListBean> shortVideoListBeans = new ArrayList<>();
    public int maxSize = 20;
    public int maxTime = 180;
    public int compressLevel = 2;

    public static class ShortVideoListBean {
        public String name = "";
        public String count = "";
        public String type = "all";
    }
}
