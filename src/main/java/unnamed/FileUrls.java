/*
 * Builds the file-module endpoint addresses, mostly under "/file", from a caller's host and
 * HostConfig's protocol and port; the instance from getInstance carries only the base path, so
 * every call just concatenates strings.
 */
package unnamed;

/**
 * 文件相关模块地址类
 * 
 */
public class FileUrls {
	private static FileUrls instance = new FileUrls();
	private String basePath = "/file";

	public static FileUrls getInstance() {
		if(instance == null) {
			instance = new FileUrls();
		}
		return instance;
	}

	//文件上传
	public String  getUploadUrl(String host){
		// For host "h" the result is PROTOCOL + "h:" + PORT + "/file/upload.php".
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/upload.php";
	}
	
	//请求图片
	public String getAskPhotoUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/ask_photo.php";
	}
	//上传消息
	public String getUploadMsgUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/upload_msg.php";
	}
	//认证结果（位于/authen下，不用basePath）
	public String getAuthResultUrl(String host) {
		// Hard-codes the same "/authen" prefix that AuthUrls keeps in its basePath field, so
		// changing one does not change the other.
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + "/authen/auth_result.php";
	}
	//上传艺人信息
	public String getUploadTalentUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/upload_talent.php";
	}
	//短视频上传
	public String getUploadShortVideoUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/upload_short_video.php";
	}
	//用户行为上传
	public String getUploadUserActionUrl(String host) {
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/upload_user_action.php";
	}
}
