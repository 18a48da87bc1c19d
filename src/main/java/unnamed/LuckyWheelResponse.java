/*
 * Gson fills the fields by name, so renaming one breaks parsing; giftNum and addTime stay as
 * strings from the reply.
 */
package unnamed;

import java.util.List;

/**
 * Reply listing the prizes the user won on the lucky wheel (Gson model): one MyListItem per win.
 */
public class LuckyWheelResponse {

    public List<MyListItem> data;

    /** One win: which wheel, when, the gift (name, picture) and how many. */
    public static class MyListItem {
        public String wheelType;
        public String addTime;
        public String giftName;
        public String giftNum;
        public String img;
    }
}
