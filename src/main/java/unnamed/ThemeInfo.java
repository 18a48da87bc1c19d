/*
 * Plain data for the trend-topic list: the list and each topic's fields are filled from the
 * response, and the getters return the fields unchanged.
 */
package unnamed;

import java.util.List;

/**
 * A list of trend topics as the server sends it (the whole response body is parsed into this).
 */
public class ThemeInfo {

    /**
     * Starts null until filled, so callers must allow for null.
     */
    public List<ThemeItem> data;

    /** One topic: id, name, picture, hot mark ("1" = hot), description and the tip shown when posting to it. */
    public static class ThemeItem {
        public String id;
        public String name;
        public String image;
        /**
         * Kept as text and returned as is by getHotFlag; no parsing happens here.
         */
        public String hotflag;
        public String describe;
        public String tip;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getHotFlag() {
            return hotflag;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTip() {
            return tip;
        }
    }
}
