/*
 * Holds the draw reply's data text; the nested RewardData and RewardItem shapes describe what that
 * text holds once opened.
 */
package unnamed;

import java.util.List;

/**
 * Reply of the lucky wheel draw: data is the sealed result text; once opened it parses as a
 * RewardData listing the prizes won (name and count).
 */
public class RewardResponse {
    private String data;

    public String getData() {
        return data;
    }

    public static class RewardData {
        public List<RewardItem> rewardList;
    }

    public static class RewardItem {
        public String name;
        public int num;
    }
}
