/*
 * Public fields with no outer methods. Gson maps the member list from the key data and every other
 * field by its own name. The wish list shares WishResponse.GiftItem with FragmentforWishlistLiver,
 * so its items can go into that sheet's list as they are.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.WishResponse;

/**
 * Holds both the room's online-member request and its reply (/live/get_online_member.php): the
 * top online members (data), the room's counts and prizes, the PK state and scores, the anchor's
 * challenge (闯关) progress and the hour-rank reward of the current user.
 */
public class LiveOnlineMemberEntityReqParam {

    @SerializedName("data")
    public List<LiveOnlineMemberEntity> alldataList;
    /**
     * Counts and ranks such as total_online_member and look_num are Strings, so they must be
     * parsed before any arithmetic.
     */
    public String room_id;
    public String total_online_member;
    public String look_num;
    public String get_prize;
    public int self_current_order;
    public String anchor_ranking;
    public String live_label;
    /** 1 while a PK runs. */
    public int pkStatus;
    /**
     * pkPrize and otherPkPrize are ints and read 0 when absent.
     */
    public int pkPrize;
    public int otherPkPrize;
    public String pk_rank_data;
    public String other_pk_rank_data;
    /**
     * Null when the key is missing, not an empty list.
     */
    public List<String> treasure_chest_arr;
    public String treasure_chest_image;
    public String treasure_chest_level;
    public int vitality_sum;
    public int vitality_end;
    public HourRankReward hour_rank_reward;
    /** The anchor's wish list (心愿单) gifts with their progress. */
    public List<WishResponse.GiftItem> wish_list;

    /**
     * Mounts the user may pick as the hour-rank reward, with the dialog's title.
     */
    public static class HourRankReward {
        public String title;
        public List<MountsBean> mounts;

        public String getTitle() {
            return title;
        }

        public List<MountsBean> getMounts() {
            return mounts;
        }

        /**
         * One mount of the reward; is_checked 1 marks the picked one.
         */
        public static class MountsBean {
            public String id;
            public String name;
            public String img;
            public int is_checked;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getIs_checked() {
                return is_checked;
            }

            /**
             * The only setter in this reply, so picking a mount changes the bean in place; setting
             * one mount does not clear is_checked on the others.
             */
            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }
        }
    }
}
