/*
 * Static nested holders: a list wrapper, an on/off flag, a user slot with position and visibility,
 * a trend-to-user pair, and an update carrying a like flag or a discuss count. FeedList,
 * SwitchState, UserSlot and TrendOwner set package-private fields in their constructors and expose
 * getters only, while TrendUpdate keeps private fields with setters. None of the five classes
 * refers to another.
 */
package unnamed;

import java.util.List;

public class TrendModels {
//列表包装类
    public static class FeedList{
        List<ImageItem> items;
        /**
         * Keeps the caller's list itself rather than a copy, so later changes to that list show
         * through getItems.
         */
        public FeedList(List<ImageItem> list){
            items = list;
        }

        public List<ImageItem> getItems() {
            return items;
        }
    }
//开关状态
    public static class SwitchState{
        boolean enabled;
        public SwitchState(boolean enabled){
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
//用户ID、位置和可见状态
    public static class UserSlot{
        String userId;
        int position;
        boolean visible;
        public UserSlot(String userId,int position,boolean visible){
            this.userId = userId;
            this.position = position;
            this.visible = visible;
        }
        /**
         * Leaves position at its default of 0, so getPosition cannot tell this case from slot 0.
         */
        public UserSlot(String userId,boolean visible){
            this.userId = userId;
            this.visible = visible;
        }

        public int getPosition() {
            return position;
        }

        public boolean isVisible() {
            return visible;
        }

        public String getUserId() {
            return userId;
        }
    }
//动态ID-用户ID
    public static class TrendOwner{
        String trendid;
        String userid;
        public TrendOwner(String trendid,String userid){
            this.trendid = trendid;
            this.userid = userid;
        }

        public String getTrendid() {
            return trendid;
        }

        public String getUserid() {
            return userid;
        }
    }

    public static class TrendUpdate{
        public final static String TYPE_LIKE = "update_like";
        public final static String TYPE_DISCUSS = "update_discuss";
        private String trendid;
        private boolean liked;
        private String content;
        private int discussCount;

        public int getDiscussCount() {
            return discussCount;
        }

        /**
         * Lets a count be set after either constructor, including on an object built for a like.
         */
        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

        /**
         * This constructor leaves discussCount at 0, so a reader must know which constructor built
         * the object.
         */
        public TrendUpdate(String trendid,String content,boolean liked){
            this.trendid = trendid;
            this.content = content;
            this.liked = liked;
        }
        /**
         * This constructor leaves liked false, mirroring the constructor above.
         */
        public TrendUpdate(String trendid,String content,int discussCount){
            this.trendid = trendid;
            this.content = content;
            this.discussCount = discussCount;
        }

        public String getTrendid() {
            return trendid;
        }

        public void setTrendid(String trendid) {
            this.trendid = trendid;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
