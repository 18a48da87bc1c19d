/*
 * Builds the ad-list URL as HostConfig.urlPrefix + location + ":" + HostConfig.urlSuffix +
 * "/ad/get_ad_list.php", served from one eagerly created shared instance.
 */
package unnamed;

public class AdConfig {
    private static AdConfig instance = new AdConfig();
    private String adPath = "/ad";

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public String getAdListUrl(String location){
        String mUrl = HostConfig.urlPrefix +  location + ":" +  HostConfig.urlSuffix + adPath + "/get_ad_list.php";
        return mUrl;
    }

}
