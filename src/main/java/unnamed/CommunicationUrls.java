/*
 * Builds one address, the "/communication/porn_notify.php" endpoint, by joining
 * HostConfig.PROTOCOL, the given host, a colon, HostConfig.PORT and the path; the shared instance
 * holds only the fixed base path.
 */
package unnamed;

/**
 * 通信相关模块地址类
 * 
 */
public class CommunicationUrls {
	private static CommunicationUrls instance = new CommunicationUrls();
	private String basePath = "/communication";

	public static CommunicationUrls getInstance() {
		if(instance == null) {
			instance = new CommunicationUrls();
		}
		return instance;
	}

	public String  getPornNotifyUrl(String host){
		return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + basePath + "/porn_notify.php";
	}

}
