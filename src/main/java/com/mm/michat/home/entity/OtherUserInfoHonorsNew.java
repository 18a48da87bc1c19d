package com.mm.michat.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's honors page: the honors, a title and text, the rules and the refresh intervals (ms) for lit honors.
 */
public class OtherUserInfoHonorsNew {
    public String title = "";
    public String content = "";
    public List<OtherUserInfoHonors> medal = new ArrayList<>();
    public List<InfoHonorsList> ruler = new ArrayList<>();
    public long refresh_max;
    public long refresh_mini;

    public static class InfoHonorsList {
        public String title = "";
        public String content = "";
    }
}
