/*
 * Builds call-related endpoint addresses, each as HostConfig.PROTOCOL, the given host, a colon,
 * HostConfig.PORT, then a script path; all but the status report sit under "/call". Callers reach
 * the methods through the single instance from getInstance, and no field changes after
 * construction.
 */
package unnamed;

/**
 * 电话相关模块地址类
 * 
 */
public class CallUrls {
	private static CallUrls instance = new CallUrls();
	private String basePath = "/call";
	
	public static CallUrls getInstance() {
		if(instance == null) {
			instance = new CallUrls();
		}
		return instance;
	}
	//用户呼叫检查
	public String getUserCheckCallUrl(String host){
		// For host "h" this yields PROTOCOL + "h:" + PORT + "/call/user_check_call.php"; the host
		// is inserted as is, so it must not carry its own port.
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/user_check_call.php";
	}
	//通话通知
	public String getCallNoticeUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/call_notice.php";
	}
	//录音文件上传通知
	public String getCallVoiceUploadUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/call_voice_upload.php";
	}
	//反向呼叫接口
	public String getReverseCallUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/reverse_call.php";
	}
	//加入邀请队列接口
	public String getJoinInviteCallQueueUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/join_invitecallqueue.php";
	}
	//邀请时拒绝接口
	public String getReverseCallRejectUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/reverse_call_reject.php";
	}
	//客户端行为
	public String getClientActionUrl(String mHttpApiHost) {
		// No caching: each call rebuilds the string, so a change to HostConfig.PROTOCOL or port
		// shows up on the next call.
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/client_action.php";
	}
	//通话状态上报
	public String getCallStatusUrl(String mHttpApiHost) {
		// The path comes from ApiPaths rather than basePath, so "/call" is not prefixed here and
		// any leading slash has to be in that constant.
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + ApiPaths.CALL_CALL_STATUS;
	}
}
