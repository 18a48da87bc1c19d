/*
 * Builds the full addresses of the two authentication endpoints under "/authen" from a
 * caller-supplied host plus the shared protocol and port in HostConfig, through one shared
 * instance created when the class loads.
 */
package unnamed;

/**
 * 鉴权相关模块地址类
 * 
 */
public class AuthUrls {
	private static AuthUrls instance = new AuthUrls();
	private String basePath = "/authen";
	
	public static AuthUrls getInstance() {
		if(instance == null) {
			instance = new AuthUrls();
		}
		return instance;
	}
	//登陆
	public String getIndexUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/index.php";
	}
	//attestation
	public String getAttestationUrl(String mHttpApiHost) {
		return HostConfig.PROTOCOL + mHttpApiHost + ":" + HostConfig.PORT + basePath + "/attestation.php";
	}
}
