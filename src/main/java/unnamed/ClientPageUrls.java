/*
 * Builds the "/clientpage" user-task and share-status addresses from a host and HostConfig's
 * protocol and port, served from a single shared instance.
 */
package unnamed;

/**
 * clientpage相关模块地址类
 * 
 */
public class ClientPageUrls {
	private static ClientPageUrls instance = new ClientPageUrls();
	private String basePath = "/clientpage";

	public static ClientPageUrls getInstance() {
		if(instance == null) {
			instance = new ClientPageUrls();
		}
		return instance;
	}
	//用户任务
	public String getUserTaskUrl(String host){
		// A null host is not rejected; Java string concatenation writes it into the address as
		// "null".
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/user_task.php";
	}
	//分享状态
	public String getShareStatUrl(String host){
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/share_stat.php";
	}
}
