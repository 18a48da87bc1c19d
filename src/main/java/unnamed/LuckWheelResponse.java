/*
 * Gson-mapped model of a lucky-wheel JSON reply: a top-level status code and content string
 * wrapping one nested data object. Gson fills the private fields through their @SerializedName
 * keys, so the JSON key, not the Java field name, is what must match the reply. The getters and
 * setters only read and replace fields. The nested data keeps counts and amounts as strings, and
 * it holds a gift entity, a list of roll entries and two wheel entities of the same type.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageGiftEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;

import java.util.ArrayList;

public class LuckWheelResponse {
    /**
     * Read from the JSON key errno; if the key is absent, Gson leaves the int at its default of 0.
     */
    @SerializedName("errno")
    private int errno;

    @SerializedName("content")
    private String  content;

    /**
     * Null when the JSON has no data key or the key holds null, so callers must check it before
     * reading the nested fields.
     */
    @SerializedName("data")
    private LuckWheelData data;


    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LuckWheelData getData() {
        return data;
    }

    public void setData(LuckWheelData data) {
        this.data = data;
    }

    /**
     * A static nested class, so instances can be built without a LuckWheelResponse instance.
     */
    public static class LuckWheelData{

        /**
         * have_num, goldname and gold are kept as the strings that were sent; parse them before
         * doing any arithmetic.
         */
        @SerializedName("have_num")
        private String haveNum;

        @SerializedName("goldname")
        private String goldName;

        @SerializedName("gold")
        private String gold;

        @SerializedName("gift")
        private LuckWheelPageGiftEntity gift;

        /**
         * Maps the roll key to an ArrayList: null when the key is missing, and empty when the JSON
         * array is empty.
         */
        @SerializedName("roll")
        private ArrayList<LuckWheelPageRollEntity> rolls;

        /**
         * common and exalted share one entity type; only the JSON key tells the two wheels apart.
         */
        @SerializedName("common")
        private LuckWheelPageWheelEntity common;

        @SerializedName("exalted")
        private LuckWheelPageWheelEntity exalted;


        @SerializedName("help_content")
        private String  helpContent;

        public String getHaveNum() {
            return haveNum;
        }

        public void setHaveNum(String haveNum) {
            this.haveNum = haveNum;
        }

        public String getGoldName() {
            return goldName;
        }

        public void setGoldName(String goldName) {
            this.goldName = goldName;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public LuckWheelPageGiftEntity getGift() {
            return gift;
        }

        public void setGift(LuckWheelPageGiftEntity gift) {
            this.gift = gift;
        }

        public ArrayList<LuckWheelPageRollEntity> getRolls() {
            return rolls;
        }

        public void setRolls(ArrayList<LuckWheelPageRollEntity> rolls) {
            this.rolls = rolls;
        }

        public LuckWheelPageWheelEntity getCommon() {
            return common;
        }

        public void setCommon(LuckWheelPageWheelEntity common) {
            this.common = common;
        }

        public LuckWheelPageWheelEntity getExalted() {
            return exalted;
        }

        public void setExalted(LuckWheelPageWheelEntity exalted) {
            this.exalted = exalted;
        }

        public String getHelpContent() {
            return helpContent;
        }

        public void setHelpContent(String helpContent) {
            this.helpContent = helpContent;
        }

        @Override
        public String toString() {
            // Debug text labelled with the JSON key names; fields that are null print as null.
            return "LuckWheelDataEntity{" +
                    "have_num='" + haveNum + '\'' +
                    ", goldname='" + goldName + '\'' +
                    ", gold='" + gold + '\'' +
                    ", gift=" + gift +
                    ", roll=" + rolls +
                    ", common=" + common +
                    ", exalted=" + exalted +
                    '}';
        }
    }

}
