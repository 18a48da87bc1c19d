package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveOnlineMemberEntityReqParam {
    public List<Object> alldataList;
    public String anchor_ranking;
    public HourRankRewardBean hour_rank_reward;
    public String live_label;
    public String otherPkPrize;
    public String other_pk_rank_data;
    public String pkPrize;
    public int pkStatus;
    public String pk_rank_data;
    public List<String> treasure_chest_arr;
    public String treasure_chest_image;
    public String treasure_chest_level;
    public int vitality_end;
    public int vitality_sum;
    public String wish_list;

    public static class HourRankRewardBean {
    }

    public static class HourRankReward {
        public List<Object> mounts;
        public String title;

        public List<Object> getMounts() {
            return mounts;
        }

        public String getTitle() {
            return title;
        }
    }
}
