/*
 * Builds the full addresses of the trend endpoints from a host name. Each method joins the
 * protocol, the given host, a colon, the port and one fixed path, and does not check the host. The
 * shared instance holds no state, so its methods can be called in any order from any thread.
 */
package unnamed;

/**
 * Trend addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class ApiRequestFactory {

    private static ApiRequestFactory instance = new ApiRequestFactory();

    public static ApiRequestFactory getInstance() {
        if (instance == null) {
            instance = new ApiRequestFactory();
        }
        return instance;
    }

    // AccountApi.publishTrend
    public String publishTrendRequest(String host) {
        // Example: host "h" gives PROTOCOL + "h:" + PORT + "/trends/publish_trend.php". A null
        // host turns into the text "null" through string concatenation.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_PUBLISH_TREND;
    }

    // AccountApi.publishTrendWithConvertFiles, publishTrendWithAttachment, publishThemeTrend
    public String create(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_CREATE_TREND;
    }

    // AccountApi.getUserTrends
    public String createForHost(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_GET_TRENDS_BYUSER;
    }

    // AccountApi.loadTrend
    public String trendRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_GET_TREND;
    }

    // AccountApi.reportTrend
    public String reportTrendPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_REPORT_TREND;
    }

    // AccountApi.sendTrendCommand
    public String trendCommandPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_TREND_COMMAND;
    }

    // HomeRepository.loadThemeTrends
    public String getThemeTrendsUrl(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.TRENDS_GET_THEME_TRENDS;
    }
}
