/*
 * Builds absolute live video chat endpoint URLs on a host the caller picks, through one shared
 * instance. Each method joins HostConfig.PROTOCOL, the host, HostConfig.PORT, "/live" and a script
 * name without making a request.
 */
package unnamed;

public class LiveVideoApi {
    private static LiveVideoApi instance = new LiveVideoApi();
    private String path = "/live";

    public static LiveVideoApi getInstance(){
        if(instance == null){
            instance = new LiveVideoApi();
        }
        return instance;
    }

    public String pushVideoChat(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/video_chat_push.php";
        return url;
    }

    public String getVideoChatList(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/get_video_chat_list.php";
        return url;
    }

    public String getVideoChatPrice(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/video_chat_price.php";
        return url;
    }

    public String getVideoChatStreamStatus(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/video_chat_stream_status.php";
        return url;
    }

}
