/*
 * Field names match the reply's JSON keys; num is kept as text, not as a number.
 */
package unnamed;

import java.util.List;

/**
 * Reply of one lucky-wheel draw (Gson model): the prizes drawn.
 */
public class LotteryResultResponse {

    public List<LotteryResultItem> data;

    /** One prize drawn: name, picture and count. */
    public static class LotteryResultItem {
        public String name;
        public String image;
        public String num;
    }
}
