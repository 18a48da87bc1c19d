package unnamed;

/**
 * 关注结果数据
 */
public class FollowInfo {
    /**
     * @param isfollow  是否关注成功
     */
    public FollowInfo(String isfollow) {
        this.isfollow = isfollow;
    }

    /**
     * Holds the follow outcome as the raw string passed in, not a boolean.
     */
    public String isfollow;
}
