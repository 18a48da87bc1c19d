/*
 * Gson-mapped ranking reply holding a status code, a content string and a list of ranked users,
 * each of whom carries its own gift list. All fields are public and read directly, and prices and
 * times stay strings.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankResponse {

    @SerializedName("errno")
    public int errno;

    @SerializedName("content")
    public String content;

    @SerializedName("data")
    public List<RankUser> data;


    public class RankUser {
        @SerializedName("name")
        public String name;

        @SerializedName("userid")
        public String userid;

        @SerializedName("smallheadpho")
        public String smallheadpho;

        @SerializedName("add_time")
        public String addTime;

        @SerializedName("all_price")
        public String allPrice;

        /**
         * Per-user gift list from the gift key; it is null when that key is missing.
         */
        @SerializedName("gift")
        public List<RankGift> gifts;

        public int position = 0;
    }

    public class RankGift {

        @SerializedName("prize_id")
        public String prizeId;

        @SerializedName("prize_num")
        public String prizeNum;

        @SerializedName("img")
        public String img;

        @SerializedName("prize_price")
        public String prizePrice;

    }
}
