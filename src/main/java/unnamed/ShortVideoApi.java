/*
 * Builds the short-video endpoint URLs: each getter joins HostConfig.PROTOCOL, the given mid as
 * host, HostConfig.PORT, the /short_video segment and a fixed script name. The instance is created
 * when the class loads.
 */
package unnamed;

public class ShortVideoApi {

	private static ShortVideoApi instance = new ShortVideoApi();

	public static ShortVideoApi getInstance() {
		if (instance == null) {
			instance = new ShortVideoApi();
		}
		return instance;
	}

	private String pathSegment = "/short_video";

	public String getShortVideoListUrl(String mid) {
		// mid is inserted as given, without any check, between the protocol and the port.
		return HostConfig.PROTOCOL + mid + ":" + HostConfig.PORT + pathSegment + "/get_short_video_list.php";
	}

	public String getUserShortVideoUrl(String mid) {
		return HostConfig.PROTOCOL + mid + ":" + HostConfig.PORT + pathSegment + "/get_short_video_byuser.php";
	}


	public String getUpdateShortVideoUrl(String mid) {
		return HostConfig.PROTOCOL + mid + ":" + HostConfig.PORT + pathSegment + "/update_short_video.php";
	}

	public String getShortVideoUserUrl(String mid) {
		return HostConfig.PROTOCOL + mid + ":" + HostConfig.PORT + pathSegment + "/short_video_user.php";
	}
}
