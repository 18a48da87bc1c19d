/*
 * Builds the friend-module endpoint addresses (user lists, rankings, following, blacklists,
 * reports, memo names, recommendations) by joining HostConfig.PROTOCOL, the caller's host, a
 * colon, HostConfig.PORT, a prefix and a script name. The prefix is basePath for every method
 * except the activity one, which uses activityPath. The single instance from getInstance holds
 * both prefixes and neither changes, so the methods can be called in any order.
 */
package unnamed;

/**
 * 好友相关模块地址类
 * 
 */
public class FriendUrls {
	private static FriendUrls instance = new FriendUrls();
	/**
	 * Prefix for every address here except getZhenxinhuaUrl; editing it moves all the other friend
	 * endpoints at once.
	 */
	private String basePath = "/friend";
	/**
	 * Used alone, not appended to basePath, so the activity address lands at PROTOCOL + host + ":"
	 * + PORT + "/activity/zhenxinhua.php" rather than under "/friend".
	 */
	private String activityPath = "/activity";

	/**
	 * Returns the instance built when the class loads; a new one is made only if the field is
	 * found null.
	 */
	public static FriendUrls getInstance() {
		if(instance == null) {
			instance = new FriendUrls();
		}
		return instance;
	}
	//获取用户列表
	public String getUserListUrl(String host) {
		// For host "h" this gives PROTOCOL + "h:" + PORT + "/friend/get_user_list.php"; the host
		// must be a bare name because the colon and port are added here.
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_user_list.php";
	}
	//取得榜单
	public String getRankingListUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_ranking_list.php";
	}
	//关注用户
	public String getFollowUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/follow_user.php";
	}
	//取消用户关注
	public String getCancelFollowUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/cancel_followuser.php";
	}
	//删除用户关注
	public String getDeleteFollowerUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/delete_followeruser.php";
	}
	//评价用户接口
	public String getEvaluationUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/evaluation_user.php";
	}
	//举报用户操作
	public String getAccusationUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/accusation_user.php";
	}
	//取得举报数据
	public String getAccusationDataUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/accusation_data.php";
	}
	//加入黑名单操作
	public String getDenialUserUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/denial_user.php";
	}
	//撤销黑名单操作
	public String getRevertDenialUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/revert_denial.php";
	}
	//取得关注的列表
	public String getFollowListUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_follow_list.php";
	}
	//取得黑名单的列表
	public String getDenialListUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_denial_list.php";
	}
	//取得访问列表
	public String getAccessListUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_access_list.php";
	}
	//获取随机发送的用户
	public String getRandsendUsersUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_randsend_users.php";
	}
	//更改好友备注
	public String getSetUserMemoNameUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/set_user_memo_name.php";
	}
	//解除用户亲密度操作
	public String getRelieveUserFriendlyUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/relieve_user_friendly.php";
	}
	//取得幸运物信息
	public String getFortuneInfoUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_fortune_info.php";
	}
	//真心话（活动路径下）
	public String getZhenxinhuaUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + activityPath + "/zhenxinhua.php";
	}
	//获取关注推荐用户列表
	public String getFollowRecommUrl(String host){
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/get_follow_recomm.php";
	}
}
