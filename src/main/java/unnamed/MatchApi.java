package unnamed;

public class MatchApi {

    private static MatchApi instance = new MatchApi();
    private String path = "/match";

    public static MatchApi getInstance(){
        if(instance == null){
            instance = new MatchApi();
        }
        return instance;
    }

    public String getMatchConfig(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/match_config.php";
        return url;
    }

    public String callMatchQueue(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/call_match_queue.php";
        return url;
    }
}
