/*
 * Gson model of a wish reply: errno and content beside a data object that holds a rank list, a
 * gift wish list and a reward string. JSON keys map to fields through @SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;

/**
 * 想法响应内容
 */
public class WishResponse {
    @SerializedName("errno")
    public int errno;
    @SerializedName("data")
    public WishResponse.WishInfo data;
    @SerializedName("content")
    public String content;

    public class WishInfo {
        @SerializedName("rank_list")
        public LinkedList<WishResponse.RankItem> rankList;

        @SerializedName("wish_list")
        public LinkedList<WishResponse.GiftItem> wishList;

        @SerializedName("reward")
        public String reward;
    }

    public static class GiftItem {
        @SerializedName("gift_id")
        public String giftId;

        @SerializedName("gift_name")
        public String gift_name;

        @SerializedName("gift_img")
        public String gift_img;

        @SerializedName("gift_price")
        public String giftPrice;

        /**
         * Absent int keys such as continue_num, need_num and receive_num leave the field at 0,
         * while absent string keys leave it null.
         */
        @SerializedName("continue_num")
        public int continueNum;

        @SerializedName("need_num")
        public int needNum;

        @SerializedName("double_hit_svga_url")
        public String double_hit_svga_url;

        @SerializedName("svga_url")
        public String svga_url;

        @SerializedName("receive_num")
        public int receiveNum;


        public int hitNum; // 连击次数
    }

    public class RankItem {
        @SerializedName("headpho")
        public String headpho;

        @SerializedName("sort")
        public String sort;

        @SerializedName("userid")
        public String userid;
    }
}
