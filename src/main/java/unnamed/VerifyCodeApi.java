/*
 * Builds the verification-code validation URL from HostConfig.PROTOCOL, the given mid as host,
 * HostConfig.PORT and the /verifycode path.
 */
package unnamed;

public class VerifyCodeApi {

	private static VerifyCodeApi instance = new VerifyCodeApi();

	public static VerifyCodeApi getInstance() {
		if (instance == null) {
			instance = new VerifyCodeApi();
		}
		return instance;
	}

	private String pathSegment = "/verifycode";

	public String getValidationUrl(String mid) {
		return HostConfig.PROTOCOL + mid + ":" + HostConfig.PORT + pathSegment + "/validation.php";
	}
	
}
